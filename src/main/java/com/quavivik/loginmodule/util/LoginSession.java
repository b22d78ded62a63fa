/*
 * Each setter commits its single key right away, so a token and its expiry saved by two calls are
 * two separate synchronous writes.
 */
package com.quavivik.loginmodule.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 第三方登录得到的授权信息，与登录信息保存在同一个文件里，退出登录时一起清除
 */
public class LoginSession {

	private final SharedPreferences prefs;

	public LoginSession(Context context) {
		// This file name must match the one CommonUtils uses, or clearing the login record would
		// leave these tokens behind.
		prefs = context.getSharedPreferences("hj_login_pre", Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void setSinaAccessToken(String token) {
		put("sina_access_token", token);
	}

	public void setSinaExpiresIn(String expiresIn) {
		put("sina_expires_in", expiresIn);
	}

	public void setQqAccessToken(String token) {
		put("qq_access_token", token);
	}

	public void setQqExpiresIn(String expiresIn) {
		put("qq_expires_in", expiresIn);
	}

	public void setQqOpenId(String openId) {
		put("qq_openid", openId);
	}
}
