/*
 * Intercepts URLs in the OAuth web view. A URL the auth helper recognises is passed to the
 * fragment's result handler and consumed, and any other URL loads normally.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.webview.UrlHandler;

class OauthWebViewClient extends UrlHandler {

	OauthWebViewClient(OauthFragment oauthFragment) {
		this.fragment = oauthFragment;
	}

	final OauthFragment fragment;

	@Override
	public boolean shouldOverrideUrl(String url) {

		if (fragment.authHelper.isOauthUrl(url)) {

			fragment.handleOauthResult(url);

			return true;
		}

		return false;
	}
}
