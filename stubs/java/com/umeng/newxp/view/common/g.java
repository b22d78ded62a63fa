package com.umeng.newxp.view.common;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the ad SDK's web page dialog: shows the page's address as its title instead of
 * loading it.
 */
public class g extends Dialog {

	public g(Context context, String url, boolean fullScreen) {
		super(context);
		setTitle(url);
	}

	public void a(boolean cancelable) {
	}
}
