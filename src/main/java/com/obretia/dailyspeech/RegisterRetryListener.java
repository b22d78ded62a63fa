package com.obretia.dailyspeech;

import android.view.View;

class RegisterRetryListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	RegisterRetryListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Each click starts a new registration submit.
		activity.submitRegistration();
	}
}
