/*
 * Downloads the user's history for four languages in one background run and merges it into the
 * local database. Request map i is read in HistoryLoader's order: English, Japanese, French,
 * Korean. The shared current language is switched to match while that language's records are
 * stored, and is restored afterwards. Each record updates the existing row with its TId for the
 * user, or is inserted when there is no such row. On full success the UI step records that history
 * was loaded and opens the history tabs; if any request returns null it shows an error toast
 * instead.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.xml.SpeechXmlLoader;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.List;
import java.util.Map;

class HistoryFetchTask extends AsyncTask<Map, Void, String> {

    final HistoryLoader loader;

    HistoryFetchTask(HistoryLoader historyLoader) {
        loader = historyLoader;
    }

    @Override
    protected String doInBackground(Map... params) {
        SpeechXmlLoader speechXmlLoader;
        boolean resultFlag = true;
        List<ScoreRecord> historyData = null;
        // 保存当前语言，遍历结束后恢复
        String tLang = AppConfig.currentLanguage;
        // Reads params[0] to params[3] with no length check, so the caller must pass at least four
        // maps; fewer throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < 4; i++){
            speechXmlLoader = new SpeechXmlLoader();
            historyData = speechXmlLoader.getHistData(params[i]);

            // currentLanguage is swapped to the language of request i, in HistoryLoader's order, so
            // code reading it during this pass sees that language.
            if(i == 0) {
                AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
            }
            else if(i == 1) {
                AppConfig.currentLanguage = AppConfig.LANG_JAPANESE;
            }
            else if(i == 2) {
                AppConfig.currentLanguage = AppConfig.LANG_FRENCH;
            }
            else if(i == 3) {
                AppConfig.currentLanguage = AppConfig.LANG_KOREAN;
            }

            // A null list marks the whole run as failed, but the loop goes on. For example, if
            // only the Japanese request fails, the other three languages are still stored, yet the
            // result is "", no tab screen opens and historyLoaded stays false.
            if(historyData == null) {
                resultFlag = false;
            } else {
                Logger.info(AppConfig.APP_DIR_NAME, "获得历史记录：" + historyData.size()+"条");
                if (historyData.size() != 0) {
                    SpeechDao dbHelper;
                    for (int j = 0; j < historyData.size(); j++) {

                        // A new SpeechDao is opened for each record and closed at the end of that
                        // iteration, after its cursor is closed.
                        dbHelper = new SpeechDao(loader.context);
                        Cursor hCursor = dbHelper.queryHistory(historyData.get(j).getTId(), CommonUtils.getUserId(loader.context));
                        if (hCursor != null && hCursor.getCount() != 0) {
                            // An existing row is overwritten with the server's values. The update
                            // passes an extra fixed 1 after the completion date, which the insert
                            // call does not take.
                            dbHelper.updateHistory(historyData.get(j).getTId(), CommonUtils.getUserId(loader.context),
                                    historyData.get(j).getUserId(), historyData.get(j).getSentence(), historyData.get(j).getCompDate(),
                                    1, historyData.get(j).getSId(), historyData.get(j).getUniqueKey(), historyData.get(j).getScore(), historyData.get(j).getSelfScore(), historyData.get(j).getPubDate());
                        } else {
                            dbHelper.insertHistory(historyData.get(j).getTId(), CommonUtils.getUserId(loader.context),
                                    historyData.get(j).getUserId(), historyData.get(j).getSentence(), historyData.get(j).getCompDate(),
                                    historyData.get(j).getSId(), historyData.get(j).getUniqueKey(), historyData.get(j).getScore(), historyData.get(j).getSelfScore(), historyData.get(j).getPubDate());
                        }

                        if (hCursor != null) {
                            hCursor.close();
                        }
                        dbHelper.close();
                    }
                }
            }
        }

        // Restored whether or not requests failed, since the loop has no early exit.
        AppConfig.currentLanguage = tLang;
        // Maps success to "true" and any failure to "", which is the value onPostExecute checks
        // for.
        return (resultFlag? "true":"");
    }

    @Override
    protected void onPreExecute() {
        loader.progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {

        loader.progressDialog.dismiss();

        if("".equals(result)) {
            AppUtils.showLongToast(loader.context, R.string.net_data_error);
        } else {

            // On the first success, the per-user key (historyTagKey plus user ID) is saved and
            // historyLoaded is set, so later loads send local begindates.
            if(!AppConfig.historyLoaded) {
                SharedPreferences.Editor editor = loader.prefs.edit();
                editor.putBoolean(AppConfig.historyTagKey+CommonUtils.getUserId(loader.context), true);
                editor.commit();
                AppConfig.historyLoaded = true;
            }

            Intent histTabIntent = new Intent(loader.context, HistTabActivity.class);
            // Set before startActivity, so it is already true when HistTabActivity is created.
            AppConfig.downloadFlag = true;
            loader.context.startActivity(histTabIntent);
        }
    }

}
