/*
 * Handles the reply to a phone-number check that runs before a registration SMS code is sent. When
 * "code" is "0", it calls the fragment's sendValidationCode. Any other code shows a fixed prompt
 * to enter a correct number and sends nothing. An unreadable reply and a network failure both
 * still call sendValidationCode, so only an explicit non-zero code blocks the send.
 */
package com.quavivik.loginmodule;

import android.text.TextUtils;

import com.obretia.dailyspeech.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class RegisterPhoneCheckCallback extends TextHttpResponseHandler {

    final RegisterByPhoneFragment fragment;
    LoadDialog loadDialog = new LoadDialog();

    RegisterPhoneCheckCallback(RegisterByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.optString("message");
            if (TextUtils.equals(code, "0")) {
                fragment.sendValidationCode();
            } else {
            	// Every non-zero code gets this same fixed prompt; the server's own message is not
            	// shown.
            	CommonUtils.showMessage(fragment.activity, R.id.contentView, "请输入正确的手机号");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without a code blocks nothing, as a failed request does not.
            fragment.sendValidationCode();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // A failed check request is treated like a pass, and the code is sent anyway.
        fragment.sendValidationCode();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The dialog is dismissed only if the fragment's activity is not finishing.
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
