/*
 * Click handler on a wall page that opens the favourites group screen through the navigator
 * singleton.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.taobao.munion.common.fragment.FragmentNavigator;

class OpenFavGroupClickListener implements OnClickListener {
	OpenFavGroupClickListener(EWallPageFragment eWallPageFragment) {
		this.fragment = eWallPageFragment;
	}

	final EWallPageFragment fragment;

	@Override
	public void onClick(View v) {
		FragmentNavigator instance = FragmentNavigator.getInstance();
		// Plain navigation: no result is requested, unlike the navigateForResult calls in the
		// sibling listeners.
		instance.navigateTo(FavGroupFragment.class.getName());

	}
}
