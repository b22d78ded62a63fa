/*
 * On click, hides the soft keyboard for the clicked view's window and then calls
 * submitVerification; HIDE_NOT_ALWAYS leaves open a keyboard that was force-shown.
 */
package com.obretia.dailyspeech;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardSubmitListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	HideKeyboardSubmitListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		activity.submitVerification();
	}
}
