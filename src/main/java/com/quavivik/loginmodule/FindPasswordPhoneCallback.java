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

/**
 * Handles the phone recovery reply for LoginFindPasswordPhoneActivity and opens the by-phone
 * reset screen.
 */
class FindPasswordPhoneCallback extends TextHttpResponseHandler {

    final LoginFindPasswordPhoneActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordPhoneCallback(LoginFindPasswordPhoneActivity activity) {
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
                // The code has been sent; the by-phone reset screen gets the activity's own username
                // and number. The reply's "data" key must still be present, or the catch block is
                // reached and no screen opens.
                String phoneNumber = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordByPhoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username",
                        activity.username);
                bundle.putString("phonenumber",
                        activity.phoneNumber);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
            	// A non-zero code shows the server message, and the user stays on this screen.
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
        // Dismissal is skipped while the activity is finishing.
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
