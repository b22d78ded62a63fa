/*
 * One object is both the button's click handler and the OAuthV2 callback, so the authorization
 * result comes back to this listener.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.view.View;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.tencent.weibo.oauthv2.OAuthV2;

/**
 * Tencent Weibo login: OAuth 2 authorization through the Tencent Weibo SDK; its result goes to
 * TenWeiBoOnComplete, an error is shown.
 */
class TenWeiboLoginClickListener implements View.OnClickListener, OAuthV2.Listener {

	final BaseLoginActivity activity;

	TenWeiboLoginClickListener(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The OAuthV2 object is created on the first tap and kept on the activity, so later taps
		// reuse it.
		if (activity.tenWeibo_oAuthV2 == null) {
			activity.tenWeibo_oAuthV2 = new OAuthV2();
		}
		activity.tenWeibo_oAuthV2.authorize(activity, this);
	}

	@Override
	public void onComplete(Intent values) {
		activity.TenWeiBoOnComplete(values);
	}

	@Override
	public void onError(String message) {
		// The SDK's error text is shown unchanged as a Crouton in contentView.
		CommonUtils.showTip(activity, R.id.contentView, message);
	}
}
