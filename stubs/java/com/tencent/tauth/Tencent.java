/*
 * Stand-in for the QQ sign-in SDK's entry class (com.tencent.tauth.Tencent). There is no QQ
 * service here: login answers through the listener that the service is unavailable.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {

	/** the answer of a login: the authorization values, or why there are none */
	public interface Listener {
		void onComplete(JSONObject values);

		void onError(String message);
	}

	public void login(Activity activity, Listener listener) {
		listener.onError("QQ登录服务暂不可用");
	}

	/** whether the result belonged to a QQ login: none is ever started here */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
