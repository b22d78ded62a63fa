/*
 * Receives the date picked in a date dialog and hands it to the shared date state for checking. It
 * then either refreshes the activity's date label or shows the activity's date-error dialog.
 */
package com.obretia.dailyspeech;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.Logger;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final ChooseLanActivity activity;

    DateSetListener(ChooseLanActivity chooseLanActivity) {
        activity = chooseLanActivity;
    }

    /**
     * DatePicker gives monthOfYear zero-based, so January is 0, and it is passed on unchanged to
     * setCurrentDateIfValid.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {

        // An accepted date refreshes the date label; a rejected one shows the date-error dialog.
        if (DateUtil.setCurrentDateIfValid(year, monthOfYear, dayOfMonth)) {    // 如果设置的日期合法则打开
            activity.refreshWelcome();
        } else {
            activity.showDateError("normal");
        }

        // Logs the shared current date on both branches, so after a rejected pick it shows
        // whatever DateUtil holds at that moment.
        Logger.debug(AppConfig.APP_DIR_NAME,
                "当前设置的日期为" + DateUtil.formatDate(DateUtil.currentYear, DateUtil.currentMonth, DateUtil
                        .currentDay));
    }
}
