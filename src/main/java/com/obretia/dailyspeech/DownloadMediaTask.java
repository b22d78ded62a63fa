/*
 * Downloads an mp3 for SpeechActivity in the background and reports the outcome by broadcast
 * instead of a direct call. onPreExecute sets up a cancellable progress dialog wired to
 * DownloadCancelListener. download saves params[0] "path" into AppConfig.MEDIA_DIR as "rename" +
 * ".mp3". finishDownload sends the integer code under AppConfig.ACTION_DOWN with the extra
 * "result".
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.os.AsyncTask;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.HttpUtil;
import com.obretia.dailyspeech.net.Logger;

import java.util.Map;

/**
 * 
 * 播放页下载任务（异步任务）
 */

class DownloadMediaTask extends AsyncTask<Map<String, String>, Void, String> {
	final SpeechActivity activity;
	
	DownloadMediaTask (SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Map<String, String>... params) {

		return download(params);
	}

	@Override
	protected void onPostExecute(String result) {

		finishDownload(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.setTitle("音频下载中");
		activity.progressDialog.setCancelable(true);
		// Cancelling the dialog cancels this task, and a cancelled AsyncTask skips onPostExecute,
		// so no broadcast is sent.
		activity.progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		activity.progressDialog.show();
	}
	
	/**
	 * 自行下载
	 * @param params params[0]为各自对应的下载路径（String）
	 * @return result为下载结果代码
	 */
	protected String download(Map<String, String>... params) {

		Logger.info("SpeechActivity", params[0].get("path"));
		
		// The code from downFile is passed on unchanged; the receivers treat -1 as a failure.
		int result = HttpUtil.downFile(params[0].get("path"), AppConfig.MEDIA_DIR, params[0].get("rename") + ".mp3");
		
		Logger.info("SpeechActivity", "DownloadMediaTask->" + "资源存放路径:" + AppConfig.MEDIA_DIR);
		// Turned into a string only to fit the AsyncTask result type; finishDownload parses it
		// back to an int.
		return Integer.toString(result);
	}
	
	/**
	 * 下载完成后，采用广播。
	 * @param result 下载结果，通过广播发送给SpeechActivity
	 */
	protected void finishDownload(String result) {
		
		activity.progressDialog.dismiss();
		
		Intent intent = new Intent();
		intent.setAction(AppConfig.ACTION_DOWN);
		intent.putExtra("result", Integer.parseInt(result));
		activity.sendBroadcast(intent);
		
	}

}
