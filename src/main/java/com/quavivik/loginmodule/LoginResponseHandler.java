/*
 * Response handler created by a BaseLoginActivity that must really be a LoginActivity, since
 * success casts to it. onStart shows a LoadDialog, and onFinish removes it after onSuccess or
 * onFailure unless the activity is finishing.
 */
package com.quavivik.loginmodule;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the loginverify reply. On success the login screen stores the session; otherwise the
 * server message is shown in place.
 */
class LoginResponseHandler extends TextHttpResponseHandler {

    final BaseLoginActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    LoginResponseHandler(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // getString turns a numeric code into text, so 0 and "0" both count as success.
            if (TextUtils.equals(code, "0")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // data.user must hold userid and username. credit and token use optString, which
                // gives an empty string when absent, so only a missing userid or username aborts.
                JSONObject user = data.getJSONObject("user");
                ((LoginActivity) activity).optAfterLoginSuccess(user.getString("userid"),
                        user.getString("username"), user.optString("credit"),
                        data.optString("token"));
            } else {
                CommonUtils.showTip(activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            // A JSONException, including a missing data or user object, is only printed. No tip is
            // shown and the screen stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // Every transport or HTTP-status failure gets the same fixed tip, whatever the status code
        // or body.
        CommonUtils.showTip(activity, R.id.contentView, "登录失败，请重试!");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // When the activity is already finishing, the dismiss is skipped.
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
