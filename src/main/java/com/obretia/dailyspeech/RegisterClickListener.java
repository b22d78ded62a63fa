package com.obretia.dailyspeech;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	RegisterClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Button handler that only asks the registration manager to refresh.
		activity.rm.refresh();
	}
}
