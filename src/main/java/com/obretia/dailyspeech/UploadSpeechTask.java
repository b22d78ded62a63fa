package com.obretia.dailyspeech;

import android.content.Intent;
import android.os.AsyncTask;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.HttpUtil;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;
import com.obretia.dailyspeech.net.UploadFile;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.Map;

/**
 * 
 * 上传结果
 */

class UploadSpeechTask extends AsyncTask<Object, Void, String> {
	final SubmitActivity activity;
	
	UploadSpeechTask(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {

		return upload(params);
	}

	@Override
	protected void onPostExecute(String result) {

		finishUpload(result);
	}

	@Override
	protected void onPreExecute() {

		activity.progressDialog.setTitle("数据提交中...");
		activity.progressDialog.show();
		
	}
	
	/**
	 * 第一步上传录音，第二步提交录音记录
	 * params中为：Map<String, String>、UploadFile[]
	 * @param params 参数列表
	 * @return 第二步提交的返回结果，失败时为"音频上传失败"或空
	 */
	protected String upload(Object... params) {
		//第一步上传录音，第二次提交录音
		//第一步返回需要的url，同时返回的是metadata
		//然后如果有记录剩余分数和点评，同时提交过去
		
		String resultString;
		// Reset first, so a failed upload leaves "" rather than the previous audioUrl.
		activity.audioUrl = "";
		
		try {

			// params[0] must be a Map<String, String> and params[1] an UploadFile[]. A wrong order
			// throws ClassCastException, which is caught as failure.
			activity.audioUrl = HttpUtil.uploadFiles("http://upload.example/upload_record.ashx", (Map<String, String>)params[0], (UploadFile[])params[1]);//录音上传的返回结果
			
			Logger.info(AppConfig.APP_DIR_NAME, "Speech->uploadTask->提交后返回数据"+" backUrl：" +activity.audioUrl);
			
		} catch (Exception e) {

			Logger.error(AppConfig.APP_DIR_NAME, "Speech->uploadTask->Exception错误:" + e.toString());
			return "音频上传失败";
			
		}//录音部分的上传完毕。

		// An audioUrl equal to the failure text ends the task before the second step.
		if (activity.audioUrl.equals("音频上传失败")) {
			return "音频上传失败";
		}
		
		try {
			Logger.debug(AppConfig.APP_DIR_NAME, "第二步提交开始");
			// Sends the first step's audioUrl with displayScore, the 0-100 score and the comment.
			resultString = HttpUtil.submitSpeechRecord(activity.getApplicationContext(), activity.audioUrl, activity.displayScore, Integer.toString(activity.score), activity.comment);//第二步的结果resultString
			
			activity.sId = resultString;
			
			Logger.debug(AppConfig.APP_DIR_NAME, "第二步上传，返回结果result:" + resultString);
			
			// A blank reply returns "", which finishUpload also reports as failure.
			if (StringHelper.isBlank(resultString)) {
	
				Logger.error(AppConfig.APP_DIR_NAME, "返回result结果为空");
				return "";
				
			} else if (Integer.parseInt(resultString) <= 0) {
				
				// Zero or negative counts as failure. A non-numeric reply throws in parseInt and
				// is caught below.
				return "音频上传失败";
			} 
			
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME, "Speech->uploadTask->Exception错误:" + e.toString());
			return "音频上传失败";
		}
		
		// Success returns the positive number as a string. sId already holds the same value.
		return resultString;
	}
	
	/**
	 * 上传成功后的下一步操作
	 * 数据提交完毕，保存历史记录并跳转到SpeechDoneActivity页面！
	 * @param result 上传成功后返回值
	 */
	protected void finishUpload(String result) {
		
		activity.progressDialog.dismiss();
		
		Logger.info(AppConfig.APP_DIR_NAME, "onPostExecute->返回的结果result："+result);
		
		// Both "" and the failure text mean failure, so a success value can never equal either.
		if (StringHelper.isBlank(result) || result.equals("音频上传失败")) {
			
			//提交失败
			AppUtils.showLongToast(activity, "提交失败！请检查网络，稍后重试。");
			
		} else {

			SpeechDao dao = new SpeechDao(activity);
			// displayScore must be an integer string, or parseInt throws on the UI thread. The
			// date comes from DateUtil's selected fields.
			dao.updateHistory(AppConfig.currentTId, CommonUtils.getUserId(activity.getApplicationContext()), activity.sentence, DateUtil.formatToday(2), DateUtil.formatDate(DateUtil.selectedYear, DateUtil.selectedMonth, DateUtil.selectedDay), 1, activity.comment, activity.audioUrl, Integer.parseInt(activity.displayScore), activity.score, activity.sId);
			dao.close();
			
			AppUtils.showLongToast(activity, "提交成功");
			
			//跳转到SpeechDoneActivity页面
			Intent intent = new Intent(activity, SpeechDoneActivity.class);
			
			activity.startActivity(intent);
			
			// Finishing after starting the next screen means Back does not return to the submit
			// page.
			activity.finish();
		}
	}

}
