/*
 * Stateless static helpers. Each call goes straight to one android.util.Log method, so tag and
 * level filtering follow the platform's own rules.
 */
package com.obretia.dailyspeech.net;

import android.util.Log;

/**
 * Log output, handed to android.util.Log with the given tag.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * log writes at verbose, the lowest Log level, not at debug.
	 */
	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}
}
