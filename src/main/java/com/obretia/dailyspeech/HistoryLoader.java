/*
 * Builds and starts the four-language history download. For each language it briefly switches the
 * shared current language, reads the first stored completion date for the user, and after the loop
 * restores the previous language. Those dates become optional begindate entries in four request
 * maps. The maps go to HistoryFetchTask in the order English, Japanese, French, Korean, and that
 * task relies on this order. The task also reads the context, preferences and progress dialog held
 * here.
 */
package com.obretia.dailyspeech;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class HistoryLoader {
    /**
     * Created fresh in each loadHistory call and closed there after the date queries.
     */
    private SpeechDao dbHelper;
    Context context;
    SharedPreferences prefs;
    ProgressDialog progressDialog;

    public HistoryLoader(Context mContext, SharedPreferences mPrefs, ProgressDialog mProgressDialog, SpeechDao mDbHelper) {
        context = mContext;
        prefs = mPrefs;
        progressDialog = mProgressDialog;
    }

    public void loadHistory() {
        // The toast shows only before the first successful load, which sets historyLoaded.
        if(!AppConfig.historyLoaded) {
            AppUtils.showLongToast(context, "第一次进入我的历史，请稍等");
        }
        progressDialog.setTitle("请求数据...");

        // The index order here must match HistoryFetchTask's index-to-language switch and the
        // order of the maps passed to execute.
        String langs[] = {
                AppConfig.LANG_ENGLISH,
                AppConfig.LANG_JAPANESE,
                AppConfig.LANG_FRENCH,
                AppConfig.LANG_KOREAN
        };
        // An empty string means no begindate. A slot stays empty when history was never loaded, or
        // when the query returns no cursor or no rows.
        String dates[] = {"", "", "", ""};
        dbHelper = new SpeechDao(context);
        // Each language's dates come from its own table, as HistoryFetchTask writes them.
        String tLang = AppConfig.currentLanguage;
        for(int i = 0; i < 4; i++){
            AppConfig.currentLanguage = langs[i];
            Cursor hCursor = dbHelper.queryHistoryDates(CommonUtils.getUserId(context));
            // Local dates are read only when historyLoaded is true. HistoryFetchTask sets it after a
            // successful load, so the first load sends no begindate.
            if(AppConfig.historyLoaded && hCursor != null && hCursor.getCount() != 0) {

                if (hCursor.moveToFirst()) {
                    // Only the first row's completion date is taken, in whatever order
                    // queryHistoryDates returns the rows.
                    dates[i] = hCursor.getString(hCursor.getColumnIndex(ScoreRecord.COL_COMP_DATE));
                }

            }
            Logger.debug(AppConfig.APP_DIR_NAME, "Choose->" + langs[i] + "获取的数据date:" + dates[i]);
            if(hCursor != null) {
                hCursor.close();
            }
        }
        // Restored before the requests start, so the rest of the app sees the language it had
        // before.
        AppConfig.currentLanguage = tLang;
        dbHelper.close();

        // With a stored English date, this map holds lang, userid, functionName GetUserSentence
        // and begindate; without one, begindate is left out rather than sent empty.
        Map<String, String> histParams1 = new HashMap<String, String>();
        histParams1.put("lang", AppConfig.LANG_ENGLISH);
        histParams1.put("userid", CommonUtils.getUserId(context));
        histParams1.put("functionName", "GetUserSentence");
        if(!StringHelper.isBlank(dates[0])) {
            histParams1.put("begindate", dates[0]);
        }

        Map<String, String> histParams2 = new HashMap<String, String>();
        histParams2.put("lang", AppConfig.LANG_JAPANESE);
        histParams2.put("userid", CommonUtils.getUserId(context));
        histParams2.put("functionName", "GetUserSentence");
        if(!StringHelper.isBlank(dates[1])) {
            histParams2.put("begindate", dates[1]);
        }

        Map<String, String> histParams3 = new HashMap<String, String>();
        histParams3.put("lang", AppConfig.LANG_FRENCH);
        histParams3.put("userid", CommonUtils.getUserId(context));
        histParams3.put("functionName", "GetUserSentence");
        if(!StringHelper.isBlank(dates[2])) {
            histParams3.put("begindate", dates[2]);
        }

        Map<String, String> histParams4 = new HashMap<String, String>();
        histParams4.put("lang", AppConfig.LANG_KOREAN);
        histParams4.put("userid", CommonUtils.getUserId(context));
        histParams4.put("functionName", "GetUserSentence");
        if(!StringHelper.isBlank(dates[3])) {
            histParams4.put("begindate", dates[3]);
        }

        // Runs asynchronously. The task's onPreExecute shows the progress dialog, and
        // historyLoaded changes only when the task finishes successfully.
        new HistoryFetchTask(this).execute(histParams1, histParams2, histParams3, histParams4);
    }
}
