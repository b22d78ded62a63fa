/*
 * Response handler created by a RegisterByPhoneFragment. It reaches the screen through the
 * fragment's activity field. onStart shows a LoadDialog, and onFinish dismisses it after onSuccess
 * or onFailure unless the activity is finishing.
 */
package com.quavivik.loginmodule;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the phone registration reply. On success it stores the session and moves on to the
 * username screen.
 */
class RegisterByPhoneResponseHandler extends TextHttpResponseHandler {

    final RegisterByPhoneFragment fragment;
    LoadDialog loadDialog = new LoadDialog();

    RegisterByPhoneResponseHandler(RegisterByPhoneFragment fragment) {
        this.fragment = fragment;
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
                JSONObject user = data.getJSONObject("user");
                // userid, username and token are required. sso_token uses optString, so when it is
                // missing an empty string is saved.
                String userId = user.getString("userid");
                String username = user.getString("username");
                // Email is saved as an empty string. The five keys are committed in one
                // synchronous write before the username screen opens.
                CommonUtils.saveUserInfo(fragment.activity, username, userId, "",
                        data.getString("token"), data.optString("sso_token"));
                fragment.openGetUsername(username, userId);
            } else {
                CommonUtils.showMessage(fragment.activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            // A JSONException, including a missing data, user or required key, is only printed. No
            // message appears and the screen does not move on.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // Network or HTTP-status failures show the same fixed short toast, whatever the status or
        // body.
        Toast.makeText(fragment.activity, "注册失败", Toast.LENGTH_SHORT).show();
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
    }

}
