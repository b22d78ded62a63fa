/*
 * Downloads the logged-in user's avatar on a background thread into activity.avatarBitmap, then
 * sends message 0 to the UI handler; if an exception occurs, no message is sent.
 */
package com.obretia.dailyspeech;

import com.obretia.dailyspeech.net.HttpUtil;
import com.quavivik.loginmodule.util.CommonUtils;

class LoginLoadThread extends Thread {
	final SpeechDoneActivity activity;
	
	LoginLoadThread(SpeechDoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.avatarBitmap = HttpUtil.downloadBitmap(CommonUtils.getUserId(activity.getApplicationContext()));
			activity.uiHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
