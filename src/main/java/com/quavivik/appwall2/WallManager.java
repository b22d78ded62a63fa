package com.quavivik.appwall2;

import android.content.Context;

public class WallManager {
	private static WallLifecycle listener = null;

	public static void dispatchCreate(Context context) {
		if (listener != null) {
			listener.onWallCreate(context);
		}
	}

	public static void dispatchPause(Context context) {
		if (listener != null) {
			listener.onWallPause(context);
		}
	}

	public static void dispatchResume(Context context) {
		if (listener != null) {
			listener.onWallResume(context);
		}
	}

	public static void setListener(WallLifecycle listener) {
		WallManager.listener = listener;
	}
}
