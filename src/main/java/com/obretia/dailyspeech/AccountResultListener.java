/*
 * Click handler that returns the nickname field's text to whoever started RegistrationActivity, as
 * extra "account" with result code 205, then closes the activity.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.view.View;

class AccountResultListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	AccountResultListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.putExtra("account", activity.nicknameInput.getText().toString());
		activity.setResult(205,i);
		activity.finish();
	}	
}
