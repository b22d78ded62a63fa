package com.umeng.newxp.view.handler.utils;

import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's image loader. The images live on the ad server, which is absent, so
 * nothing is loaded.
 */
public class c {

	/** Sets the image size to load. */
	public void a(int size) {
	}

	public void a(String url, ImageView imageView, String sid) {
	}

	/** Pauses loading while a list flings. */
	public void c(boolean pause) {
	}
}
