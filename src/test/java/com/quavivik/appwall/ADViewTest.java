/*
 * Builds an ADView in a bare activity from attributes holding an exchange key and gone visibility,
 * then loads an ad. Idling the main looper runs whatever the load posted, so the checks see its
 * outcome. The static loader must then exist, and the view keeps its gone visibility.
 */
package com.quavivik.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADViewTest {

	/** The home screen's ad view loads through AdLoader; with no ad received it stays hidden. */
	@Test
	public void adViewLoadsAndStaysHiddenWithoutAds() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ADView adView = new ADView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.exchangeKey, "home-key")
				.addAttribute(android.R.attr.visibility, "gone").build());
		activity.setContentView(adView);
		adView.loadAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ADView.loader);
		assertEquals(View.GONE, adView.getVisibility());
	}
}
