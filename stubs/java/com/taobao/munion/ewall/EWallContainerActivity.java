package com.taobao.munion.ewall;

import com.umeng.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the ad SDK's e-wall screen: only the data service it shares with its fragments.
 */
public class EWallContainerActivity {

	public static ExchangeDataService mExchangeDataService;
}
