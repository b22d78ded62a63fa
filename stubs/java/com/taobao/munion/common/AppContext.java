package com.taobao.munion.common;

import android.content.Context;

/**
 * Stand-in for the ad SDK's application context holder: keeps the context the SDK was given, the
 * environment (production) and the login token. The app key stays unset: no ad service is joined.
 */
public class AppContext {

	private static final AppContext INSTANCE = new AppContext();

	private Context context;
	private String token;
	private String appKey;

	public static AppContext getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public Environment2 getEnvironment() {
		return Environment2.PRODUCT;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAppKey() {
		return appKey;
	}
}
