/*
 * getAppId and getSource return fixed constants, whatever Context is passed. Only getPackageName
 * asks the context for its value.
 */
package com.quavivik.loginmodule.util;

import android.content.Context;

/**
 * 应用在帐号服务里的身份：包名、appid 和来源
 */
public class AppInfo {

	/** 本应用在帐号服务中的编号（与应用上报的 apptype 相同） */
	private static final String APP_ID = "12";

	/** 注册来源 */
	private static final String SOURCE = "android_talk";

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getAppId(Context context) {
		return APP_ID;
	}

	public static String getSource(Context context) {
		return SOURCE;
	}
}
