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
 * Handles the phone recovery reply for LoginFindPasswordPhoneActivity and opens the by-phone
 * reset screen.
 */
class FindPasswordPhoneCallback extends f {

    final LoginFindPasswordPhoneActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordPhoneCallback(LoginFindPasswordPhoneActivity activity) {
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
