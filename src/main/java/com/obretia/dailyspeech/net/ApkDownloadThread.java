/*
 * Downloads the update package off the main thread, then opens the saved file with the system
 * package installer, or posts a failure toast to the main thread. It reads
 * AppConfig.APK_DOWNLOAD_URL, which the update check fills in before its dialog can start this
 * thread.
 */
package com.obretia.dailyspeech.net;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

class ApkDownloadThread extends Thread {
	/**
	 * Supplies the Context used both to launch the installer and to show the failure toast.
	 */
	final DownloadClickListener listener;
	

	ApkDownloadThread(DownloadClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// 下载文件
		if (HttpUtil.downFileReplacing(AppConfig.APK_DOWNLOAD_URL,
				"YesHJ/apk", "DailySpeech.apk") == 0) {
			
			 // The file path here must match the folder and name passed to downFileReplacing
			 // above.
			 Intent intent = new Intent(Intent.ACTION_VIEW);
             intent.setDataAndType(
 	                        Uri.fromFile(
 	                        		new File(FileUtil.sdRoot + "YesHJ/apk/DailySpeech.apk")),
 	                                	"application/vnd.android.package-archive");
 	        listener.context.startActivity(intent);
		} else {
			// Toast只能在主线程中显示
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					AppUtils.showLongToast(listener.context, "下载失败，请稍后再试");
				}
			});
		}
	}
}
