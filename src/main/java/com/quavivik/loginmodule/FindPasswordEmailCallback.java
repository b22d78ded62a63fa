/*
 * Handles the reply to a request for the email recovery route from LoginFindPasswordActivity, and
 * shows a loading dialog while the request runs. When "code" is "0", it opens the by-mail reset
 * screen with the activity's userId and the address taken from the reply. Any other code shows the
 * reply's "message" in the content view. A malformed reply only prints a stack trace.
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

class FindPasswordEmailCallback extends TextHttpResponseHandler {

    final LoginFindPasswordActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordEmailCallback(LoginFindPasswordActivity activity) {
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
                // Here "data" is read as a plain string and passed on as the email, not as an
                // object. A reply whose "data" is missing throws and lands in the catch block.
                String email = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordByMailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", activity.userId);
                bundle.putString("email", email);
                intent.putExtras(bundle);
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
        Log.i("onFailure", error + response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismissal is skipped while the activity finishes; the state-loss variant still works
        // after the activity's state has been saved.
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
