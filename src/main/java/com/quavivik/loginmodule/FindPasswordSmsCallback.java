package com.quavivik.loginmodule;

import android.os.Message;
import android.text.TextUtils;

import com.obretia.dailyspeech.R;
import com.b.a.a.f;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the recovery code request. A failure cuts the running countdown short.
 */
class FindPasswordSmsCallback extends f {

    final LoginFindPasswordByPhoneActivity activity;
    LoadDialog loadDialog = new LoadDialog();

    FindPasswordSmsCallback(LoginFindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        super.a(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String resultCode = jsonObject.getString("code");
            if (TextUtils.equals(resultCode, "0")) {
            	CommonUtils.showMessage(activity, R.id.contentView, "发送成功，请注意查收哦！");
            } else {
                // "message" is read only on failure, so a success reply may omit it.
                String resultInfo = jsonObject.getString("message");
                CommonUtils.showMessage(activity, R.id.contentView, resultInfo);
                // A counter of 1 makes the next tick reach 0, which re-enables the button at once.
                activity.countdown = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Throwable error, String response) {
        super.a(error, response);

        CommonUtils.showMessage(activity, R.id.contentView, "发送失败，请重试一次吧！");

        activity.countdown = 1;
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
        // The first tick is posted before the dialog shows, so the button is disabled right away.
        // The what value must match the handler's case.
        Message msg = activity.handler.obtainMessage(0x2713);
        activity.handler.sendMessage(msg);
        loadDialog.show(activity.getSupportFragmentManager(), "loadingDialog");
    }

}
