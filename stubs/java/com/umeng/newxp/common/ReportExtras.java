package com.umeng.newxp.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.umeng.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the ad SDK's collector of device details sent with a report; it collects none.
 */
public class ReportExtras {

	public static Map<String, String> collect(Context context, ExchangeDataService dataService) {
		return new HashMap<String, String>();
	}
}
