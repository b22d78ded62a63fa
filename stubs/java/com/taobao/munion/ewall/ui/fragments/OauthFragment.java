package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's OAuth login fragment: the members its web view client uses. No OAuth
 * service is joined, so no address is taken for its answer.
 */
public class OauthFragment extends Fragment {

	AuthHelper authHelper = new AuthHelper();

	void handleOauthResult(String url) {
	}

	/** Tells the OAuth service's answer addresses. */
	static class AuthHelper {
		boolean isOauthUrl(String url) {
			return false;
		}
	}
}
