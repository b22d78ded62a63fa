package com.quavivik.loginmodule;

import android.text.TextUtils;
import android.widget.Toast;

import com.b.a.a.f;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the modify_username reply. On success the registration is complete: the register
 * screens close and the home screen opens.
 */
class EditUsernameResponseHandler extends f {

    final RegisterEditUsernameDialogActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    EditUsernameResponseHandler(RegisterEditUsernameDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        super.a(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (TextUtils.equals(code, "0")) {
                CommonUtils.saveUsername(activity.getApplicationContext(), activity.username);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.cascadeFinish();
                CommonUtils.notifyRegisterSuccess(activity);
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
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {
        super.a();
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
