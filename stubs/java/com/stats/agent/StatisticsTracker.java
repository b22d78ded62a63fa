/*
 * Stand-in for the statistics tracker SDK (imported by the app as com.stats.agent,
 * com.analytics.tracker, com.statistics.tracker and com.stats.tracker; one class, here).
 * Plain: records nothing and sends nothing.
 */
package com.stats.agent;

import android.content.Context;

public class StatisticsTracker {

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
