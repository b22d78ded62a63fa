package com.umeng.newxp.res;

import android.content.Context;

/**
 * Stand-in for the ad SDK's animation resources: the platform's fade in and out.
 */
public class AnimRes {

	public static int inAnimation(Context context) {
		return android.R.anim.fade_in;
	}

	public static int outAnimation(Context context) {
		return android.R.anim.fade_out;
	}
}
