/*
 * Wraps static calls on a_2 behind app lifecycle points. The user id is read from CommonUtils at
 * init and again on every pause rather than cached, so a change of user is passed on.
 */
package com.obretia.dailyspeech.net;

import android.content.Context;

import com.d.a.a_2;
import com.quavivik.loginmodule.util.CommonUtils;

public class AnalyticsHelper {

	public static void initStatistics(Context context) {
		String userId;
		userId = CommonUtils.getUserId(context);
		a_2.a(false);
		a_2.a(context, 1);
		a_2.a(context, userId);
		a_2.c(context);
	}

	public static void onResume(Context context) {
		a_2.a(context);
	}

	public static void onPause(Context context) {
		a_2.a(context, (CommonUtils.getUserId(context)));
		a_2.b(context);
	}
	
	public static void flushStatistics() {
		a_2.a();
	}

}
