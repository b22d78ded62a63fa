/*
 * Checks three ways of showing text promoters from an ExchangeDataService: a spannable line with
 * one click span per title, a view flipper adapter that rotates titles, and a web view marquee.
 * The data service is replaced by one that answers at once with the test's promoter list.
 */
package com.umeng.newxp.view.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.XpListenersCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLinkTest {

	private final List<Promoter> promoters = new ArrayList<Promoter>();

	/** The data service hands over the promoters the ad server would send. */
	private final ExchangeDataService service = new ExchangeDataService("key") {
		@Override
		public void requestDataAsyn(Context context, XpListenersCenter.ExchangeDataRequestListener listener) {
			// Answers synchronously on the calling thread, so the views hold their data as soon as
			// they ask.
			listener.dataReceived(1, promoters);
		}
	};

	private void promote(String... titles) {
		for (String title : titles) {
			Promoter promoter = new Promoter();
			// Every promoter gets the same display type, size and colour, so only the title and
			// URL differ.
			promoter.display_type = 2;
			promoter.title = title;
			promoter.url = "http://shop.example/" + title;
			promoter.text_size = "16";
			promoter.text_color = "#ff0000";
			promoters.add(promoter);
		}
	}

	@Test
	public void spannableTextMakesEachTitleClickable() {
		promote("Tea", "Pot");
		SpannableString text = new SpannableTextBuilder(service).buildSpannable(promoters);
		assertEquals("Tea | Pot", text.toString());
		// In "Tea | Pot" the first title spans 0 to 3, the separator 3 to 6 and the second title 6
		// to 9. Each title range holds exactly one click span.
		assertEquals(1, text.getSpans(0, 3, ClickableSpan.class).length);
		assertEquals(1, text.getSpans(6, 9, ClickableSpan.class).length);
	}

	@Test
	public void flipperShowsAndFlipsThePromoters() {
		promote("Tea", "Pot", "Cup");
		service.displayType = "text";
		FrameLayout container = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());

		TextFlipAdapter adapter = new TextFlipAdapter(container.getContext(), container, 0, service);
		// The adapter puts its flipper in the container as the first child and starts it flipping
		// with two title views loaded.
		ViewFlipper flipper = (ViewFlipper) container.getChildAt(0);
		assertTrue(flipper.isFlipping());
		assertEquals("Tea", ((TextView) flipper.getChildAt(0)).getText().toString());
		assertEquals("Pot", ((TextView) flipper.getChildAt(1)).getText().toString());

		// a flip: the second title shows, and once the first has slid out it takes the third
		flipper.showNext();
		adapter.onAnimationEnd(flipper.getOutAnimation());
		assertEquals("Cup", ((TextView) flipper.getChildAt(0)).getText().toString());
	}

	@Test
	public void marqueeRendersLinksOnceSized() {
		promote("Tea", "Pot");
		MarqueeWebView view = new MarqueeWebView(Robolectric.buildActivity(Activity.class).setup().get());
		view.setData(service, promoters);
		// The HTML is loaded only once a size is known, so the test reports 480 by 40 directly.
		view.onSizeChanged(480, 40, 0, 0);
		String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("native://number_1") && html.contains("Pot"));
	}
}
