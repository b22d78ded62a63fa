/*
 * Stand-in for com.b.a.a.f, the loopj response handler under the short names the login module's
 * callbacks use: the served loopj TextHttpResponseHandler with onSuccess -> a(String),
 * onFailure -> a(Throwable, String), onStart -> b(), onFinish -> a().
 */
package com.b.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class f extends TextHttpResponseHandler {

	/** success: the response body */
	public void a(String response) {
	}

	/** failure: the error and the response body, if any */
	public void a(Throwable error, String response) {
	}

	/** finish */
	public void a() {
	}

	/** start */
	public void b() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		a(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		a(throwable, responseString);
	}

	@Override
	public void onStart() {
		b();
	}

	@Override
	public void onFinish() {
		a();
	}
}
