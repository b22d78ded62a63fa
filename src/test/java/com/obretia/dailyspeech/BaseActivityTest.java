/*
 * Drives the base screen's options menu through Host, with one test per menu job. The jobs are the
 * about screen, the help link that hands a store page to another app, emptying the app's media
 * folder, and downloading an update that goes to the package installer. Each test starts a fresh
 * Host on BaseActivity. The replacement server is reset after each test, so a latest version set
 * by one test does not carry into the next.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.obretia.dailyspeech.net.FileUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The options menu's own jobs, through the menu of the base screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		host.start(BaseActivity.class);
	}

	@After
	public void tearDown() {
		ReplacementServer.reset();
	}

	@Test
	public void aboutShowsVersionAndCloseOnTouch() {
		host.menu("关于");
		// The whole screen text is the assertion message, so a failure shows what was on screen.
		assertTrue(host.screen(), host.screen().contains("tv_about_vername TextView \"版本：V1.0\""));
		host.tap("tv_about_vername");
		// Tapping the version text closes the about screen, which leaves the base screen on top
		// again.
		assertTrue(host.top() instanceof BaseActivity);
	}

	@Test
	public void helpTextOpensVoiceSearchStorePage() {
		host.menu("帮助信息");
		host.tap("tv_help_voice");
		// The store page belongs to no activity of this app, so Host keeps the intent in outside
		// instead of starting it.
		Intent store = host.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.google.android.voicesearch", store.getDataString());
	}

	@Test
	public void clearCacheEmptiesAppFolder() throws Exception {
		File media = new File(FileUtil.sdRoot + "YesHJ/media/1.mp3");
		media.getParentFile().mkdirs();
		media.createNewFile();
		host.menu("清除缓存");
		assertTrue(host.screen().contains("toast: 缓存清除成功！"));
		assertEquals(0, new File(FileUtil.sdRoot + "YesHJ").list().length);
	}

	@Test
	public void updateDownloadsApkAndStartsInstall() {
		ReplacementServer.setLatestVersion(2);
		host.menu("检查更新");
		host.tap("更新");
		// Polls up to 100 times with 100 ms waits, about ten seconds, because the download runs in
		// the background before the install intent is sent.
		for (int i = 0; i < 100 && host.outside.isEmpty(); i++)
			host.waitFor(100);
		File apk = new File(FileUtil.sdRoot + "YesHJ/apk/DailySpeech.apk");
		assertTrue(apk.length() > 0);
		assertEquals(Uri.fromFile(apk), host.outside.get(0).getData());
		assertEquals("application/vnd.android.package-archive", host.outside.get(0).getType());
	}
}
