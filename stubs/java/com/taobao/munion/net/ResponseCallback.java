package com.taobao.munion.net;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's callback of a request made for a fragment.
 */
public abstract class ResponseCallback {

	public ResponseCallback(Fragment fragment) {
	}

	protected void onStart(int requestCode) {
	}

	public abstract void onSuccess(int requestCode, HttpResponse2 hr);

	public abstract void onFailure(int requestCode, ErrorResponse er);
}
