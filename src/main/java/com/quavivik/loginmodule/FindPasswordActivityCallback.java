/*
 * Handles the server reply to a password-recovery lookup started from LoginFindPasswordActivity,
 * and shows a loading dialog from onStart until onFinish. When the reply's "code" is "0", it reads
 * the account's mobile number from the "data" object. It then opens either the no-bound-phone
 * dialog screen or the by-phone reset screen, passing along the activity's userId. Any other code
 * shows the reply's "message" in the activity's content view. A reply that is not JSON, or that
 * lacks a key read here, only prints a stack trace and opens nothing.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obretia.dailyspeech.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class FindPasswordActivityCallback extends TextHttpResponseHandler {

    final LoginFindPasswordActivity activity;
    /**
     * The dialog instance that onStart shows is the same one onFinish dismisses.
     */
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordActivityCallback(LoginFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
    	Log.i("success", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (TextUtils.equals(code, "0")) {
                JSONObject data = jsonObject.getJSONObject("data");
                String phoneNumber = data.getString("mobile");
                // Both values must be empty to choose the not-bound screen. For example, a
                // non-empty message with an empty mobile still goes to the by-phone screen,
                // carrying an empty number.
                if (TextUtils.isEmpty(message) && TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = new Intent(activity, LoginFindPasswordNotBindPhoneDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("username", activity.userId);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LoginFindPasswordByPhoneActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("username", activity.userId);
                    bundle.putString("phonenumber", phoneNumber);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            } else {
            	CommonUtils.showMessage(activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        Log.i("onFailure", error + response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismissal is skipped once the activity is finishing. dismissAllowingStateLoss avoids the
        // exception a plain dismiss raises after the activity's state has been saved.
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
