/*
 * Downloads an mp3 for SpeechDoneActivity from params[0] "path" into AppConfig.MEDIA_DIR as
 * "rename" + ".mp3", showing the activity's progress dialog meanwhile. The code from downFile is
 * returned as a string and parsed back in finishMp3Download. It is then broadcast under
 * AppConfig.ACTION_DOWN with the extra "result", where -1 means failure to the receivers shown.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.os.AsyncTask;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.HttpUtil;

import java.util.Map;

/**
 * 
 * 播放页下载任务
 */

class SpeechDoneDownloadTask extends AsyncTask<Map<String, String>, Void, String> {
	final SpeechDoneActivity activity;
	
	SpeechDoneDownloadTask(SpeechDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Map<String, String>... params) {

		return downloadMp3(params);
	}

	@Override
	protected void onPostExecute(String result) {

		finishMp3Download(result);
	}

	@Override
	protected void onPreExecute() {
		
		activity.progressDialog.setTitle("音频下载中");
		activity.progressDialog.show();
		
	}
	
	/**
	 * 
	 * @param params params[0].get("path")为所下载mp3音频的连接地址，params[0].get("rename")为下载重命名
	 * @return 下载结果代码
	 */
	protected String downloadMp3(Map<String, String>... params) {
		
		int result = HttpUtil.downFile(params[0].get("path"), AppConfig.MEDIA_DIR, params[0].get("rename") + ".mp3");
		
		return Integer.toString(result);
	}
	
	/**
	 * 下载完成后，采用广播。
	 * @param result 下载结果，通过广播发送
	 */
	protected void finishMp3Download(String result) {
		
		// Dismissed before the broadcast so the dialog is closed whether the receiver plays audio
		// or shows a toast.
		activity.progressDialog.dismiss();
		
		Intent intent = new Intent();
		intent.setAction(AppConfig.ACTION_DOWN);
		intent.putExtra("result", Integer.parseInt(result));
		activity.sendBroadcast(intent);
		
	}

}
