/*
 * Handles the reply to an SMS code request on the by-phone reset screen, and ties that request to
 * the screen's countdown. onStart sends the first 0x2713 tick at once, then shows the loading
 * dialog. When "code" is "0", a fixed sent notice is shown. A non-zero code shows the server
 * message; a network failure shows a fixed retry notice. In both of those cases the count is set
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

class FindPasswordSmsCallback extends TextHttpResponseHandler {

    final LoginFindPasswordByPhoneActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordSmsCallback(LoginFindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String resultCode = jsonObject.getString("code");
            if (TextUtils.equals(resultCode, "0")) {
            	CommonUtils.showMessage(activity, R.id.contentView, "发送成功，请注意查收哦！");
            } else {
                String resultInfo = jsonObject.getString("message");
                CommonUtils.showMessage(activity, R.id.contentView, resultInfo);
                // From 1, the next tick lowers the count to 0 and takes the handler's reset
                // branch. A JSON error skips this line, so the countdown then runs its full
                // length.
                activity.countdown = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {

        CommonUtils.showMessage(activity, R.id.contentView, "发送失败，请重试一次吧！");

        activity.countdown = 1;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!activity.isFinishing()) {
            loadDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The countdown starts together with the request, so the button is disabled at once rather
        // than after the reply.
        Message msg = activity.handler.obtainMessage(0x2713);
        activity.handler.sendMessage(msg);
        loadDialog.show(activity.getSupportFragmentManager(), "loadingDialog");
    }

}
