package com.umeng.newxp.net;

import android.content.Context;

import java.util.Map;

import com.umeng.newxp.Promoter;

/**
 * Stand-in for the ad SDK's report under its short name: an XpReport, built by m.a.
 */
public class m extends XpReport {

	m(a builder) {
		super(builder);
	}

	/** XpReport.Builder under short names: a(int) action, b position, d layout, a(Promoter[]), a() build. */
	public static class a extends XpReport.Builder {

		public a(Context context) {
			super(context);
		}

		public a a(int action) {
			setAction(action);
			return this;
		}

		public a b(int position) {
			setPosition(position);
			return this;
		}

		public a d(int layoutType) {
			setLayoutType(layoutType);
			return this;
		}

		public a c(String id) {
			return this;
		}

		public a a(Promoter[] promoters) {
			setPromoters(promoters);
			return this;
		}

		public a g(String keyword) {
			return this;
		}

		public a f(Map<String, String> extras) {
			setExtras(extras);
			return this;
		}

		public a a(String category) {
			return this;
		}

		public a a(String tabId, String pageType) {
			return this;
		}

		public m a() {
			return new m(this);
		}
	}
}
