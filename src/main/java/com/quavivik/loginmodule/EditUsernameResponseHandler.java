/*
 * Response handler owned by one RegisterEditUsernameDialogActivity. onStart shows a LoadDialog and
 * onFinish takes it down, bracketing whichever of onSuccess or onFailure runs. Any code other than
 * "0" shows the server message as a Crouton inside contentView.
 */
package com.quavivik.loginmodule;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the modify_username reply. On success the registration is complete: the register
 * screens close and the home screen opens.
 */
class EditUsernameResponseHandler extends TextHttpResponseHandler {

    final RegisterEditUsernameDialogActivity activity;
    /**
     * Each handler owns its own dialog, created with the handler and shown for its single request.
     */
    LoadDialog loadDialog = new LoadDialog();

    EditUsernameResponseHandler(RegisterEditUsernameDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // getString turns a numeric JSON value into text, so both 0 and "0" count as success.
            if (TextUtils.equals(code, "0")) {
                CommonUtils.saveUsername(activity.getApplicationContext(), activity.username);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // cascadeFinish only marks the activity as finishing, so it can still start the
                // home screen in the next call. The chain closes and home opens in that order.
                activity.cascadeFinish();
                CommonUtils.notifyRegisterSuccess(activity);
            } else {
                CommonUtils.showMessage(activity, R.id.contentView, message);
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing code or message, is only printed. The user sees just
            // the dialog closing.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // Transport or HTTP-status failures show the same fixed toast, whatever the status or
        // body.
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Skipped once the activity is finishing, as it is after cascadeFinish on success.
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
