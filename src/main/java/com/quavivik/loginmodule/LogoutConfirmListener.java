/*
 * On click, logs the user out through CommonUtils with the application context, and only then
 * closes LogoutActivity.
 */
package com.quavivik.loginmodule;

import android.view.View;

import com.quavivik.loginmodule.util.CommonUtils;

class LogoutConfirmListener implements View.OnClickListener {

    final LogoutActivity activity;

    LogoutConfirmListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.logout(activity.getApplicationContext());
        activity.finish();
    }

}
