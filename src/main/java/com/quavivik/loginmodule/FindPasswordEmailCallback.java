package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obretia.dailyspeech.R;
import com.b.a.a.f;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the mail recovery screen with the address the server returns.
 */
class FindPasswordEmailCallback extends f {

    final LoginFindPasswordActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordEmailCallback(LoginFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        super.a(response);
    	Log.i("success", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (TextUtils.equals(code, "0")) {
                // Here "data" is read as a plain string, unlike the lookup reply, where it is an
                // object.
                String email = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordByMailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", activity.userId);
                bundle.putString("email", email);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
            	// A non-zero code shows the server message in place, and no navigation happens.
            	CommonUtils.showMessage(activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Throwable error, String response) {
        super.a(error, response);
        Log.i("onFailure", error + response);
    }

    @Override
    public void a() {
        super.a();
        // Dismissal is skipped while the activity is finishing.
        if (!activity.isFinishing()) {
            loadDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void b() {
        super.b();
        loadDialog.show(activity.getSupportFragmentManager(), "loadingDialog");
    }

}
