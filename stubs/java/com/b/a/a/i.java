/*
 * Stand-in for com.b.a.a.i, loopj's RequestParams under the short name the login module uses:
 * the served com.loopj.android.http.RequestParams with a(key, value) -> put(key, value).
 */
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class i extends RequestParams {

	public void a(String key, String value) {
		put(key, value);
	}
}
