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
 * Handles the reply to the reset mail request. On success it opens the confirmation screen.
 */
class FindPasswordMailSendCallback extends f {

    final LoginFindPasswordByMailActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordMailSendCallback(LoginFindPasswordByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        super.a(response);
        Log.i("success", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            // A reply without "message" throws here even when the code is "0", so no screen opens.
            String message = jsonObject.getString("message");
            if (TextUtils.equals(code, "0")) {
                String resultInfo = jsonObject.getString("data");
                Intent intent = new Intent(activity, LoginFindPasswordSendEmailSuccessActivity.class);
                Bundle bundle = new Bundle();
                // The address passed on is the one the activity holds, not anything from the
                // reply.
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
