/*
 * Feeds every touch to the drawer's gestureDetector. It returns false so the touched view still
 * gets its normal touch handling.
 */
package com.quavivik.appwall;

import android.view.MotionEvent;
import android.view.View;

class DrawerTouchListener implements View.OnTouchListener {
	DrawerTouchListener(SlidingDownDrawer slid){
		drawer=slid;
	}

	final SlidingDownDrawer drawer;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		drawer.gestureDetector.onTouchEvent(event);
		return false;
	}

}
