/*
 * Handles the reply to the SMS code request on RegisterByPhoneFragment, through the fragment's
 * activity. onStart shows the loading dialog and sends the first 0x2713 tick, so the countdown
 * begins with the request. When "code" is "0", a fixed sent notice appears. A non-zero code shows
 * the server message; a network failure shows a retry notice. Both of those set countdownSeconds
 * to 1, so the next tick ends the countdown and re-enables the button.
 */
package com.quavivik.loginmodule;

import android.os.Message;
import android.text.TextUtils;

import com.obretia.dailyspeech.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class RegisterSmsCallback extends TextHttpResponseHandler {

    final RegisterByPhoneFragment fragment;
    LoadDialog loadDialog = new LoadDialog();

    RegisterSmsCallback(RegisterByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String resultCode = jsonObject.getString("code");
            if (TextUtils.equals(resultCode, "0")) {
            	CommonUtils.showMessage(fragment.activity, R.id.contentView, "发送成功，请注意查收哦！");
            } else {
                String resultInfo = jsonObject.getString("message");
                CommonUtils.showMessage(fragment.activity, R.id.contentView, resultInfo);
                // From 1, the next tick reaches 0 and resets the button; a JSON error skips this,
                // so the countdown runs its full length.
                fragment.countdownSeconds = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {

        CommonUtils.showMessage(fragment.activity, R.id.contentView, "发送失败，请重试一次吧！");

        fragment.countdownSeconds = 1;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!fragment.activity.isFinishing()) {
            loadDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadDialog.show(fragment.activity.getSupportFragmentManager(),
                "loadingDialog");

        // The first tick goes out immediately, so the button is disabled from the start of the
        // request, before any reply arrives.
        Message msg = fragment.handler.obtainMessage(0x2713);
        fragment.handler.sendMessage(msg);

    }

}
