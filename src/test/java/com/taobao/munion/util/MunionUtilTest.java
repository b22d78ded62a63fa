/*
 * Checks helpers in isolation: UrlParams reading and adding query values, and ObjectBridge handing
 * an object across an intent. It also covers LoginHelper, DeviceInfo and AdSizeUtil, which work
 * from the context AppContext holds, so those tests set it first. The last test copies login
 * cookies from the web view's cookie manager into the persistent cookie store by two routes.
 */
package com.taobao.munion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.taobao.munion.common.AppContext;
import com.umeng.newxp.common.persistence.PersistentCookieStore;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.cookie.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MunionUtilTest {

	@Test
	public void helpersWorkOnTheirOwn() {
		UrlParams params = new UrlParams("http://m.mall.example/list?q=green%20tea&page=2");
		assertEquals("green tea", params.getParam("q"));
		// Adding encodes the space as '+' and leaves a trailing '&' after the new pair.
		assertTrue(params.putParam("sort", "a b").contains("sort=a+b&"));
		params = new UrlParams("http://m.mall.example/list?q=&f=a=b");
		assertEquals("", params.getParam("q"));
		// Only the first '=' separates name from value, and an empty value reads as an empty
		// string.
		assertEquals("a=b", params.getParam("f"));
		// With no query, '?' is added before the pair, and the trailing '&' stays.
		assertEquals("http://m.mall.example/list?page=2&", new UrlParams("http://m.mall.example/list").putParam("page", "2"));

		Intent intent = new Intent();
		Object goods = new Object();
		ObjectBridge.putIntentExtra(intent, "goods", goods);
		assertEquals(goods, ObjectBridge.getIntentExtra(intent, "goods"));
		// A read removes the object, so the second read finds nothing.
		assertNull(ObjectBridge.getIntentExtra(intent, "goods"));
	}

	@Test
	public void accountAndDeviceUseTheHeldContext() {
		Context context = RuntimeEnvironment.getApplication();
		AppContext.getInstance().setContext(context);

		LoginHelper.saveUserInfo("li%20lei", "http://a.example/1.png", "120", "");
		assertEquals("li lei", LoginHelper.getNick());
		assertEquals("120", LoginHelper.getJifenbaoPoint());
		// An empty value saved here reads back as "0".
		assertEquals("0", LoginHelper.getJifenbaoNew());
		assertTrue(LoginHelper.isLoggedIn());
		LoginHelper.clearLogin();
		assertEquals("", LoginHelper.getNick());

		assertEquals(context.getPackageName(), DeviceInfo.getPackageInfo().packageName);
		assertEquals("250x250", AdSizeUtil.getAdSize());
	}

	/** The web view's login cookies reach the cookie store under their names, their values whole. */
	@Test
	public void loginCookiesAreStoredWhole() {
		Context context = RuntimeEnvironment.getApplication();
		AppContext.getInstance().setContext(context);
		// The two passes cover both routes into the store: first cacheLoginCookie with a login
		// URL, then syncLoginCookies, which must report true.
		for (int i = 0; i < 2; i++) {
			LoginHelper.clearLogin();
			CookieManager.getInstance().setCookie("m.mall.example", "_w_tb_nick=tom");
			CookieManager.getInstance().setCookie("m.mall.example", "tk=YWI=");
			if (i == 0) {
				LoginHelper.cacheLoginCookie("http://login.m.mall.example/login");
			} else {
				assertTrue(LoginHelper.syncLoginCookies());
			}
			Map<String, String> stored = new HashMap<String, String>();
			for (Cookie cookie : new PersistentCookieStore(context).getCookies()) {
				stored.put(cookie.getName(), cookie.getValue());
			}
			assertEquals("tom", stored.get("_w_tb_nick"));
			// The value contains '=', so a split at every '=' would shorten it.
			assertEquals("YWI=", stored.get("tk"));
		}
	}
}
