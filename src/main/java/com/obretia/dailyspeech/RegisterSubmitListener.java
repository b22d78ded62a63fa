/*
 * Click listener tied to one RegistrationActivity. It forwards taps on its view to
 * submitRegistration and passes nothing from the view.
 */
package com.obretia.dailyspeech;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	RegisterSubmitListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Each click starts a new registration submit.
		activity.submitRegistration();
	}
}
