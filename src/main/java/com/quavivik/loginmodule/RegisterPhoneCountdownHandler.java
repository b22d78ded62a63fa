/*
 * Drives the resend-code countdown on the send button of RegisterByPhoneFragment, using the
 * fragment's countdownSeconds as its counter. Each message with what 0x2713 lowers the count,
 * disables the button and shows the seconds left. It then posts the next tick one second later
 * through the fragment's handler. When the count reaches zero it restores the blue, enabled button
 * and resets the count to 61.
 */
package com.quavivik.loginmodule;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.obretia.dailyspeech.R;

class RegisterPhoneCountdownHandler extends Handler {

    final RegisterByPhoneFragment fragment;

    RegisterPhoneCountdownHandler(RegisterByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x2713:

                // The count is lowered before display, so a start of 61 shows 60 first and reaches
                // 0 after about 60 seconds.
                fragment.countdownSeconds--;

                fragment.sendCodeButton.setBackgroundResource(R.drawable.btn_white_bg_normal);
                fragment.sendCodeButton.setTextColor(Color.BLACK);
                // The padding is set again after each background change, because
                // setBackgroundResource can replace the padding with the drawable's own.
                fragment.sendCodeButton.setPadding(20, 2, 20, 2);
                fragment.sendCodeButton.setEnabled(false);
                fragment.sendCodeButton.setText(fragment.countdownSeconds + "秒后重新获取");
                Message nextTick = fragment.handler.obtainMessage(0x2713);
                if (fragment.countdownSeconds > 0) {
                    fragment.handler.sendMessageDelayed(nextTick,
                            1000);
                } else {

                    // The count is reset to 61, not 60, because the next run decrements before
                    // displaying. Other code setting the count to 1 ends the countdown on the next
                    // tick.
                    fragment.countdownSeconds = 61;
                    fragment.sendCodeButton
                            .setBackgroundResource(R.drawable.combin_btn_blue);
                    fragment.sendCodeButton.setPadding(20, 2, 20, 2);
                    fragment.sendCodeButton.setTextColor(Color.WHITE);
                    fragment.sendCodeButton.setEnabled(true);
                    fragment.sendCodeButton.setText("获取动态码");
                }

                break;
        }
        super.handleMessage(msg);
    }

}
