/*
 * Builds a WallFrame from an attribute set inside a plain activity and drives its image with touch
 * events. The normal drawable shows at rest and the pressed one shows while the finger is down.
 * Lifting the finger starts AppWallActivity, with the frame's code and flag passed as extras.
 */
package com.quavivik.appwall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quavivik.appwall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallFrameTest {

	/**
	 * Reads back which drawable resource the view was given, so the assertions compare resource
	 * ids rather than drawable objects.
	 */
	private static int shownRes(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static void touch(ImageView image, int action) {
		long now = SystemClock.uptimeMillis();
		// The event lands at (1, 1), inside the view. Down and up are sent as separate calls so
		// the pressed image can be checked between them.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	/** The frame shows its image, swaps it while pressed, and a tap opens the wall with its attributes. */
	@Test
	public void tapOpensWallWithFrameAttributes() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		WallFrame frame = new WallFrame(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.umengCode, "wall-code")
				.addAttribute(R.attr.isUserUmeng, "false")
				.addAttribute(R.attr.normalImage, "@drawable/btn_appwall")
				.addAttribute(R.attr.pressedImage, "@drawable/btn_appwall_pressed").build());
		activity.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView image = (ImageView) frame.findViewById(R.id.wallframe);
		assertEquals(R.drawable.btn_appwall, shownRes(image));

		touch(image, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.btn_appwall_pressed, shownRes(image));
		touch(image, MotionEvent.ACTION_UP);
		// The tap's effects may be posted, so the looper is drained before the image and the
		// started intent are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.btn_appwall, shownRes(image));

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppWallActivity.class.getName(), started.getComponent().getClassName());
		// The default here is true, so the check fails both when the extra is missing and when
		// "false" was not read as false.
		assertFalse(started.getBooleanExtra(AppWallActivity.INTENT_KEY_ISUSERUMENG, true));
		assertEquals("wall-code", started.getStringExtra(AppWallActivity.INTENT_KEY_UMENGCODE));
	}
}
