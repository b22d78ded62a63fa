/*
 * Tests call start in setUp and finish in tearDown, drive screens with type and click, and step on
 * with nextStarted or follow. They poll with waitFor for anything that arrives asynchronously. The
 * replacement server and Crouton's queue are static and shared by every test in the run, which is
 * why start empties one and finish the other.
 */
package com.quavivik.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.ReplacementServer;

/** What the login tests share: Wi-Fi on, waiting for server replies, reading and following screens. */
final class Screens {

	/** Before each test: the replacement server, emptied, and Wi-Fi on. */
	static void start() {
		ReplacementServer.startIfFree();
		// Clears whatever the previous test left on the server.
		ReplacementServer.reset();
		wifiOn();
	}

	/** After each test: Crouton's queue outlives the test's looper, so it is emptied. */
	static void finish() {
		Crouton.cancelAllCroutons();
	}

	static void wifiOn() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Registers a connected Wi-Fi network with the shadow connectivity manager, so a
		// connectivity check in the app sees a connection.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Runs the main looper until the condition holds, at most 10 s: replies come from loopj's
	 * threads, and the clock moves on so that timed steps (countdowns, one Crouton after another) run.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each round advances the looper clock by 100 ms and runs what is due, then tests the
			// condition; rounds are 10 ms of real time apart.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean())
				return;
			// The deadline is checked only after the condition fails, so a condition that already
			// holds still returns.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure rather than being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** Whether a text view of the activity's window shows the text (Crouton tips included). */
	static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	private static boolean shows(View view, String text) {
		// A match needs the whole text to be equal; a view whose text merely contains the string
		// does not count.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return true;
		// Children are searched depth first, and the search stops at the first match.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	/**
	 * Sets the text directly without key events; the id must name a TextView, EditText included.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The class name of the activity that the screen starts next (waits for it). */
	static String nextStarted(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// Peeks again so the intent stays queued for follow, which consumes it.
		return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
	}

	/** Opens the activity that the screen started, with its intent. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		assertEquals(type.getName(), nextStarted(from));
		// Takes the intent off the queue, so a later call sees the screen's following start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A GET of one act on the replacement server, as the app would send it. */
	static String act(String query) throws Exception {
		// Returns the raw reply body, which callers search for fields such as "code":"0".
		try (InputStream in = new URL("http://login.example/service/android/login.ashx?" + query).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * The class name nextStarted returns when a screen goes to the app's home.
	 */
	static final String HOME = "com.obretia.dailyspeech.WelcomeActivity";
}
