/*
 * Click handler that removes every suggestion view from the main fragment's suggestion container
 * and then hides the suggestion panel.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class ClearSearchClickListener implements OnClickListener {

	ClearSearchClickListener(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	/**
	 * The main fragment whose package-visible fields this listener changes directly.
	 */
	final EWallMainFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.suggestionContainer.removeAllViews();
		fragment.suggestionView.setVisibility(View.GONE);
	}

}
