/*
 * One object is both the button's click handler and the SsoHandler callback, so the Weibo SDK's
 * result comes back to this same listener.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.view.View;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * Sina Weibo login: single sign-on through the Weibo SDK; its values go to sinaLoginOnComplete,
 * an error is shown.
 */
class WeiboLoginClickListener implements View.OnClickListener, SsoHandler.Listener {

	final BaseLoginActivity activity;

	WeiboLoginClickListener(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The Weibo object is created on the first tap and then reused from the activity.
		if (activity.mWeibo == null) {
			activity.mWeibo = new Weibo();
		}
		// A new SsoHandler is made on every tap, bound to this activity and the shared Weibo
		// object. It replaces any earlier handler stored on the activity.
		activity.mSsoHandler = new SsoHandler(activity, activity.mWeibo);
		activity.mSsoHandler.authorize(this);
	}

	@Override
	public void onComplete(Bundle values) {
		activity.sinaLoginOnComplete(values);
	}

	@Override
	public void onError(String message) {
		// Error text is shown unchanged as a Crouton in contentView.
		CommonUtils.showTip(activity, R.id.contentView, message);
	}
}
