/*
 * Runs when the expand animation finishes. It marks the drawer expanded, switches the toggle
 * background, and calls loadContent, so content is requested on every expansion.
 */
package com.quavivik.appwall;

import android.view.animation.Animation;

class DrawerExpandListener implements Animation.AnimationListener {
	
	final SlidingDownDrawer drawer;
	DrawerExpandListener(SlidingDownDrawer slid){
		drawer=slid;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		drawer.toggleButton.setBackgroundResource(R.drawable.top_switcher_collapsed_background);
		drawer.expanded=true;
		drawer.loadContent();
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		
	}

}
