/*
 * Click listener tied to one RegistrationActivity. Each tap calls refresh on that activity's rm
 * and passes nothing from the clicked view.
 */
package com.obretia.dailyspeech;

import android.view.View;

class CaptchaClickListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	CaptchaClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Button handler that only asks the registration manager to refresh.
		activity.rm.refresh();
	}
}
