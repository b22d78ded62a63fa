/*
 * Tests the app wall activity against the replacement server. setUp starts the server if free,
 * clears the cached app list, sets the network online and installs a WallManager listener that
 * logs lifecycle calls. open builds the activity with the intent a WallFrame tap sends, and
 * waitFor alternates sleeps with main-looper idling until the list has rows. The tests check rows
 * and the icon cache, reuse of the cache on a second open, the offline background, and which link
 * a row tap opens.
 */
package com.quavivik.appwall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.appwall.R;
import com.quavivik.appwall.data.AppCache;
import com.quavivik.appwall.data.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppWallActivityTest {

	/**
	 * Filled by the listener in call order. JUnit makes a new test instance per test, so each test
	 * starts with an empty list.
	 */
	private final List<String> lifecycle = new ArrayList<String>();

	@Before
	public void setUp() {
		stubserver.ReplacementServer.startIfFree();
		// A null list forces the first open to fetch from the server.
		AppCache.getInstance().setAppList(null);
		online(true);
		WallManager.setListener(new WallLifecycle() {
			public void onWallCreate(Context context) { lifecycle.add("create"); }
			public void onWallPause(Context context) { lifecycle.add("pause"); }
			public void onWallResume(Context context) { lifecycle.add("resume"); }
		});
	}

	/**
	 * Sets the application's active network to Wi-Fi, with both its detailed and plain state set
	 * to connected or disconnected.
	 */
	private static void online(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/**
	 * Each round sleeps 50 ms so background fetches can reply, then idles the main looper to run
	 * what they posted. After 100 rounds, about five seconds, it fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** What a tap on a WallFrame with isUserUmeng="false" starts. */
	private static ActivityController<AppWallActivity> open() {
		// setup runs create, start and resume, so each open adds create and resume to the
		// lifecycle log.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWallActivity.class)
				.putExtra(AppWallActivity.INTENT_KEY_ISUSERUMENG, false)
				.putExtra(AppWallActivity.INTENT_KEY_UMENGCODE, "wall-code");
		return Robolectric.buildActivity(AppWallActivity.class, intent).setup();
	}

	private static ListView openListed() throws InterruptedException {
		final ListView list = (ListView) open().get().findViewById(R.id.appwall_list);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return list;
	}

	/** The wall lists the server's apps with icons, caches them for the next open, and back closes it. */
	@Test
	public void wallListsServerAppsAndCachesThem() throws InterruptedException {
		ActivityController<AppWallActivity> wall = open();
		final ListView list = (ListView) wall.get().findViewById(R.id.appwall_list);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		// The adapter's first item is the model shown in the first row, so its name and
		// description must match the row's texts.
		final AppInfo first = (AppInfo) list.getAdapter().getItem(0);
		final View row = list.getChildAt(0);
		assertEquals(first.getAppName(), ((TextView) row.findViewById(R.id.recommend_text_title)).getText().toString());
		assertEquals(first.getDesc(), ((TextView) row.findViewById(R.id.recommend_text_desc)).getText().toString());
		// The icon is cached under its URL in a holder whose get() must return the very drawable
		// the row shows, which proves the row uses the cached image.
		waitFor(() -> AppCache.getInstance().getImageCache().containsKey(first.getAppIcon())
				&& ((ImageView) row.findViewById(R.id.recommend_image_icon)).getDrawable()
						== AppCache.getInstance().getImageCache().get(first.getAppIcon()).get());
		assertEquals(list.getAdapter().getCount(), AppCache.getInstance().getAppList().size());

		// A second open with the cache filled shows the same AppInfo object first, so it read the
		// cache rather than fetching again.
		ListAdapter next = ((ListView) open().get().findViewById(R.id.appwall_list)).getAdapter();
		assertSame(first, next.getItem(0));

		// header_back finishes the wall, and pausing the controller fires the pause callback. The
		// second open added its own create and resume, so only the first two entries and the last
		// are checked.
		wall.get().findViewById(R.id.header_back).performClick();
		assertTrue(wall.get().isFinishing());
		wall.pause();
		assertEquals("create", lifecycle.get(0));
		assertEquals("resume", lifecycle.get(1));
		assertEquals("pause", lifecycle.get(lifecycle.size() - 1));
	}

	@Test
	public void offlineWallShowsDefaultBackground() {
		// Offline, the content shows the ad_default background and the list never gets an adapter.
		online(false);
		AppWallActivity wall = open().get();
		View content = wall.findViewById(R.id.apwall_content);
		assertEquals(R.drawable.ad_default, shadowOf(content.getBackground()).getCreatedFromResId());
		assertNull(((ListView) wall.findViewById(R.id.appwall_list)).getAdapter());
	}

	/** A row tap opens the first part of the app's link. */
	@Test
	public void rowTapOpensFirstLink() throws InterruptedException {
		ListView list = openListed();
		AppInfo app = (AppInfo) list.getAdapter().getItem(0);
		// With no activities registered, the started intent is read straight from the application.
		// It is an ACTION_VIEW of the part of linkUrl before the first |, so a|b opens a.
		list.getChildAt(0).performClick();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(app.getLinkUrl().split("\\|")[0], view.getDataString());
	}

	/** Where nothing opens the first part, the row opens the second. */
	@Test
	public void rowTapFallsBackToSecondLink() throws InterruptedException {
		ListView list = openListed();
		AppInfo app = (AppInfo) list.getAdapter().getItem(0);
		// The regex splits on a literal |, and index 1 needs the server's first app to carry two
		// links.
		String second = app.getLinkUrl().split("\\|")[1];
		// Only the second link resolves, to a browser activity made up here. With checkActivities
		// on, starting an intent that nothing resolves throws, so the first link fails and the row
		// falls back to the second.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser.example";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(second)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.getChildAt(0).performClick();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(second, view.getDataString());
	}
}
