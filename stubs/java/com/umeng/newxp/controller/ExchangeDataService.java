package com.umeng.newxp.controller;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad data service of one app key. There is no ad server: a request
 * for data is answered at once with failure (code 0) and no data.
 */
public class ExchangeDataService {

	public int autofill;
	public XpListenersCenter.InitializeListener initializeListener;
	public String slot_id;
	public String sessionId;
	public String psid;
	public int layoutType;
	public String displayType;
	/** Times of the request's stages; [2] and [3] are when views are built. */
	public long[] timeLine = new long[4];

	public ExchangeDataService(String appKey) {
	}

	public long getTimeConsuming() {
		return 0;
	}

	public void requestDataAsyn(Context context, XpListenersCenter.ExchangeDataRequestListener listener) {
		listener.dataReceived(0, null);
	}
}
