package com.umeng.newxp.common;

import java.util.HashMap;
import java.util.Map;

import com.umeng.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the ad SDK's collector of report details for an app key; it collects none.
 */
public class c_2 {

	public static Map<String, String> a(String appKey, ExchangeDataService dataService) {
		return new HashMap<String, String>();
	}
}
