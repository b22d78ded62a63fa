/*
 * Dialog button listener that clears the shared sync flag, closes the dialog, and then has the
 * activity load the day's speech again.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;

import com.obretia.dailyspeech.net.AppConfig;

class ClearFlagClickListener implements DialogInterface.OnClickListener {

    final ChooseLanActivity activity;

    ClearFlagClickListener(ChooseLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared first, so it is already false when loadDaySpeak runs.
        AppConfig.syncFlag = false;
        dialog.dismiss();
        activity.loadDaySpeak();
    }
}
