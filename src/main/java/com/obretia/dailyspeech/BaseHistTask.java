/*
 * Loads one day's speech resource off the UI thread and, on success, opens SpeechDoneActivity.
 * onPreExecute shows the activity's progressDialog. queryData runs in the background: it parses
 * the XML for params[0], stores the first resource through SpeechDao, sets AppConfig.currentTId
 * and returns that tId. finishQuery dismisses the dialog and then chooses between a toast and the
 * next screen, depending on whether that string is blank.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.os.AsyncTask;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;
import com.obretia.dailyspeech.xml.SpeechXmlLoader;

import java.util.List;
import java.util.Map;

/**
 * 
 * 打开历史页面的异步任务
 */

class BaseHistTask extends AsyncTask<Map<String, String>, Void, String> {
	/**
	 * Used from both threads: the background step reads its context, and the UI steps use its
	 * progressDialog and startActivity.
	 */
	final BaseHistActivity activity;
	
	BaseHistTask(BaseHistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Map<String, String>... params) {

		return queryData(params);
	}

	@Override
	protected void onPostExecute(String result) {

		finishQuery(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.show();
	}
	
	/**
	 * 查询数据
	 * @param params 所查的时间数据日期 params[0].get("date")
	 * @return 查询成功就返回资源的tId，否则为空
	 */
	protected String queryData(Map<String, String>... params) {
		
		// Only params[0] is read, so a call with no map fails here, before any XML is loaded.
		Logger.debug(AppConfig.APP_DIR_NAME, "BaseHist->getDataTask->params:" + params[0].toString());
		String tId = "";
		
		SpeechXmlLoader speechXmlLoader = new SpeechXmlLoader();
		List<SpeechResource> resources = speechXmlLoader.getDailyData(params[0]);

		// A null list and an empty list are handled the same way; both leave tId as "", which
		// finishQuery turns into a toast.
		if (resources == null || resources.size() == 0) {
			//当天无数据或其他原因导致的未获取数据，返回为null
			Logger.error(AppConfig.APP_DIR_NAME,"BaseHist->getDataTask->未获取到数据，XML返回为null");
			tId = "";
		} else if (StringHelper.isBlank(resources.get(0).getTId())) {
			//所请求的日期无数据，XML中无数据
			Logger.error(AppConfig.APP_DIR_NAME,"BaseHist->getDataTask->获取的XML中无数据");
			tId = "";
		} else {

			// Only the first resource is stored, tagged with the requested "date" from params[0];
			// any further entries in the list are ignored.
			SpeechDao dao = new SpeechDao(activity.context);
			dao.insertResource(resources.get(0).getTId(), resources.get(0).getSentence(), resources.get(0).getTrans(), 
							   resources.get(0).getMediaUrl(), resources.get(0).getSentencePoint(), resources.get(0).getLangs(), params[0].get("date"));
			dao.close();
			
			// The shared currentTId now holds this tId. UploadSpeechTask later passes it to
			// updateHistory.
			AppConfig.currentTId = resources.get(0).getTId();
			// Any non-blank value means success.
			tId = resources.get(0).getTId();
			Logger.info(AppConfig.APP_DIR_NAME,"BaseHist->getDataTask->插入数据成功");
		}

		return tId;
	}
	
	/**
	 * 
	 * @param result 返回的结果
	 */
	protected void finishQuery(String result) {
		// Dismissed before the branch so the dialog closes on both outcomes.
		activity.progressDialog.dismiss();
		Intent intent;
		
		// A blank result covers both failure branches of queryData: no resources, or a first
		// resource with a blank tId.
		if (StringHelper.isBlank(result)) {
			//返回结果为空，提示用户
			AppUtils.showShortToast(activity.context, R.string.think_xmlload1);
			
		} else {
			//获取到相应数据，跳转
			Logger.info(AppConfig.APP_DIR_NAME,"BaseHist->getDataTask->数据请求完成，跳转");
			
			// The intent carries no extras; what was found is left in the database row and in
			// AppConfig.currentTId.
			intent = new Intent(activity.context, SpeechDoneActivity.class);
			activity.startActivity(intent);			
		}
	}

}
