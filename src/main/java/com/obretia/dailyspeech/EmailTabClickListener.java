/*
 * Switches the registration screen to the email option: it sets the email background on
 * optionLayout, hides mobileLayout, shows viewFlipper child 1, then calls rm.refresh().
 */
package com.obretia.dailyspeech;

import android.view.View;

class EmailTabClickListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	EmailTabClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.optionLayout.setBackgroundResource(R.drawable.reg_btn_email_bg);
		activity.mobileLayout.setVisibility(View.GONE);
		activity.viewFlipper.setDisplayedChild(1);
		activity.rm.refresh();
	}
}
