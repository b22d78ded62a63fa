package com.obretia.dailyspeech;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.Logger;

/**
 * Applies a date picked on the rank tab. A valid date marks every language ranking stale and
 * broadcasts ACTION_REFRESH.
 */
class RankDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RankTabActivity activity;
	
    RankDateSetListener(RankTabActivity activity) {
    	this.activity = activity;
    }
    
    /**
     * @param view
     *            The view associated with this listener.
     * @param year
     *            The year that was set.
     * @param monthOfYear
     *            The month that was set (0-11) for compatibility with
     *            {@link java.util.Calendar}.
     * @param dayOfMonth
     *            The day of the month that was set.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        if(DateUtil.setCurrentDateIfValid(year, monthOfYear, dayOfMonth)) {
        	// The date applies to every language, so all four ranking flags are raised, not only
        	// the visible tab's.
        	RankTabActivity.refreshEN = true;
        	RankTabActivity.refreshJP = true;
        	RankTabActivity.refreshFR = true;
        	RankTabActivity.refreshKR = true;
        	activity.dateButton.setText(DateUtil.formatToday(1));
			Intent updateIntent = new Intent();
			updateIntent.setAction(AppConfig.ACTION_REFRESH);
			activity.sendBroadcast(updateIntent);
        } else {
        	RankTabActivity.showDateError(activity, AppConfig.currentLanguage);
        }
		// Logged on both paths, from DateUtil's stored fields rather than the picker arguments.
		Logger.info(AppConfig.APP_DIR_NAME, "当前设置的日期为" +
				DateUtil.formatDate(DateUtil.currentYear, DateUtil.currentMonth, DateUtil.currentDay));
    }
}
