/*
 * Click handler that calls reload on the main wall fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener {
	ReloadClickListener(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.reload();
	}

}
