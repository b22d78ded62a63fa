package com.umeng.newxp.common.persistence;

import android.content.Context;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Stand-in for the ad SDK's cookie store: keeps the cookies in memory, shared by every instance for
 * the process's lifetime, as the persistent store shares them through its file.
 */
public class PersistentCookieStore {
	private static final BasicCookieStore COOKIES = new BasicCookieStore();

	public PersistentCookieStore(Context context) {
	}

	public void addCookie(Cookie cookie) {
		COOKIES.addCookie(cookie);
	}

	public List<Cookie> getCookies() {
		return COOKIES.getCookies();
	}

	public void clear() {
		COOKIES.clear();
	}
}
