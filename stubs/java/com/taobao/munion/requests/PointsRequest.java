package com.taobao.munion.requests;

import android.content.Context;

import com.taobao.munion.net.HttpResponse2;

/**
 * Stand-in for the ad SDK's points request. There is no ad server: fetch brings no response.
 */
public class PointsRequest {

	public PointsRequest(Context context, boolean autoLogin) {
	}

	public HttpResponse2 fetch() {
		return null;
	}
}
