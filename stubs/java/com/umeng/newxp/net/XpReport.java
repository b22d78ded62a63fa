package com.umeng.newxp.net;

import android.content.Context;

import java.util.Map;

import com.umeng.newxp.Promoter;

/**
 * Stand-in for the ad SDK's report of ads shown or clicked. It keeps what its log line tells:
 * the action, the place and the promoters' titles.
 */
public class XpReport {

	private final int action;
	private final int position;
	private final Promoter[] promoters;

	protected XpReport(Builder builder) {
		action = builder.action;
		position = builder.position;
		promoters = builder.promoters;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("action=" + action + " position=" + position + " promoters=");
		for (int i = 0; promoters != null && i < promoters.length; i++) {
			sb.append(i > 0 ? "," : "").append(promoters[i] == null ? null : promoters[i].title);
		}
		return sb.toString();
	}

	public static class Builder {
		int action;
		int position;
		Promoter[] promoters;

		public Builder(Context context) {
		}

		public Builder setAction(int action) {
			this.action = action;
			return this;
		}

		public Builder setPage(int page) {
			return this;
		}

		public Builder setPosition(int position) {
			this.position = position;
			return this;
		}

		public Builder setTimeConsuming(long millis) {
			return this;
		}

		public Builder setLayoutType(int layoutType) {
			return this;
		}

		public Builder setPromoters(Promoter[] promoters) {
			this.promoters = promoters;
			return this;
		}

		public Builder setExtras(Map<String, String> extras) {
			return this;
		}

		public Builder setSlotId(String slotId) {
			return this;
		}

		public Builder setSession(String sessionId, String psid) {
			return this;
		}

		public XpReport build() {
			return new XpReport(this);
		}
	}
}
