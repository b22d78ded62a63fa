/*
 * Closes LogoutActivity on click without calling any logout code.
 */
package com.quavivik.loginmodule;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {

    final LogoutActivity activity;

    LogoutCancelListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
