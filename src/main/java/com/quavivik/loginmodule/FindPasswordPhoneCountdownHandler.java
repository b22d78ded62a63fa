/*
 * Drives the resend-code countdown on the button of LoginFindPasswordByPhoneActivity, using the
 * activity's countdown field as its shared counter. Each message with what 0x2713 lowers the
 * count, disables the button and shows the seconds left. It then posts the next tick one second
 * later through the activity's handler, until the count reaches zero. At zero it re-enables and
 * restyles the button and resets the count.
 */
package com.quavivik.loginmodule;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.obretia.dailyspeech.R;

class FindPasswordPhoneCountdownHandler extends Handler {

    final LoginFindPasswordByPhoneActivity activity;

    FindPasswordPhoneCountdownHandler(LoginFindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x2713:

                // The count is lowered before it is displayed, so starting from 61 the first tick
                // shows 60 and the last shows 0, about 60 seconds later.
                activity.countdown--;

                activity.btnGetCode.setBackgroundResource(R.drawable.btn_white_bg_normal);
                activity.btnGetCode.setTextColor(Color.BLACK);
                activity.btnGetCode.setEnabled(false);
                activity.btnGetCode.setText(activity.countdown + "秒后重新获取");
                Message nextTick = activity.handler.obtainMessage(0x2713);
                if (activity.countdown > 0) {
                    activity.handler.sendMessageDelayed(nextTick,
                            1000);
                } else {

                    // The count is reset to 61 because the first tick decrements before
                    // displaying. Another class setting the count to 1 makes the next tick reach 0
                    // here and end the countdown early.
                    activity.countdown = 61;
                    activity.btnGetCode
                            .setBackgroundResource(R.drawable.btn_blue_bg);
                    activity.btnGetCode.setTextColor(Color.WHITE);
                    activity.btnGetCode.setEnabled(true);
                    activity.btnGetCode.setText("获取动态码");
                }

                break;
        }
        super.handleMessage(msg);
    }

}
