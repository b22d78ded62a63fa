/*
 * Handles the reply to an email registration request made from RegisterByMailFragment. It works
 * through the fragment's activity field for the loading dialog, messages and navigation. When
 * "code" is "0", it reads the user id, username and token from "data", saves them with
 * CommonUtils.saveUserInfo, and opens the username screen through startCascadeActivity. Other
 * codes show the server message, and a network failure shows a short toast.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obretia.dailyspeech.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class RegisterByMailCallback extends TextHttpResponseHandler {

    final RegisterByMailFragment fragment;
    LoadDialog loadDialog = new LoadDialog();

    RegisterByMailCallback(RegisterByMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (TextUtils.equals(code, "0")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject user = data.getJSONObject("user");
                String userId = user.getString("userid");
                String username = user.getString("username");
                String token = data.getString("token");
                // "sso_token" is optional, and an empty string is saved when the key is absent.
                // "user", "userid", "username" and "token" are required: if any one is missing, an
                // exception is thrown before anything is saved or opened.
                String sso_token = "";
                if(data.has("sso_token"))
                	sso_token = data.getString("sso_token");
                // User info is saved before the next screen is started, so any JSON error earlier
                // leaves both undone.
                CommonUtils.saveUserInfo(fragment.activity,
                        username, userId,
                		"", token, sso_token);

                Intent intent = new Intent(fragment.activity,
                        RegisterGetUsernameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("userid", userId);
                intent.putExtras(bundle);

                fragment.activity.startCascadeActivity(intent);
            } else {
            	CommonUtils.showMessage(fragment.activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // Failure only shows a toast, so the fragment's form stays as it is.
        Toast.makeText(fragment.activity, "注册失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Both the dialog and the finishing check go through the fragment's activity, not the
        // fragment itself.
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
