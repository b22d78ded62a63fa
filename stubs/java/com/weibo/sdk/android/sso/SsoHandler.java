/*
 * Stand-in for the Sina Weibo sign-in SDK's single-sign-on handler
 * (com.weibo.sdk.android.sso.SsoHandler). There is no Sina Weibo service here: authorize answers
 * through the listener that the service is unavailable.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;

public class SsoHandler {

	/** the answer of an authorization: its values, or why there are none */
	public interface Listener {
		void onComplete(Bundle values);

		void onError(String message);
	}

	public SsoHandler(Activity activity, Weibo weibo) {
	}

	public void authorize(Listener listener) {
		listener.onError("新浪微博登录服务暂不可用");
	}

	/** hands on an activity result of a sign-in: none is ever started here */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
