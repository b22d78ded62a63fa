/*
 * Cancels the given DownloadMediaTask when its progress dialog is cancelled, and logs whether the
 * cancel took effect.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;

import com.obretia.dailyspeech.net.Logger;

/**
 * 
 * 用户取消下载的监听
 */

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	
	final DownloadMediaTask task;
	
	DownloadCancelListener(DownloadMediaTask task){
		
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
		// cancel(true) may interrupt the download thread, and it returns false if the task has
		// already finished.
		Logger.info("SpeechActivity->DownloadMediaTask", 
				     "DownloadMediaTask" + "是否被cancel:" + task.cancel(true));
	}
}
