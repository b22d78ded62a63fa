/*
 * Handles the reply to a password reset submitted from LoginFindPasswordByPhoneActivity, and shows
 * a loading dialog from onStart to onFinish. When "code" is "0", it shows a success notice asking
 * the user to sign in again, then opens LoginActivity. Any other code shows the server message. A
 * network failure shows a fixed failure notice, and a malformed reply only prints a stack trace.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.text.TextUtils;

import com.obretia.dailyspeech.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class ResetPasswordCallback extends TextHttpResponseHandler {
    final LoginFindPasswordByPhoneActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    ResetPasswordCallback(LoginFindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            // optString returns an empty string when "message" is missing. So a non-zero reply
            // without a message reaches the else branch and shows an empty message, instead of
            // landing in the catch block.
            String message = jsonObject.optString("message");
            if (TextUtils.equals(code, "0")) {
                CommonUtils.showMessage(activity, R.id.contentView, "修改成功，请重新登录");
                // LoginActivity is started with a plain intent carrying no extras or flags, and
                // the reset activity is not finished here.
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
            	CommonUtils.showMessage(activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        CommonUtils.showMessage(activity, R.id.contentView, "修改失败，请重试!");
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
        loadDialog.show(activity.getSupportFragmentManager(), "loadingDialog");
    }

}
