package com.umeng.common.ufp;

/**
 * Stand-in for the ad SDK's logger: writes to the Android log.
 */
public class Log {

	public static void log(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}

	public static void e(String tag, String message, Exception e) {
		android.util.Log.e(tag, message, e);
	}
}
