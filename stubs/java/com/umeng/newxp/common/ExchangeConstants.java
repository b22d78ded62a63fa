package com.umeng.newxp.common;

/**
 * Stand-in for the ad SDK's settings.
 */
public class ExchangeConstants {

	public static final String LOG_TAG = "newxp";
	public static boolean DEBUG_MODE = false;
	/** Milliseconds between two flips of a text link. */
	public static int REFRESH_INTERVAL = 5000;
	public static boolean TIPS_DOWNLOAD = false;
}
