package com.quavivik.appwall2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FrameClickListener implements View.OnClickListener {

	final WallFrame frame;

	FrameClickListener(WallFrame item) {
		this.frame = item;
	}

	@Override
	public void onClick(View v) {
		if (frame.callback != null) {
			frame.callback.onWallClick();
		}
		Intent intent = new Intent(frame.context, AppWallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean(AppWallActivity.INTENT_KEY_ISUSERUMENG, frame.isUserUmeng);
		bundle.putString(AppWallActivity.INTENT_KEY_UMENGCODE, frame.umengCode);
		intent.putExtras(bundle);
		frame.context.startActivity(intent);
	}

}
