/*
 * Stand-in for the statistics tracker SDK that the app imports as com.stats.agent.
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
