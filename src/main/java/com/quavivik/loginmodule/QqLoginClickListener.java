/*
 * One object is both the button's click handler and the Tencent SDK callback, so the SDK's
 * authorization result arrives back on this same listener.
 */
package com.quavivik.loginmodule;

import android.view.View;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * QQ login: asks the QQ SDK to authorize; its values go to qqLoginOnComplete, an error is shown.
 */
class QqLoginClickListener implements View.OnClickListener, Tencent.Listener {

	final BaseLoginActivity activity;

	QqLoginClickListener(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The Tencent client is created on the first tap and kept on the activity, so later taps
		// reuse it.
		if (activity.mTencent == null) {
			activity.mTencent = new Tencent();
		}
		activity.mTencent.login(activity, this);
	}

	@Override
	public void onComplete(JSONObject values) {
		activity.qqLoginOnComplete(values);
	}

	@Override
	public void onError(String message) {
		// The SDK's error text is shown unchanged as a Crouton in the contentView container.
		CommonUtils.showTip(activity, R.id.contentView, message);
	}
}
