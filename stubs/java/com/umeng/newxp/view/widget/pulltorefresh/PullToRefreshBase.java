package com.umeng.newxp.view.widget.pulltorefresh;

/**
 * Stand-in for the ad SDK's pull-to-refresh view: its listener and the end of a refresh.
 */
public class PullToRefreshBase {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	public void onRefreshComplete() {
	}
}
