/*
 * Writes go to a private preferences file of their own, separate from the login file. Each save
 * overwrites the last token, and commit writes synchronously.
 */
package com.quavivik.loginmodule;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Keeps the Sina Weibo access token and its expiry.
 */
class SinaTokenStore {

	static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_PRIVATE).edit();
		editor.putString("token", token.getToken());
		editor.putString("expiresTime", token.getExpiresIn());
		editor.commit();
	}
}
