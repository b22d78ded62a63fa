/*
 * Records each keyboard state change reported by the layout in the main fragment's keyboardState
 * field.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.umeng.newxp.view.widget.KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener;

class KeyboardStateListener implements IOnKeyboardStateChangedListener {
	KeyboardStateListener(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	public void onKeyboardStateChanged(int state) {
		fragment.keyboardState = state;
	}

}
