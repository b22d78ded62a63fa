package com.umeng.newxp.net;

import android.content.Context;
import android.util.Log;

import com.umeng.newxp.common.ExchangeConstants;

/**
 * Stand-in for the ad SDK's report sender. There is no ad server: the report is written to the
 * log instead of being sent.
 */
public class XpReportClient {

	public XpReportClient(Context context) {
	}

	public void sendAsync(XpReport report, Object listener) {
		Log.i(ExchangeConstants.LOG_TAG, "report " + report);
	}
}
