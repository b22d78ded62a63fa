/*
 * Click handler that hides the main fragment's search UI by calling setSearchVisible with false.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class ToggleClickListener implements OnClickListener {
	ToggleClickListener(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	public void onClick(View v) {
		EWallMainFragment.setSearchVisible(fragment, false);
	}

}
