/*
 * Stand-in for the analytics agent that net.AnalyticsHelper calls (obfuscated names kept).
 * Plain: records nothing and sends nothing.
 */
package com.d.a;

import android.content.Context;

public class a_2 {

	public static void a(boolean b) {
	}

	public static void a(Context context, int i) {
	}

	public static void a(Context context, String userId) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	public static void a() {
	}
}
