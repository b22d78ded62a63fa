package com.quavivik.loginmodule;

import android.text.TextUtils;
import android.widget.Toast;

import com.b.a.a.f;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the phone registration reply. On success it stores the session and moves on to the
 * username screen.
 */
class RegisterByPhoneResponseHandler extends f {

    final RegisterByPhoneFragment fragment;
    LoadDialog loadDialog = new LoadDialog();

    RegisterByPhoneResponseHandler(RegisterByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String response) {
        super.a(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (TextUtils.equals(code, "0")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject user = data.getJSONObject("user");
                String userId = user.getString("userid");
                String username = user.getString("username");
                CommonUtils.saveUserInfo(fragment.activity, username, userId, "",
                        data.getString("token"), data.optString("sso_token"));
                fragment.openGetUsername(username, userId);
            } else {
                CommonUtils.showMessage(fragment.activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Throwable error, String response) {
        super.a(error, response);
        Toast.makeText(fragment.activity, "注册失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {
        super.a();
        if (!fragment.activity.isFinishing()) {
            loadDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void b() {
        super.b();
        loadDialog.show(fragment.activity.getSupportFragmentManager(),
                "loadingDialog");
    }

}
