/*
 * Handles the reply to a recovery request made from the no-bound-phone dialog screen. When "code"
 * is "0", it reads "data" as an email string and opens the by-mail reset screen with the
 * activity's username and that address. It then finishes the dialog activity. Other codes show the
 * reply's "message" as a toast. A loading dialog covers the request, and a malformed reply only
 * prints a stack trace.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class NotBindPhoneCallback extends TextHttpResponseHandler {

    final LoginFindPasswordNotBindPhoneDialogActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    NotBindPhoneCallback(LoginFindPasswordNotBindPhoneDialogActivity activity) {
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
                String email = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordByMailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", activity.username);
                bundle.putString("email", email);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Finishing after starting the next screen takes the dialog off the back stack, so
                // pressing back from the mail screen does not return to it.
                activity.finish();
            } else {
            	// Unlike the other recovery callbacks, this one reports errors as a toast through
            	// the application context rather than in a content view.
            	CommonUtils.showToast(activity.getApplicationContext(), message, 500);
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
        // Dismissal is skipped once the dialog activity is finishing, such as after the finish
        // call above.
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
