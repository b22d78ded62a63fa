package com.quavivik.appwall.data;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListTask extends AsyncTask<Void, Void, List> {

	private AppResultCallback callback;

	public AppListTask(Context context, AppResultCallback callback) {
		this.callback = callback;
	}

	protected List fetchAppList(Void... params) {
		try {
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
			HttpPost httpPost = new HttpPost(
					"http://appwall.example/app/api/mobile_Utility.ashx?");
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("action", "get_more_app"));
			parameters.add(new BasicNameValuePair("alias", "android_nce"));
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse response = client.execute(httpPost);
			HttpEntity entity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			StringBuilder sb = new StringBuilder();
			try {
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			reader.close();
			String result = sb.toString();
			return jsonData(result);
		} catch (Exception exception) {
			return null;
		}
	}

	private static List jsonData(String json) {
		try {
			JSONObject obj = new JSONObject();
			JSONArray jsonArray = new JSONArray(json);
			List<AppInfo> applist = new ArrayList<AppInfo>();
			for (int i = 0; i < jsonArray.length(); i++) {
				AppInfo appInfo = new AppInfo();
				obj = jsonArray.getJSONObject(i);
				appInfo.setAppName(obj.getString("appname"));
				appInfo.setAppIcon(obj.getString("appicon"));
				appInfo.setDesc(obj.getString("desc"));
				appInfo.setVersion(obj.getString("ver"));
				appInfo.setDownUrl(obj.getString("downurl"));
				appInfo.setLinkUrl(obj.getString("linkurl"));
				applist.add(appInfo);
			}
			return applist;
		} catch (JSONException ex) {
		} catch (Exception e) {
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected List doInBackground(Void... params) {
		return fetchAppList(params);
	}

	protected void deliverResult(List data) {
		super.onPostExecute(data);
		if (data != null && callback != null) {
			callback.getAppResultCallBack(data);
		}
	}

	@Override
	protected void onPostExecute(List result) {
		deliverResult(result);
	}

}
