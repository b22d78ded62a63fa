package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.model.FavItem;

/**
 * Stand-in for the ad SDK's favourites list fragment: the members its listeners use.
 */
public class FavListCommonFragment extends Fragment {

	FavItem selectedItem;

	void deleteSelectedAsyc(FavItem item) {
	}

	void removeFavItem(String url, String id) {
	}
}
