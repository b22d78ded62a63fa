/*
 * Runs when the collapse animation finishes. It sets the drawer view's bottom margin back to the
 * collapsed position, marks the drawer as collapsed, and switches the toggle button to its expand
 * background.
 */
package com.quavivik.appwall;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class DrawerCollapseListener implements Animation.AnimationListener {

	final SlidingDownDrawer drawer;
	
	DrawerCollapseListener(SlidingDownDrawer slid){
		drawer=slid;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		drawer.clearAnimation();
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) drawer.drawerView.getLayoutParams();
		// For example, on a 1920 px screen at density 3 the handle is 60 dp = 180 px, so the
		// margin is 1740 and only the handle remains visible.
		params.setMargins(0, 0, 0, drawer.screenHeight-drawer.collapsedHeight);
		drawer.requestLayout();
		drawer.expanded=false;
		drawer.toggleButton.setBackgroundResource(R.drawable.top_switcher_expanded_background);

		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
