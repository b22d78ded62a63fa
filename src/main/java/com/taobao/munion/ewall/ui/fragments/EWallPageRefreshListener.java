/*
 * Pull-to-refresh handler for a wall page that loads the page again from its stored URL and
 * request parameters through a PageLoadCallback.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.requests.PageRequest;
import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;
import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;

class EWallPageRefreshListener implements OnRefreshListener {
	EWallPageRefreshListener(EWallPageFragment eWallPageFragment) {
		this.fragment = eWallPageFragment;
	}

	final EWallPageFragment fragment;

	@Override
	public void onRefresh(PullToRefreshBase s) {
		PageLoadCallback callback = new PageLoadCallback(
				fragment, true, true);

		PageRequest request = new PageRequest(
				fragment.pageConfig.requestParams, fragment.pageUrl);

		callback.load(request);

		// isRefreshing is cleared as soon as load returns, not when the response arrives.
		fragment.isRefreshing = false;

	}
}
