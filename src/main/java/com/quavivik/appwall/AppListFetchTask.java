/*
 * Fetches the recommended-app list for the drawer. On the background thread it posts a form
 * request, reads the body, and parses a JSON array into AppInfo objects. Back on the UI thread, it
 * installs an AppListAdapter on the drawer's ListView and stores the list in AppCache. Any failure
 * yields null, which leaves the list and the cache untouched.
 */
package com.quavivik.appwall;

import android.os.AsyncTask;

import com.quavivik.appwall.data.AppCache;
import com.quavivik.appwall.data.AppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListFetchTask extends AsyncTask {

	final SlidingDownDrawer drawer;
	public AppListFetchTask(SlidingDownDrawer drawer){
		super();
		this.drawer = drawer;
	}
	protected List fetchApps(Void... params) {
		String resultString;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			// Both the connect and the read timeouts are 10000 ms, so a dead server fails within
			// about 10 seconds per phase.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);  
			HttpPost postMethod = new HttpPost("http://appwall.example/app/api/mobile_BuloUtility.ashx?");
			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("action", "get_more_app"));
			nameValuePairs.add(new BasicNameValuePair("alias", "android_nce"));
			// The two form fields are URL-encoded as UTF-8 in the POST body.
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpClient.execute(postMethod).getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
			StringBuilder builder = new StringBuilder();
			// If reading fails partway, the partial body is kept. It will usually fail JSON
			// parsing and give null.
			try {
				String line = null;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			reader.close();
			resultString = builder.toString();
		} catch (Exception e) {   //网络出问题了～
			// Any network or I/O failure returns null, which showApps ignores.
			return null;
		}
			
		try {
			// The body must be a top-level JSON array. Each element needs all six keys; a single
			// missing key throws and discards the whole list, which returns null.
			JSONArray jsonArray = new JSONArray(resultString);
			List appArray = new ArrayList();
			for(int i=0;i<jsonArray.length();i++){
				AppInfo app = new AppInfo();
				JSONObject each = jsonArray.getJSONObject(i);
				app.setAppName(each.getString("appname"));
				app.setAppIcon(each.getString("appicon"));
				app.setDesc(each.getString("desc"));
				app.setVersion(each.getString("ver"));
				app.setDownUrl(each.getString("downurl"));
				app.setLinkUrl(each.getString("linkurl"));			
				appArray.add(app);
			}
			return appArray;
		}catch (JSONException e) {
		} catch (Exception e) {
		}
		return null;
	}

	protected void showApps(List apps) {
		super.onPostExecute(apps);
		if(apps!=null){
			// This runs on the UI thread because it is reached from onPostExecute, so touching the
			// ListView is allowed.
			drawer.listView.setAdapter(new AppListAdapter(drawer.context, apps, drawer.listView));
			//缓存应用列表
			AppCache.getInstance().setApps(apps);
		}
	}
	@Override
	protected Object doInBackground(Object[] params) {
		// The cast works because SlidingDownDrawer passes a Void array. Any other array type would
		// throw ClassCastException.
		return fetchApps((Void[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		showApps((List)result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
