package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's fragment of favourites not yet synchronised.
 */
public class FavNotSyncFragment extends Fragment {

	void refreshList() {
	}

	void stopLoadingStatus() {
	}

	/** support-v4 r7 has no nested fragments, so there is no parent. */
	public Fragment getParentFragment() {
		return null;
	}
}
