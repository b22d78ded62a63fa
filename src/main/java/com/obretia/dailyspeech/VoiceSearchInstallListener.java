/*
 * Opens the voice search app's store page. The market: URI is tried first; if starting it throws,
 * for example when no app handles that scheme, the same page is opened through the https URL.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VoiceSearchInstallListener implements View.OnClickListener {
	final SpeechActivity activity;
	
	VoiceSearchInstallListener(SpeechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://details?id=com.google.android.voicesearch");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			Uri uri = Uri.parse("https://market.android.com/details?id=com.google.android.voicesearch");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
		}
	}
}
