package com.taobao.munion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.taobao.munion.common.AppContext;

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
		assertTrue(params.putParam("sort", "a b").contains("sort=a+b&"));

		Intent intent = new Intent();
		Object goods = new Object();
		ObjectBridge.putIntentExtra(intent, "goods", goods);
		assertEquals(goods, ObjectBridge.getIntentExtra(intent, "goods"));
		assertNull(ObjectBridge.getIntentExtra(intent, "goods"));
	}

	@Test
	public void accountAndDeviceUseTheHeldContext() {
		Context context = RuntimeEnvironment.getApplication();
		AppContext.getInstance().setContext(context);

		LoginHelper.saveUserInfo("li%20lei", "http://a.example/1.png", "120", "");
		assertEquals("li lei", LoginHelper.getNick());
		assertEquals("120", LoginHelper.getJifenbaoPoint());
		assertEquals("0", LoginHelper.getJifenbaoNew());
		assertTrue(LoginHelper.isLoggedIn());
		LoginHelper.clearLogin();
		assertEquals("", LoginHelper.getNick());

		assertEquals(context.getPackageName(), DeviceInfo.getPackageInfo2().packageName);
		assertEquals("250x250", AdSizeUtil.getAdSize());
	}
}
