/*
 * Help-screen click listener that opens the store page of the voice search app. It tries the store
 * app's market scheme first and then the equivalent web page.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VoiceSearchLinkListener implements View.OnClickListener {
	final HelpActivity activity;

	VoiceSearchLinkListener(HelpActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// The market scheme opens the store app. If nothing handles it, startActivity throws
			// and the catch retries with the web URL.
			Uri uri = Uri.parse("market://details?id=com.google.android.voicesearch");
			Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(gotoMarket);
		} catch (Exception e) {
			// Any Exception from the first launch starts the fallback. The fallback launch is
			// outside the try, so an exception from it goes back to the caller of onClick.
			e.printStackTrace();
			Uri uri = Uri.parse("https://market.android.com/details?id=com.google.android.voicesearch");
			Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(gotoMarket);
		}
	}
}
