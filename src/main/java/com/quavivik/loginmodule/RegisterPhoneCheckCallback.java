package com.quavivik.loginmodule;

import android.text.TextUtils;

import com.obretia.dailyspeech.R;
import com.b.a.a.f;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the phone number before a code is sent. Only a non-zero code in the reply blocks sending.
 */
class RegisterPhoneCheckCallback extends f {

    final RegisterByPhoneFragment fragment;
    LoadDialog loadDialog = new LoadDialog();

    RegisterPhoneCheckCallback(RegisterByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String response) {
        super.a(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.optString("message");
            if (TextUtils.equals(code, "0")) {
                fragment.sendValidationCode();
            } else {
            	// Any non-zero code shows a fixed prompt, not the server message.
            	CommonUtils.showMessage(fragment.activity, R.id.contentView, "请输入正确的手机号");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without a code blocks nothing, as a failed request does not.
            fragment.sendValidationCode();
        }
    }

    @Override
    public void a(Throwable error, String response) {
        super.a(error, response);
        // When called with an error, this still goes on to send the code.
        fragment.sendValidationCode();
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
