/*
 * Stand-in for the Tencent Weibo sign-in SDK's OAuth 2 session (com.tencent.weibo.oauthv2.OAuthV2).
 * There is no Tencent Weibo service here: authorize answers through the listener that the service
 * is unavailable.
 */
package com.tencent.weibo.oauthv2;

import android.app.Activity;
import android.content.Intent;

public class OAuthV2 {

	/** the answer of an authorization: its result, or why there is none */
	public interface Listener {
		void onComplete(Intent values);

		void onError(String message);
	}

	public void authorize(Activity activity, Listener listener) {
		listener.onError("腾讯微博登录服务暂不可用");
	}
}
