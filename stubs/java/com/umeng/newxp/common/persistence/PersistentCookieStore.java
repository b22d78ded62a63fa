package com.umeng.newxp.common.persistence;

import android.content.Context;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * Stand-in for the ad SDK's cookie store: keeps the cookies in memory.
 */
public class PersistentCookieStore extends BasicCookieStore {

	public PersistentCookieStore(Context context) {
	}
}
