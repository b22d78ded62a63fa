/*
 * Back stack listener that, on any change, sets the goods detail fragment's favItem to null and
 * then calls reload on the fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.FragmentManager;

class GoodsDetailBackStackListener implements
		FragmentManager.OnBackStackChangedListener {
	final GoodsDetailFragment fragment;

	GoodsDetailBackStackListener(GoodsDetailFragment goodsDetailFragment) {
		this.fragment = goodsDetailFragment;
	}

	@Override
	public void onBackStackChanged() {
		fragment.favItem = null;
		fragment.reload();
	}

}
