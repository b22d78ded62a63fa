package com.umeng.newxp.controller;

import com.umeng.newxp.Promoter;

/**
 * Stand-in for the ad SDK's shown items.
 */
public class ExchangeItems {

	/** A promoter at its place in the list shown. */
	public static class Item {
		public final Promoter promoter;
		public final int index;

		public Item(Promoter promoter, int index) {
			this.promoter = promoter;
			this.index = index;
		}
	}
}
