package com.quavivik.appwall2;

import com.umeng.newxp.controller.XpListenersCenter;

class AdInitListener implements XpListenersCenter.InitializeListener {
	final AppWallActivity activity;

	AdInitListener(AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartRequestData(int arg0) {
	}

	@Override
	public void onReceived(int arg0) {
		if (activity.trueContent != null) {
			activity.trueContent.setBackgroundColor(0xF2FFFFFF);
		}
	}
}
