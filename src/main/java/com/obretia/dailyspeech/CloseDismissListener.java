/*
 * Dialog button listener whose only effect is to dismiss its dialog, leaving the activity and
 * shared settings as they were.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;

class CloseDismissListener implements DialogInterface.OnClickListener {

    final ChooseLanActivity activity;

    CloseDismissListener(ChooseLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
