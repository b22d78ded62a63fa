/*
 * Handles the result of a favourites sync request, and either way clears the stored token first.
 * On success it refreshes the list and shows a completion toast. On failure it stops loading.
 * Error code 724 shows an expired-login toast and opens the OAuth screen, whose result goes to the
 * parent favourites group fragment under request code 1. Any other code shows a retry toast.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.taobao.munion.common.AppContext;
import com.taobao.munion.common.fragment.FragmentNavigator;
import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;

class FavNotSyncCallback extends ResponseCallback {

	public FavNotSyncCallback(FavNotSyncFragment favNotSyncFragment,
			Fragment fragmentInPage) {
		super(fragmentInPage);
		this.fragment = favNotSyncFragment;
	}

	final FavNotSyncFragment fragment;

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {
		AppContext.getInstance().setToken(null);
		fragment.refreshList();
		Toast.makeText(fragment.getActivity(), "同步已完成", Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {
		AppContext.getInstance().setToken(null);
		int error_code = er.getErrorCode();
		fragment.stopLoadingStatus();

		// The cast needs the parent fragment to be a FavGroupFragment; any other parent throws
		// ClassCastException.
		if (724 == error_code) {
			Toast.makeText(fragment.getActivity(), "登录身份过期，请重新登录!",
					Toast.LENGTH_SHORT).show();
			FragmentNavigator.getInstance().navigateForResult(
					OauthFragment.class.getName(), 1,
					(FavGroupFragment) fragment.getParentFragment());

		} else {		
			Toast.makeText(fragment.getActivity(), "同步失败,请重试!", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
