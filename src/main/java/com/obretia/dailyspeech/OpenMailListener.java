/*
 * Click listener that opens the activity's mailUri with an ACTION_VIEW intent, so the system picks
 * whichever app handles that URI's scheme.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenMailListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	OpenMailListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// An empty mailUri means no link is set, so the click does nothing.
		if (!"".equals(activity.mailUri)) {
			// mailUri is read at click time, so a value set after the listener was attached is the
			// one opened.
			Uri uri = Uri.parse(activity.mailUri);
			Intent it = new Intent(Intent.ACTION_VIEW,uri);
			activity.startActivity(it);
		}
	}
}
