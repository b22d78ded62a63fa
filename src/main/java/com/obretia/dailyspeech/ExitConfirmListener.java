/*
 * Confirms leaving the app: it dismisses the dialog, finishes the activity and flushes pending
 * statistics.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;

import com.obretia.dailyspeech.net.AnalyticsHelper;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ChooseLanActivity activity;

    ExitConfirmListener(ChooseLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();

        // finish() only schedules the activity's teardown, so this flush still runs inside the
        // click.
        AnalyticsHelper.flushStatistics();
    }
}
