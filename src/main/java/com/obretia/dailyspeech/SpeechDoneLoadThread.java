/*
 * Downloads the avatar for activity.uId on a background thread, stores it in avatarBitmap and
 * sends message 0 to refresh it; exceptions are only printed.
 */
package com.obretia.dailyspeech;

import com.obretia.dailyspeech.net.HttpUtil;

class SpeechDoneLoadThread extends Thread {
	final SpeechDoneActivity activity;
	
	SpeechDoneLoadThread(SpeechDoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.avatarBitmap = HttpUtil.downloadBitmap(activity.uId);
			activity.uiHandler.sendEmptyMessage(0);//刷新显示用户头像
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
