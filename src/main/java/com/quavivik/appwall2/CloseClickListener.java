package com.quavivik.appwall2;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final AppWallActivity activity;

	CloseClickListener(AppWallActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
