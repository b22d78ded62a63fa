/*
 * One AsyncHttpClient is shared by every call for the life of the process, so a setting changed on
 * it applies to all requests made here.
 */
package com.quavivik.loginmodule.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 异步请求（loopj）：回调在发起请求的线程上执行
 */
public class HttpHelper {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler handler) {
		// Returns at once. The handler's callbacks report the outcome later.
		client.get(url, handler);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}
}
