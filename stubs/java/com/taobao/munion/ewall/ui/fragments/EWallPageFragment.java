package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import com.taobao.munion.model.ReportParams;
import com.umeng.newxp.view.handler.utils.c;
import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * Stand-in for the ad SDK's e-wall page fragment: the state its adapters and listeners read.
 * Pages come from the ad server, which is absent, so nothing here loads or shows a page.
 */
public class EWallPageFragment extends Fragment {

	BaseEWallAdapter adapter;
	Tab tab = new Tab();
	Session session = new Session();
	PageConfig pageConfig = new PageConfig();
	String pageUrl;
	boolean loading;
	boolean noMoreData;
	boolean isRefreshing;
	View loadingView;
	View footerView;
	View errorView;
	PullToRefreshBase refreshView;
	private final c imageFetcher = new c();

	c getImageFetcher() {
		return imageFetcher;
	}

	void onPageLoaded() {
	}

	void showItems(List items, boolean firstPage) {
	}

	void showEmpty() {
	}

	void loadMore() {
	}

	/** The tab this page shows. */
	static class Tab {
		ReportParams reportParams;
	}

	/** How the page is requested. */
	static class PageConfig {
		ReportParams requestParams;
	}

	/** The server session of the page: its id, tab and the last page loaded. */
	public static class Session {
		private String sid = "";
		private String tabId;
		private int page;

		public String getSid() {
			return sid;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public String getTabId() {
			return tabId;
		}

		public int getPage() {
			return page;
		}
	}
}
