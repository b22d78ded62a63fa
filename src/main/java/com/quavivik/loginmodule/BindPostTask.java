/*
 * postData gets the WebView and the launch intent on a background thread. The URL it returns is
 * loaded in onPostExecute on the UI thread, where WebView calls belong.
 */
package com.quavivik.loginmodule;

import android.os.AsyncTask;

/**
 * Posts the third-party login off the UI thread, then loads the bind page in the WebView.
 */
class BindPostTask extends AsyncTask<Void, Void, String> {

	final BindActivity activity;

	BindPostTask(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return activity.postData(activity.webView, activity.getIntent());
	}

	@Override
	protected void onPostExecute(String url) {
		activity.webView.loadUrl(url);
	}
}
