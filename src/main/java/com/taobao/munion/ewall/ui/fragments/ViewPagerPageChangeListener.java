/*
 * Keeps the main fragment's tab selection in step with the pager: each selected page index selects
 * the tab at that index. Scroll callbacks do nothing.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ViewPagerPageChangeListener implements OnPageChangeListener {
	ViewPagerPageChangeListener(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// tabs needs an entry at every pager position, or get throws IndexOutOfBoundsException.
		fragment.selectTab(pos, fragment.tabs.get(pos));
	}

}
