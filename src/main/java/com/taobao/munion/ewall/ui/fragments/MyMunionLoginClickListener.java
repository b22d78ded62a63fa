/*
 * On click, refreshes the account through LoginHelper and then opens the login web view for a
 * result with request code 2, delivered back to this fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.taobao.munion.common.fragment.FragmentNavigator;
import com.taobao.munion.ewall2.Ewall2LoginWebView;
import com.taobao.munion.util.LoginHelper;

class MyMunionLoginClickListener implements OnClickListener {
	MyMunionLoginClickListener(MyMunionFragment myMunionFragment) {
		this.fragment = myMunionFragment;
	}

	final MyMunionFragment fragment;

	@Override
	public void onClick(View v) {
		LoginHelper.refreshAccount();

		FragmentNavigator.getInstance().navigateForResult(
				Ewall2LoginWebView.class.getName(), 2, fragment);
	}
}
