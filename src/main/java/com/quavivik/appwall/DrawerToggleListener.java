/*
 * Toggles the drawer on a button click. The expanded flag changes only when an animation ends, so
 * a click during an animation still sees the previous state.
 */
package com.quavivik.appwall;

import android.view.View;
import android.widget.RelativeLayout;

class DrawerToggleListener implements View.OnClickListener {

	final SlidingDownDrawer drawer;
	DrawerToggleListener(SlidingDownDrawer slid){
		drawer=slid;
	}

	@Override
	public void onClick(View v) {
		
            if (drawer.expanded) {
            	// The margins are left as they are; DrawerCollapseListener resets them when the
            	// collapse finishes.
            	drawer.drawerView.startAnimation(drawer.collapseAnimation);
            } else {
            	RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) drawer.drawerView.getLayoutParams();
        		// Before expanding, the bottom margin drops to the peek height in pixels (50 dp is
        		// 100 px at density 2). The expand animation then slides from the collapsed offset
        		// to 0.
        		params.setMargins(0, 0, 0, drawer.dpToPx(drawer.context, drawer.peekHeightDp));
        		drawer.requestLayout();
        		drawer.startAnimation(drawer.expandAnimation);
            }
		
	}

}
