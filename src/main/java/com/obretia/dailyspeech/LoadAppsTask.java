package com.obretia.dailyspeech;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obretia.dailyspeech.model.ResourceInfo;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the recommended app list off the UI thread and installs an AppListAdapter. A null result
 * means the request or the parse failed.
 */
public class LoadAppsTask extends AsyncTask<Void, Void, List> {
	final RecommendMoreActivity activity;

	public LoadAppsTask(RecommendMoreActivity activity) {
		this.activity = activity;
	}

	protected List loadApps(Void... v) {
		try {
			String url = AppConfig.UTILITY_URL;
			String json = HttpUtil.postRawBody(url, "action=get_more_app&alias=android_talk");
			try {
				JSONObject keypoints = null;
				JSONArray kpArray = new JSONArray(json);
				List songs_array = new ArrayList();
				for (int i = 0; i < kpArray.length(); i++) {
					ResourceInfo song = new ResourceInfo();
					keypoints = kpArray.getJSONObject(i);
					// JSON keys land in differently named fields: desc goes to iconUrl, downurl to
					// description, and linkurl to summary. AppListAdapter reads them by those
					// fields.
					song.setName(keypoints.getString("appname"));
					song.setUrl(keypoints.getString("appicon"));
					song.setIconUrl(keypoints.getString("desc"));
					song.setLabel(keypoints.getString("ver"));
					song.setDescription(keypoints.getString("downurl"));
					song.setSummary(keypoints.getString("linkurl"));
					songs_array.add(song);
				}
				return songs_array;
			} catch (JSONException e) {
				Log.e("error", e.toString());
				// getString throws on a missing key, so one bad entry drops the whole list and
				// yields null.
				return null;
			} catch (Exception e1) {
				Log.e("error", e1.toString());
				return null;
			}
		} catch (Exception e2) {
			Log.e("error", e2.toString());
			return null;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.contentLayout.setVisibility(View.VISIBLE);
	}

	protected void showApps(List result) {
		super.onPostExecute(result);
		activity.contentLayout.setVisibility(View.GONE);
		if (result != null) {
			// smallImages decides whether the adapter requests the 120 size icons.
			activity.listView.setAdapter(new AppListAdapter(activity, result, activity.listView, activity.isHdpi));
		} else
			Toast.makeText(
					activity,
					"请求失败，请稍后重试",
					1000).show();
	}

	@Override
	protected List doInBackground(Void... v) {
		// The work is split so loadApps runs on the background thread and showApps runs on the UI
		// thread through onPostExecute.
		return loadApps(v);
	}

	@Override
	protected void onPostExecute(List result) {
		showApps(result);
	}
}
