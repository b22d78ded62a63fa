/*
 * Handles the update dialog's confirm button: it shows a toast saying the download has started,
 * then starts ApkDownloadThread, which uses this listener's context.
 */
package com.obretia.dailyspeech.net;

import android.content.Context;
import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final Context context;
	DownloadClickListener(Context mContext) {
		this.context = mContext;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 提示下载更新
		AppUtils.showLongToast(context, "下载更新中，请稍后");
		// 下载文件
		new ApkDownloadThread(this).start();
	}
}
