/*
 * Fetches a day's sentence from the server for a ranking screen, stores its first item as a
 * resource row, and then opens the done screen. The row is stored with the "date" entry from the
 * request map. The task returns the stored TId, or "" when the response is null or empty or has a
 * blank TId. An empty result shows an error toast instead of navigating.
 */
package com.obretia.dailyspeech;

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

class RankListTask extends AsyncTask<Map, Void, String> {

    final BaseRankActivity activity;

    RankListTask(BaseRankActivity baseRankActivity) {
        activity = baseRankActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(Map... params) {
        Logger.debug(AppConfig.APP_DIR_NAME, "List->getDataTask->params:" + params[0].toString());
        SpeechXmlLoader speechXmlLoader = new SpeechXmlLoader();
        // Only params[0] is read, so the caller must pass at least one map.
        List<SpeechResource> speechs = speechXmlLoader.getDailyData(params[0]);
        String tid = "";
        if(speechs == null) {
            tid = "";
            Logger.warn(AppConfig.APP_DIR_NAME, "Choose->doInBackground->未获取到数据，XML返回为null");
        }
        else if(speechs.size() == 0){
            tid = "";
            Logger.warn(AppConfig.APP_DIR_NAME, "Choose->doInBackground->未获取到数据，XML返回为null");
        }
        else  {
            if (!StringHelper.isBlank(speechs.get(0).getTId())) {
                // The DAO is opened just for this insert and closed straight after it.
                SpeechDao dbHelper= new SpeechDao(activity.context);
                // The date comes from the request map itself; if the map has no "date" key,
                // Map.get gives null and null is stored.
                dbHelper.insertResource(
                        speechs.get(0).getTId(),
                        speechs.get(0).getSentence(),
                        speechs.get(0).getTrans(),
                        speechs.get(0).getMediaUrl(),
                        speechs.get(0).getSentencePoint(),
                        speechs.get(0).getLangs(),
                        (String) params[0].get("date"));
                dbHelper.close();
                tid = speechs.get(0).getTId();
                // The shared current TId is updated only on success, so a failed fetch leaves the
                // earlier value in place.
                AppConfig.currentTId = tid;
                Logger.info(AppConfig.APP_DIR_NAME, "Choose->getDataTask->插入数据成功");
            } else {
                tid = "";
                Logger.warn(AppConfig.APP_DIR_NAME, "Choose->doInBackground->获取的XML中无数据");
            }
        }
        return tid;
    }

    @Override
    protected void onPostExecute(String result) {

        activity.progressDialog.dismiss();
        // isBlank catches the "" that every failure branch returns.
        if(StringHelper.isBlank(result)) {
            AppUtils.showShortToast(activity.context, R.string.net_data_error);
            return;
        } else {
            Logger.info(AppConfig.APP_DIR_NAME, "List->getDataTask->开始跳转");
        }
        // Reached only with a non-blank TId, which currentTId already holds.
        activity.openSpeechDone();

    }
}
