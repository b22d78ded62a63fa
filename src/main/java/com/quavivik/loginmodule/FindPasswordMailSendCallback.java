/*
 * Handles the reply to a request, made from LoginFindPasswordByMailActivity, to send a recovery
 * email. When "code" is "0", it opens the send-success screen and passes it the email held by the
 * activity. Any other code shows the reply's "message" in the content view. A loading dialog
 * covers the request from onStart to onFinish.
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

class FindPasswordMailSendCallback extends TextHttpResponseHandler {

    final LoginFindPasswordByMailActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordMailSendCallback(LoginFindPasswordByMailActivity activity) {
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
                // A reply without a "data" key throws here, so the catch block runs and the
                // success screen does not open, even when the code is "0".
                String resultInfo = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordSendEmailSuccessActivity.class);
                Bundle bundle = new Bundle();
                // The address comes from the activity's own email field, not from the reply.
                bundle.putString("email", activity.email);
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
        // The dialog is dismissed only if the activity is not finishing; dismissAllowingStateLoss
        // tolerates a saved state.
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
