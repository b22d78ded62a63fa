package com.obretia.dailyspeech;

import android.view.View;

class PhoneTabClickListener implements View.OnClickListener {
	final RegistrationActivity activity;
	
	PhoneTabClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.optionLayout.setBackgroundResource(R.drawable.reg_btn_phone_bg);
		// Mirrors the email tab handler, except that mobileLayout is shown and the other tab
		// background is used.
		activity.mobileLayout.setVisibility(View.VISIBLE);
		activity.viewFlipper.setDisplayedChild(1);
		activity.rm.refresh();
	}

}
