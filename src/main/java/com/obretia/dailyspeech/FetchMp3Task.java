/*
 * Fetches a user's recording for SpeechDoneActivity and plays it once it is saved. fetchFile
 * branches on whether params[0] "path" contains ".flv". Such links go first to a conversion
 * endpoint, whose reply must be non-blank text containing ".mp3"; that reply is then downloaded as
 * the mp3 URL. Other links are downloaded directly. Both save to "local" as "rename" + ".mp3", and
 * finishFetch plays the file or shows a failure toast.
 */
package com.obretia.dailyspeech;

import android.os.AsyncTask;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.HttpUtil;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;

import java.io.File;
import java.util.Map;

/**
 * 	
 * 网络获取MP3音频，在其中实施判断，并且下载MP3重命名并放在对应文件目录
 */

class FetchMp3Task extends AsyncTask<Map<String, String>, Void, File> {
final SpeechDoneActivity activity;
	
	FetchMp3Task(SpeechDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	protected File doInBackground(Map<String, String>... params) {

		return fetchFile(params);
	}

	@Override
	protected void onPostExecute(File result) {

		finishFetch(result);
	}

	@Override
	protected void onPreExecute() {
		
		activity.progressDialog.setTitle("音频下载中");
		activity.progressDialog.show();
		
	}
	
	/**
	 * 网络获取MP3到本地
	 * 要通过params[0].get("path")来判断是普通mp3还是flv，并且得到flv的中间地址
	 * @param params params[0].get("path")为下载路径，params[0].get("local")表示本地路径，params[0].get("rename")表示重命名
	 * @return 下载到本地的文件，失败时为null
	 */
	protected File fetchFile(Map<String, String>... params) {
		
		// Stays null when the conversion reply is unusable, and finishFetch reports that as a
		// failure.
		File resultF = null;
		
		//通过params[0].get("path")的名字是否带有'flv'判断是否为flv文件，
		//如果是则先调格式转换链接，然后再下载到本地
		//如果不是则为mp3链接，再直接下载到本地
		String path = params[0].get("path");
		
		// A substring test anywhere in the path, so a URL with ".flv" only in its query also takes
		// this branch.
		if (path.contains(".flv")) {//flv格式链接
			
			Logger.debug(AppConfig.APP_DIR_NAME, "需要FLV转换MP3的连接地址是：" + "http://upload.example/GetRecord.ashx?url=" + path);
			String flvResult = HttpUtil.readUrlContent("http://upload.example/GetRecord.ashx?url=" + path);
			
			Logger.debug(AppConfig.APP_DIR_NAME, "flv转换，返回的MP3地址：" + flvResult);
			
			// The whole reply body is used as the download URL.
			if (!StringHelper.isBlank(flvResult) && flvResult.contains(".mp3")) {
				//转换成功
				
				resultF = HttpUtil.downloadUserFile(flvResult, params[0].get("local"), params[0].get("rename") + ".mp3");
				Logger.debug(AppConfig.APP_DIR_NAME, "FLV转换成功，下载，返回结果为:" + resultF);
				
			}
			
		} else {//非flv格式链接，直接下载
			
			resultF = HttpUtil.downloadUserFile(path, params[0].get("local"), params[0].get("rename") + ".mp3");
			Logger.debug(AppConfig.APP_DIR_NAME, "是MP3连接。下载，返回结果为:" + resultF);
		}
		
		return resultF;
	}
	
	/**
	 * 下载结束后播放文件，失败时提示用户
	 * @param result 下载到本地的文件
	 */
	protected void finishFetch(File result) {
		
		activity.progressDialog.dismiss();
		
		// Also checks that the file exists, so a File object for a file that was never written
		// still counts as a failure.
		if (result == null || !result.exists()) {
			
			AppUtils.showShortToast(activity, "音频下载失败，请稍后再试");
		}
		else {
			
			//开始播放
			activity.playFile(result);
		}
		
	}
}
