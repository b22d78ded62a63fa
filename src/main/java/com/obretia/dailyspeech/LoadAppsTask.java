/*
 * Loads the "more apps" list for RecommendMoreActivity. onPreExecute shows the progress layout.
 * doInBackground posts a form body to AppConfig.UTILITY_URL and parses the reply as a JSON array
 * into ResourceInfo objects. onPostExecute hides the progress layout, then either sets an
 * AppListAdapter or shows a failure toast. Any exception while loading yields null.
 */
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
				JSONObject appJson = null;
				JSONArray appArray = new JSONArray(json);
				List apps = new ArrayList();
				for (int i = 0; i < appArray.length(); i++) {
					// JSON keys land in fields with other names: "appicon" becomes the URL the
					// adapter loads as the icon, "desc" is stored through setIconUrl and shown as
					// the row text, and "linkurl" goes through setSummary to become the
					// '|'-separated click links. getString throws when a key is missing, so one
					// incomplete object makes the whole result null.
					ResourceInfo app = new ResourceInfo();
					appJson = appArray.getJSONObject(i);
					app.setName(appJson.getString("appname"));
					app.setUrl(appJson.getString("appicon"));
					app.setIconUrl(appJson.getString("desc"));
					app.setLabel(appJson.getString("ver"));
					app.setDescription(appJson.getString("downurl"));
					app.setSummary(appJson.getString("linkurl"));
					apps.add(app);
				}
				return apps;
			} catch (JSONException e) {
				Log.e("error", e.toString());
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
		activity.progressLayout.setVisibility(View.VISIBLE);
	}

	protected void showApps(List result) {
		super.onPostExecute(result);
		activity.progressLayout.setVisibility(View.GONE);
		// An empty JSON array gives an empty list that is not null, so the list is set with no
		// rows and no toast appears.
		if (result != null) {
			activity.listView.setAdapter(new AppListAdapter(activity, result, activity.listView, activity.isHdpi));
		} else
			Toast.makeText(
					activity,
					"请求失败，请稍后重试",
					1000).show();
	}

	@Override
	protected List doInBackground(Void... v) {
		return loadApps(v);
	}

	@Override
	protected void onPostExecute(List result) {
		showApps(result);
	}
}
