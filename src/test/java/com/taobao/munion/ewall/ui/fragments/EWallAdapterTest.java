/*
 * Builds an EWallPageFragment in a FragmentActivity and feeds two products to the grid and list
 * adapters. It checks the price and sales text each cell shows and that a click logs a report with
 * the product's position and title. The list click also opens a dialog titled with the product
 * URL.
 */
package com.taobao.munion.ewall.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obretia.dailyspeech.R;
import com.taobao.munion.model.Product;
import com.taobao.munion.model.ReportParams;
import com.umeng.newxp.common.ExchangeConstants;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EWallAdapterTest {

	@Test
	public void adaptersShowProductsAndReportClicks() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		EWallPageFragment fragment = new EWallPageFragment();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commit();
		// Runs the add at once, so the fragment is attached before its tab field is used below.
		activity.getSupportFragmentManager().executePendingTransactions();
		// An empty JSON object gives report parameters with no values, so only the ends of the
		// report lines are checked.
		fragment.tab.reportParams = new ReportParams(new JSONObject());
		List products = Arrays.asList(
				new Product(new JSONObject("{title:'Tea',url:'http://shop.example/1',price:12.5,discount_price:9.9,monthly_sales:25678}")),
				new Product(new JSONObject("{title:'Pot',url:'http://shop.example/2',price:123456}")));
		FrameLayout parent = new FrameLayout(activity);

		View cell = new GridAdapter(fragment, products, fragment.getImageFetcher(), 0).getView(0, null, parent);
		assertEquals("9.9", text(cell, R.id.umeng_xp_ew_item_price));
		// 25678 sales becomes 2.5 in ten-thousands, so the figure is cut, not rounded, to one
		// decimal; rounding would give 2.6. The discount price 9.9 is shown instead of 12.5.
		assertEquals("月销2.5万笔", text(cell, R.id.umeng_xp_ew_item_sells));
		cell.performClick();
		assertTrue(lastReport().endsWith("action=2 position=0 promoters=Tea"));

		View row = new EWallListAdapter(fragment, products, fragment.getImageFetcher(), 0).getView(1, null, parent);
		assertEquals("Pot", text(row, R.id.umeng_xp_ew_item_describle));
		// With no discount price the list shows the price, and 123456 becomes 12.3 in
		// ten-thousands.
		assertEquals("12.3万", text(row, R.id.umeng_xp_ew_item_price));
		row.performClick();
		assertTrue(lastReport().endsWith("action=2 position=1 promoters=Pot"));
		assertEquals("http://shop.example/2", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String lastReport() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ExchangeConstants.LOG_TAG);
		// This fails with an index error if nothing was logged under the tag.
		return logs.get(logs.size() - 1).msg;
	}
}
