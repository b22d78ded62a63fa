/*
 * doInBackground returns its arguments unchanged, so no real work happens off the UI thread.
 * onPostExecute builds and starts the intent on the UI thread.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Third-party login: hands the platform and its authorization json to BindActivity, which posts
 * them to the bind page. LoginActivity closes when BindActivity answers request 3 with result 1.
 * Params: platform, json, uid.
 */
class LoginTask extends AsyncTask<String, Void, String[]> {

	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(String... params) {
		return params;
	}

	@Override
	protected void onPostExecute(String[] params) {
		Intent intent = new Intent(activity, BindActivity.class);
		// params must hold at least two values, or the index read fails here.
		intent.putExtra("plat", params[0]);
		intent.putExtra("json", params[1]);
		activity.startActivityForResult(intent, 3);
	}
}
