/*
 * Handles a download-result broadcast for SpeechDoneActivity: a result of -1 shows a failure
 * toast, and any other value plays activity.speechName through playAudio.
 */
package com.obretia.dailyspeech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.Logger;

/**
 * 
 * 下载完成广播接收
 */

class DoneDownloadReceiver extends BroadcastReceiver {
	final SpeechDoneActivity activity;
	
	DoneDownloadReceiver(SpeechDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// A missing "result" extra also reads as -1 and counts as a failure; a value of 0 or 1
		// would both start playback.
		int result = intent.getIntExtra("result", -1);
		Logger.info(AppConfig.APP_DIR_NAME, "DownloadReceiver->接收到的result:" + result);
		
		if (result == -1) {
			//下载未完成
			AppUtils.showShortToast(activity, "下载失败，请检查网络和SD卡");
			
		} else {
			//下载完毕
			activity.playAudio(activity.speechName, false);
		}
		
	}
}
