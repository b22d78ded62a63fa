package com.obretia.dailyspeech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.Logger;

class DownloadReceiver extends BroadcastReceiver {
	final SpeechActivity activity;
	
	DownloadReceiver(SpeechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra also reads as -1, so it is treated as a failed download. Any other code
		// plays curRes.
		int result = intent.getIntExtra("result", -1);
		Logger.info(AppConfig.APP_DIR_NAME, "DownloadReceiver->接收到的result:" + result);
		
		if (result == -1) {
			//下载未完成
			AppUtils.showLongToast(activity, "下载失败，请检查网络和SD卡");
		} else {
			//下载完毕
			activity.playAudio(activity.curRes, false);
		}
	}

}
