/*
 * Reads the user's profile from the item object inside the response's result object. It saves the
 * nickname, avatar URL and both point values through LoginHelper, then refreshes the fragment's
 * user info. A missing result or item skips all of this, and failures are only logged.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;
import com.taobao.munion.util.Logger;
import com.taobao.munion.util.LoginHelper;

import org.json.JSONObject;

class MyMunionInfoCallback extends ResponseCallback {

	public MyMunionInfoCallback(MyMunionFragment myMunionFragment,
			Fragment fragmentInPage) {
		super(fragmentInPage);
		this.fragment = myMunionFragment;
	}

	final MyMunionFragment fragment;

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {

		JSONObject jsonRoot = hr.getJsonObject("result");
		if (jsonRoot != null) {
			JSONObject jb = jsonRoot.optJSONObject("item");
			if (jb != null) {
				// optString returns an empty string for absent keys, so missing fields are saved
				// as empty rather than null.
				String nick = jb.optString("usernick");
				String jifenbaoPoint = jb.optString("generalpoint");
				String userid = jb.optString("userid");
				String jifenbaoNew = jb.optString("newpoint");
				Logger.logDebug("jifenbaoPoint = " + jifenbaoPoint
						+ "jifenbaoNew = " + jifenbaoNew);

				String headurl = "http://wwc.taobaocdn.com/avatar/getAvatar.do?userId=${userId}&width=160&height=160&type=sns";
				// The user id replaces the template placeholder; for example, userid 123 yields
				// userId=123 with a 160 by 160 size.
				headurl = headurl.replace("${userId}", userid);
				LoginHelper.saveUserInfo(nick, headurl, jifenbaoPoint,
						jifenbaoNew);
				fragment.refreshUserInfo();
			}
		}

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {
		Logger.logDebug("failed");
	}

}
