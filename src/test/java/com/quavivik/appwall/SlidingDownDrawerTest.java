/*
 * Builds a SlidingDownDrawer with the exchange off in a bare activity, with a connected Wi-Fi
 * network set and the app cache emptied, so the list has to come from the replacement server. A
 * first click on the handle slides the panel down and fills the list, and a second slides it up.
 * The handle's background drawable shows which state the drawer is in.
 */
package com.quavivik.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.quavivik.appwall.data.AppCache;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SlidingDownDrawerTest {

	/**
	 * Reads which drawable resource the handle's background was created from.
	 */
	private static int background(Button handle) {
		return shadowOf(handle.getBackground()).getCreatedFromResId();
	}

	/** The handle slides the panel down, which loads the server's list, and slides it back up. */
	@Test
	public void handleSlidesDownWithServerListAndBackUp() throws InterruptedException {
		stubserver.ReplacementServer.startIfFree();
		// Clearing the cache makes the drawer fetch the list instead of reusing apps left by an
		// earlier test.
		AppCache.getInstance().setApps(null);
		Activity activity = Robolectric.setupActivity(Activity.class);
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		SlidingDownDrawer drawer = new SlidingDownDrawer(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.useExchange, "false").build());
		activity.setContentView(drawer);
		Button handle = (Button) drawer.findViewById(R.id.btn);
		ListView list = (ListView) drawer.findViewById(R.id.list);

		handle.performClick();
		// The fetch replies off the main thread. Each round sleeps, then runs 100 ms of
		// main-looper work to handle what was posted, for up to 100 rounds, about five seconds.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// While open, the handle shows top_switcher_collapsed_background, and the list length
		// matches the cache the fetch filled.
		assertEquals(R.drawable.top_switcher_collapsed_background, background(handle));
		assertTrue(list.getAdapter().getCount() > 0);
		assertEquals(list.getAdapter().getCount(), AppCache.getInstance().getApps().size());

		handle.performClick();
		// One second of looper time lets the slide back up finish before the background is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(R.drawable.top_switcher_expanded_background, background(handle));
	}
}
