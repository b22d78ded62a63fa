/*
 * Simulates the Android device around the app under Robolectric. Intents the app starts become
 * activities on Host's own back stack, or are kept in outside when no activity of the app matches
 * them. settle() runs the main looper, starts the requested activities, destroys finishing ones
 * and delivers results to the activity below them. Every input (tap, hold, release, type, say,
 * back, menu, date, broadcast) acts through views, keys or shadows and then calls settle(), so the
 * stack is consistent after each step. screen() renders all of this as text for assertions, and
 * the tabs of a TabActivity are run by hand alongside their parent.
 */
package com.obretia.dailyspeech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The device around the app under Robolectric: it starts activities from the intents the app sends,
 * keeps their stack, delivers results, and offers a finger (tap, hold, release, type), keys (back,
 * menu), a microphone (say: what the speech recogniser hears) and the screen as text. It calls no
 * method of the app in place of a touch. Used by the start command (AppConsole) and by the tests.
 */
public class Host {
	/**
	 * One activity on the back stack, with the intent that started it and the request code its
	 * result goes to. A code of -1 means no result is delivered.
	 */
	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final int requestCode;
		/** A TabActivity's tabs by tag, and the one shown. */
		final Map<String, Tab> tabs = new LinkedHashMap<>();
		Tab shown;

		Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
		}
	}

	/** A tab's activity, run as LocalActivityManager runs it; state 0 destroyed, 1 stopped, 2 paused, 3 resumed. */
	private static class Tab {
		final ActivityController<? extends Activity> controller;
		/**
		 * A tab is built through create, start and postCreate, which makes paused its starting
		 * state until showTab resumes it.
		 */
		int state = 2;

		Tab(ActivityController<? extends Activity> controller) {
			this.controller = controller;
		}

		/**
		 * Walks the lifecycle one transition at a time from the current state toward the target.
		 * For example, stopped (1) to resumed (3) restarts and then resumes, and resumed (3) to
		 * destroyed (0) pauses, stops and destroys.
		 */
		void move(int to) {
			if (state == 1 && to >= 2) {
				controller.restart();
				state = 2;
			}
			if (state == 2 && to == 3) {
				controller.resume();
			}
			if (state == 3 && to <= 2) {
				controller.pause();
			}
			if (state >= 2 && to <= 1) {
				controller.stop();
			}
			if (to == 0) {
				controller.destroy();
			}
			state = to;
		}
	}

	public final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The back stack, bottom first; the last entry is the top activity.
	 */
	private final List<Entry> stack = new ArrayList<>();
	/** Intents for other apps (browser, share, installer...), newest last. */
	public final List<Intent> outside = new ArrayList<>();
	/**
	 * The toast count at construction or at the last seen() call. screen() reports a toast only
	 * when more toasts have been shown since.
	 */
	private int toasts = ShadowToast.shownToastCount();
	/** The view a finger holds, and what the user said meanwhile. */
	private View held;
	/**
	 * Words said while a finger is down, answered by release().
	 */
	private String heard;
	/** Samples the microphone has delivered. */
	public final AtomicLong micSamples = new AtomicLong();

	/** A phone on Wi-Fi with a speech recogniser, whose player knows every file's length. */
	public Host() {
		stubserver.ReplacementServer.startIfFree();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// Sets both the Wi-Fi entry and the active network, so the app sees Wi-Fi connected
		// whether it asks by network type or for the active network.
		shadowOf(cm).setActiveNetworkInfo(wifi);
		ResolveInfo recogniser = new ResolveInfo();
		recogniser.serviceInfo = new ServiceInfo();
		recogniser.serviceInfo.packageName = "com.example.voice";
		recogniser.serviceInfo.name = "Recogniser";
		// Registers a recognition service with the package manager, so the app finds a speech
		// recogniser installed.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recogniser);
		ShadowMediaPlayer.setMediaInfoProvider(Host::mediaInfo);
		// Every AudioRecord the app opens reads from this Host's silent microphone.
		ShadowAudioRecord.setSourceProvider(this::microphone);
	}

	/** Silence, as fast as it is spoken: a read of n samples takes n / rate seconds. */
	private ShadowAudioRecord.AudioRecordSource microphone(AudioRecord record) {
		return new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					// Sleeps as long as the samples would take in real time. For example, 1600
					// samples at 16000 Hz mono sleep 1600 * 1000 / 16000 / 1 = 100 ms.
					Thread.sleep(size * 1000L / record.getSampleRate() / record.getChannelCount());
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				micSamples.addAndGet(size);
				return size;
			}
		};
	}

	private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
		File file = new File(source.toString());
		// about one second a 16 kB, as 8 kHz 16-bit audio
		int duration = file.exists() ? Math.max(1000, (int) (file.length() / 16)) : 3000;
		return new ShadowMediaPlayer.MediaInfo(duration, 0);
	}

	/** Starts an activity of the app as the launcher or another app would. */
	public Activity start(Intent intent) {
		// Request code -1, so nothing is returned to the activity below when this one finishes.
		open(intent, -1);
		settle();
		return top();
	}

	public Activity start(Class<? extends Activity> cls) {
		return start(new Intent(app, cls));
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/**
	 * An explicit intent for this app's package is loaded by its class name. An implicit one is
	 * rerouted to the first matching activity in the app's own package. Anything else, including
	 * explicit intents for other packages, goes to outside.
	 */
	private void open(Intent intent, int requestCode) {
		ComponentName component = intent.getComponent();
		Class<? extends Activity> cls = null;
		if (component != null && app.getPackageName().equals(component.getPackageName())) {
			try {
				cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		} else if (component == null) {
			for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
				if (app.getPackageName().equals(info.activityInfo.packageName)) {
					open(new Intent(intent).setClassName(app, info.activityInfo.name), requestCode);
					return;
				}
			}
		}
		if (cls == null) {
			outside.add(intent);
			return;
		}
		Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// A finishing activity below is neither paused nor stopped here, because settle() destroys
		// it.
		if (below != null && !below.controller.get().isFinishing()) {
			below.controller.pause();
			// The activity below pauses before the new one is created, and stops only after the
			// new one is resumed, in the same order Android uses.
			children(below, 2);
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
		// one that finishes in onCreate is never started or shown
		if (!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
		}
		stack.add(new Entry(controller, intent, requestCode));
		if (below != null && !below.controller.get().isFinishing()) {
			below.controller.stop();
			children(below, 1);
		}
	}

	/** Runs the main looper until the app is idle, then starts and ends activities as the system does. */
	public void settle() {
		// At most 50 rounds, so an app that keeps starting or finishing activities cannot loop
		// forever. A round with no change ends the loop early.
		for (int round = 0; round < 50; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			// A newly shown tab counts as a change, because its activity may post work or start
			// activities of its own.
			boolean changed = !stack.isEmpty() && showTab(stack.get(stack.size() - 1));
			IntentForResult next;
			// Drains every activity start the app requested since the last round, in the order the
			// requests were made.
			while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
				open(next.intent, next.requestCode);
				changed = true;
			}
			// Walks from the top down, so removing an entry keeps the lower indexes valid.
			for (int i = stack.size() - 1; i >= 0; i--) {
				Entry entry = stack.get(i);
				Activity activity = entry.controller.get();
				if (!activity.isFinishing()) {
					continue;
				}
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				entry.controller.pause().stop().destroy();
				children(entry, 0);
				if (wasTop && !stack.isEmpty()) {
					Entry parent = stack.get(stack.size() - 1);
					// Only an activity started for a result, with a request code of 0 or more,
					// reports its result code and data to the activity now on top.
					if (entry.requestCode >= 0) {
						shadowOf(parent.controller.get()).receiveResult(entry.intent,
								shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
					}
					// The uncovered activity restarts and resumes, and its shown tab comes up with
					// it.
					parent.controller.restart().resume();
					children(parent, 3);
				}
				changed = true;
			}
			if (!changed) {
				return;
			}
		}
	}

	/** A TabActivity's tabs follow it as LocalActivityManager moves them: the shown one all the way, the others no further up. */
	private static void children(Entry entry, int state) {
		for (Tab tab : entry.tabs.values()) {
			// For example, when the parent pauses (2), the shown tab pauses too, but an already
			// stopped tab (1) stays stopped, since min(1, 2) is 1.
			tab.move(tab == entry.shown ? state : Math.min(tab.state, state));
		}
	}

	/**
	 * Robolectric's TabHost only records its tabs: the host runs the current tab's activity as
	 * LocalActivityManager does, its window in the tab content, and pauses the tab it leaves.
	 */
	private boolean showTab(Entry entry) {
		if (!(entry.controller.get() instanceof TabActivity) || entry.controller.get().isFinishing()) {
			return false;
		}
		TabActivity activity = (TabActivity) entry.controller.get();
		// A tab host with no current tab has nothing to run yet.
		if (activity.getTabHost().getCurrentTab() < 0) {
			return false;
		}
		TabHost.TabSpec spec = shadowOf(activity.getTabHost()).getCurrentTabSpec();
		Tab tab = spec == null ? null : entry.tabs.get(spec.getTag());
		// The current tab is already shown, so the result is no change and settle() can finish.
		if (spec == null || (tab != null && tab == entry.shown)) {
			return false;
		}
		if (entry.shown != null) {
			// The tab being left is paused and hidden, not stopped, and its view stays in the tab
			// content.
			entry.shown.move(2);
			entry.shown.controller.get().getWindow().getDecorView().setVisibility(View.GONE);
		}
		if (tab == null) {
			// The tab's activity is created on first show only, from the intent in its spec, and
			// is then kept by tag and reused.
			Intent intent = shadowOf(spec).getContentAsIntent();
			try {
				tab = new Tab(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).create().start().postCreate(null));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			entry.tabs.put(spec.getTag(), tab);
			((ViewGroup) activity.findViewById(android.R.id.tabcontent)).addView(tab.controller.get().getWindow().getDecorView());
		}
		entry.shown = tab;
		tab.controller.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
		tab.move(3);
		return true;
	}

	/** Lets the app's background work (network, recorder, player) run for a while; its clock keeps pace. */
	public void waitFor(long millis) {
		// Alternates real 50 ms sleeps, which let background threads work, with advancing the main
		// looper's clock by the same 50 ms. Delayed messages therefore fire in step with real
		// time.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			settle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
		settle();
	}

	/** Waits, up to ten seconds, until the screen text contains the given text. */
	public boolean waitForText(String text) {
		// Up to 200 rounds of at least 50 ms each, about ten seconds in all.
		for (int i = 0; i < 200; i++) {
			if (screen().contains(text)) {
				return true;
			}
			waitFor(50);
		}
		return false;
	}

	private Dialog dialog() {
		Dialog latest = ShadowDialog.getLatestDialog();
		// Only a dialog still showing counts. If the latest dialog was dismissed, there is no
		// dialog, even when an older one is still showing.
		return latest != null && latest.isShowing() ? latest : null;
	}

	private List<View> views() {
		List<View> all = new ArrayList<>();
		// Dialog views come first, so find() prefers a dialog's view over a view behind it.
		Dialog dialog = dialog();
		if (dialog != null) {
			collect(dialog.getWindow().getDecorView(), all);
		}
		if (top() != null) {
			collect(top().getWindow().getDecorView(), all);
		}
		return all;
	}

	private static void collect(View view, List<View> into) {
		// Hidden views are skipped along with all their children, so a hidden tab's views never
		// match.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		into.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), into);
			}
		}
	}

	private String idName(View view) {
		// Only ids in the app's own resource package, with top byte 0x7f, get a name. Framework
		// ids and ids without a resource give null.
		if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
			return null;
		}
		try {
			return app.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The visible view with this id name or this text, in a dialog first. */
	public View find(String what) {
		for (View view : views()) {
			if (what.equals(idName(view))
					|| (view instanceof TextView && what.equals(((TextView) view).getText().toString()))) {
				return view;
			}
		}
		throw new IllegalArgumentException("no visible view " + what);
	}

	/** A finger on the view, at this fraction of its width from the left, half way down. */
	private void touch(View view, int action, float across) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are relative to the view. For example, across 0.25 on a 200-pixel-wide view
		// touches x = 50, half way down.
		MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() * across, view.getHeight() / 2f, 0);
		boolean taken = view.dispatchTouchEvent(event);
		// as the window does: a touch the view does not take goes to its parents, then to the activity
		for (View parent = view; !taken && parent.getParent() instanceof View;) {
			parent = (View) parent.getParent();
			taken = parent.onTouchEvent(event);
		}
		// The activity gets the touch only when the view sits in its window, not in a dialog's.
		if (!taken && top() != null && view.getRootView() == top().getWindow().getDecorView()) {
			top().onTouchEvent(event);
		}
		event.recycle();
	}

	/** A finger taps the view (a list row is tapped as a row, unless the row takes clicks itself). */
	public void tap(String what) {
		tap(what, 0.5f);
	}

	/** A tap at this fraction of the view's width from its left edge (a star of a rating bar). */
	public void tap(String what, float across) {
		View view = find(what);
		View row = view;
		// Climbs to the ancestor whose parent is an AdapterView; that ancestor is the list row.
		while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		// Rows with their own click listener, and views outside any list, get a real down and up
		// touch instead.
		if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			touch(view, MotionEvent.ACTION_DOWN, across);
			touch(view, MotionEvent.ACTION_UP, across);
		}
		settle();
	}

	public void hold(String what) {
		// The view stays held until release(), and say() uses it to decide when the words are
		// answered.
		held = find(what);
		touch(held, MotionEvent.ACTION_DOWN, 0.5f);
		settle();
	}

	/** The finger lifts; the recogniser answers what was said meanwhile a second later. */
	public void release(String what) {
		touch(find(what), MotionEvent.ACTION_UP, 0.5f);
		held = null;
		settle();
		if (heard != null) {
			// The one-second wait is the recogniser's delay between the finger lifting and the
			// answer.
			waitFor(1000);
			hear(heard);
			heard = null;
		}
	}

	public void type(String what, String text) {
		EditText field = (EditText) find(what);
		field.requestFocus();
		field.setText(text);
		settle();
	}

	/**
	 * The speech recogniser hears these words. Said while a finger holds a view, they take their
	 * time (the microphone records meanwhile) and are answered when it lifts.
	 */
	public void say(String words) {
		// With no finger down, the words are answered at once.
		if (held == null) {
			hear(words);
			return;
		}
		heard = words;
		// For example, five characters take 1000 + 250 = 1250 ms, while the microphone keeps
		// recording.
		waitFor(1000 + 50L * words.length());
	}

	private void hear(String words) {
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
		ShadowSpeechRecognizer recogniser = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		// A recogniser the app already destroyed gets no results.
		if (!recogniser.isDestroyed()) {
			recogniser.triggerOnResults(results);
		}
		settle();
	}

	/** The back key. */
	public void back() {
		Dialog dialog = dialog();
		// pressed and released, so the screen's onKeyDown and the dialog's key listener see it; a dialog
		// opened on the press takes the focus, so the screen gets the release cancelled
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (dialog != null) {
			dialog.dispatchKeyEvent(down);
			dialog.dispatchKeyEvent(up);
		} else {
			top().dispatchKeyEvent(down);
			// If the press opened a dialog, the activity gets the release marked cancelled.
			top().dispatchKeyEvent(dialog() == null ? up : KeyEvent.changeFlags(up, KeyEvent.FLAG_CANCELED));
		}
		settle();
	}

	private Menu menu() {
		// A fresh menu is built on every call from the top activity's create and prepare
		// callbacks, so its items reflect the current state.
		Menu menu = new RoboMenu(top());
		top().onCreateOptionsMenu(menu);
		top().onPrepareOptionsMenu(menu);
		return menu;
	}

	/** The menu key, then the item with this title. */
	public void menu(String title) {
		Menu menu = menu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(String.valueOf(item.getTitle()))) {
				// Delivered as an options-panel selection, the way a real menu key and item tap
				// reach the activity.
				top().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("no menu item " + title);
	}

	/** Sets the open date picker to yyyy-MM-dd and presses its OK button. */
	public void date(String date) {
		// Requires an open date picker as the latest showing dialog; any other dialog fails the
		// cast.
		DatePickerDialog picker = (DatePickerDialog) dialog();
		String[] part = date.split("-");
		// DatePicker months count from 0, so 2012-05-01 sets month 4.
		picker.updateDate(Integer.parseInt(part[0]), Integer.parseInt(part[1]) - 1, Integer.parseInt(part[2]));
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	public void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		settle();
	}

	/** The screen as text: activity, visible views, dialog, last toast, options menu, other apps' intents, notifications. */
	public String screen() {
		// Each view gives a line such as two spaces followed by id, class and quoted text, with -
		// when there is no id. Views with neither id nor text are left out, and newlines in the
		// text are written as \n.
		StringBuilder out = new StringBuilder();
		Activity top = top();
		out.append("activity: ").append(top == null ? "(none)" : top.getClass().getSimpleName()).append('\n');
		for (View view : views()) {
			String id = idName(view);
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
			if (id == null && (text == null || text.length() == 0)) {
				continue;
			}
			out.append("  ").append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (text != null && text.length() > 0) {
				out.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
			}
			if (!view.isEnabled()) {
				out.append(" disabled");
			}
			if (view instanceof Checkable && ((Checkable) view).isChecked()) {
				out.append(" checked");
			}
			out.append('\n');
		}
		Dialog dialog = dialog();
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			out.append("dialog: ").append(shadowOf(alert).getTitle()).append(" / ").append(shadowOf(alert).getMessage());
			// Lists the visible buttons in positive, neutral, negative order.
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
				if (alert.getButton(which) != null && alert.getButton(which).getVisibility() == View.VISIBLE) {
					out.append(" [").append(alert.getButton(which).getText()).append(']');
				}
			}
			out.append('\n');
		} else if (dialog != null) {
			out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
		}
		// Only the newest toast is shown, and only if one appeared since construction or the last
		// seen() call.
		if (ShadowToast.shownToastCount() > toasts) {
			out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		if (top != null) {
			Menu menu = menu();
			if (menu.size() > 0) {
				out.append("menu:");
				for (int i = 0; i < menu.size(); i++) {
					out.append(" [").append(menu.getItem(i).getTitle()).append(']');
				}
				out.append('\n');
			}
		}
		for (Intent intent : outside) {
			out.append("other app: ").append(intent.getAction()).append(' ')
					.append(intent.getDataString() == null ? "" : intent.getDataString()).append('\n');
		}
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			// The saved intent of the notification's pending intent shows what tapping the
			// notification would open.
			Intent opens = notification.contentIntent == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
			out.append("notification: ").append(shadowOf(notification).getContentTitle()).append(" / ")
					.append(shadowOf(notification).getContentText())
					.append(opens == null ? "" : " -> " + opens.getAction() + ' ' + opens.getDataString()).append('\n');
		}
		return out.toString();
	}

	/** Marks what the screen has shown so far as seen (toasts, other apps' intents). */
	public void seen() {
		// Later screen() calls report only toasts and outside intents that come after this call.
		toasts = ShadowToast.shownToastCount();
		outside.clear();
	}
}
