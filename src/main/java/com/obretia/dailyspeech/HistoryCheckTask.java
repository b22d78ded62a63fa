/*
 * Decides which speech screen to open for today's sentence in the current language. The background
 * step first looks for today's stored row for the user. If there is none, it fetches the daily
 * data from the server with the caller's map and stores the first item. Either way it sets the
 * shared current TId and day-done flag, and returns "true", "false", or "" when nothing usable
 * came back. The UI step hides the progress dialog shown before the run, then opens the done
 * screen or the practice screen, or shows a network error toast.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.LoginLauncher;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;
import com.obretia.dailyspeech.xml.SpeechXmlLoader;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.List;
import java.util.Map;

class HistoryCheckTask extends AsyncTask<Map, Void, String> {

    final ChooseLanActivity activity;

    HistoryCheckTask(ChooseLanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(Map... params) {

        String doneFlag = "";

        // Today's row is keyed by the current language, today's date string and the user ID, so
        // the language chosen beforehand decides which row is found.
        Cursor sCursor= activity.dbHelper.queryHistoryByDate(AppConfig.currentLanguage, DateUtil.formatToday(2), CommonUtils.getUserId(activity.getApplicationContext()));
        if(sCursor != null && sCursor.getCount() != 0) {
            Logger.debug(AppConfig.APP_DIR_NAME, "Choose->doInBackground->数据已经存在，从数据库读取");
            // The done column is read from the cursor: 1 means finished and any other value means
            // not finished.
            int isDone = sCursor.getInt(sCursor.getColumnIndex(ScoreRecord.COL_IS_DONE));
            if (1 == isDone) {
                // dayDone mirrors the returned flag so the two stay in step.
                LoginLauncher.dayDone = true;
                doneFlag = "true";
            } else {
                LoginLauncher.dayDone = false;
                doneFlag = "false";
            }
            // Set on both paths so the next screen works with the sentence that was found or
            // stored.
            AppConfig.currentTId = sCursor.getString(sCursor.getColumnIndex(ScoreRecord.COL_TID));
        } else {
            Logger.debug(AppConfig.APP_DIR_NAME, "Choose->doInBackground->无数据，请求服务器，POST参数："+params[0].toString());
            SpeechXmlLoader speechXmlLoader = new SpeechXmlLoader();
            // Only params[0] is used, so the caller must pass at least one map.
            List<SpeechResource> speechs = speechXmlLoader.getDailyData(params[0]);

            if(speechs == null) {
                Logger.warn(AppConfig.APP_DIR_NAME, "Choose->doInBackground->未获取到数据，XML返回为null");
            }
            else if(speechs.size() == 0){
                Logger.warn(AppConfig.APP_DIR_NAME, "Choose->doInBackground->未获取到数据，XML返回为null");
            }
            else if (!StringHelper.isBlank(speechs.get(0).getTId())){
                // insert data into database
                activity.dbHelper.insertData(speechs.get(0).getTId(), CommonUtils.getUserId(activity.getApplicationContext()), speechs.get(0).getSentence(),
                        speechs.get(0).getTrans(), speechs.get(0).getMediaUrl(), speechs.get(0).getSentencePoint(),
                        AppConfig.currentLanguage, speechs.get(0).getRating(), DateUtil.formatToday(2), speechs.get(0).getPosition(),
                        speechs.get(0).getDuration(), speechs.get(0).getAudioPath(), speechs.get(0).getLocalPath(), speechs.get(0).getLocalUrl(), speechs.get(0).getRawPoint());
                Logger.info(AppConfig.APP_DIR_NAME, "chose->获取的sid"+speechs.get(0).getRawPoint());
                // For a fresh fetch the done state comes from the rating field: a rating of 1
                // gives "true" and opens SpeechDoneActivity, and any other rating gives "false"
                // and opens SpeechActivity.
                if (1 == speechs.get(0).getRating()) {
                    LoginLauncher.dayDone = true;
                    doneFlag = "true";
                } else {
                    LoginLauncher.dayDone = false;
                    doneFlag = "false";
                }
                AppConfig.currentTId = speechs.get(0).getTId();
                Logger.info(AppConfig.APP_DIR_NAME, "Choose->getDataTask->插入数据成功");
            } else {
                Logger.warn(AppConfig.APP_DIR_NAME, "Choose->doInBackground->获取的XML中无数据");
            }
        }

        // Closed after both branches; the null check covers a query that returned no cursor.
        if(sCursor != null) {
            sCursor.close();
        }

        // Stays "" when the server gave null, an empty list, or a first item with a blank TId, and
        // onPostExecute then shows the error toast.
        return doneFlag;
    }

    @Override
    protected void onPostExecute(String result) {
        activity.progressDialog.dismiss();

        if(StringHelper.isBlank(result)) {
            AppUtils.showShortToast(activity, R.string.net_data_error);
            return;
        }
        else {
            Logger.info(AppConfig.APP_DIR_NAME, "ChooseLan->getDataTask->开始跳转");
            // Any non-blank value other than "true" opens the practice screen.
            if ("true".equals(result)) {
                Intent intent = new Intent(activity, SpeechDoneActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, SpeechActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
