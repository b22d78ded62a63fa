/*
 * Opens the more-apps screen from a tab screen's menu and waits for the server's list. The
 * half-second pause lets icons load, so the first icon is no longer the hj drawable. A tap on an
 * entry sends its market link out of the app, read back from host.outside.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** More apps (menu 7 of the tab screens): the server's apps with icons, a tap opens the app's link. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMoreActivityTest {

	@Test
	public void listsServerAppsAndOpensLink() {
		Host host = new Host();
		host.start(BaseTabActivity.class);
		host.menu("更多应用");
		assertTrue(host.waitForText("经典课文随身听"));
		assertTrue(host.screen().contains("recommend_text_title TextView \"开心背单词\""));
		host.waitFor(500);
		ImageView icon = (ImageView) host.find("recommend_image_icon");
		assertNotEquals(R.drawable.hj, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
		host.tap("新概念英语");
		assertEquals("market://details?id=com.obretia.nce", host.outside.get(0).getDataString());
	}
}
