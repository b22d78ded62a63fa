package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.a.f;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the mail lookup from the not-bound dialog. On success it moves to mail recovery and
 * closes the dialog.
 */
class NotBindPhoneCallback extends f {

    final LoginFindPasswordNotBindPhoneDialogActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    NotBindPhoneCallback(LoginFindPasswordNotBindPhoneDialogActivity activity) {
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
                String email = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordByMailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", activity.username);
                bundle.putString("email", email);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Finishing removes the dialog activity, so back navigation does not return to it.
                activity.finish();
            } else {
            	// Errors appear as a toast on the application context rather than in contentView,
            	// unlike the other recovery handlers.
            	CommonUtils.showToast(activity.getApplicationContext(), message, 500);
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
