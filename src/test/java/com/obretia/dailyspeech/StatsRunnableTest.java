/*
 * Runs StatsRunnable on a plain thread, with the home activity only built and not created. It then
 * polls for up to about five seconds for the log line under the APP_DIR_NAME tag that reports the
 * server's reply of 1.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertTrue;

import com.obretia.dailyspeech.net.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Start-up device info: the home screen's StatsRunnable posts it to the server on its own thread. */
@RunWith(RobolectricTestRunner.class)
public class StatsRunnableTest {

	@Test
	public void postsDeviceInfoOffTheUiThread() {
		Host host = new Host();
		ChooseLanActivity home = Robolectric.buildActivity(ChooseLanActivity.class).get();
		new Thread(new StatsRunnable(home)).start();
		boolean posted = false;
		// Every round rescans all log items for the tag, and the |= keeps a match once it has been
		// seen.
		for (int i = 0; i < 100 && !posted; i++) {
			host.waitFor(50);
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppConfig.APP_DIR_NAME))
				posted |= item.msg.equals("统计发送返回结果：1");
		}
		assertTrue(posted);
	}
}
