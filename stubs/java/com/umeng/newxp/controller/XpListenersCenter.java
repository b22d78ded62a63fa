package com.umeng.newxp.controller;

import java.util.List;

/**
 * Stand-in for the ad SDK's listener types.
 */
public class XpListenersCenter {

	/** Told when the ad data of a view arrives: num is how many ads came. */
	public interface InitializeListener {
		void onReceived(int num);

		void onStartRequestData(int type);
	}

	/** Told the result of a data request: 0 is failure, else data holds the promoters. */
	public interface ExchangeDataRequestListener {
		void dataReceived(int resultCode, List data);
	}
}
