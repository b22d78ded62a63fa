package com.umeng.newxp.controller;

import android.content.Context;

/**
 * Stand-in for the ad SDK's handler of a click on an ad. No ad service is joined, so a click
 * opens nothing.
 */
public class ClickDispatcher {

	public static void dispatch(ExchangeItems.Item item, Context context, ExchangeDataService dataService,
			boolean fromDialog, int position) {
	}
}
