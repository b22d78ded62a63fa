/*
 * Runnable that asks the main fragment's input method manager to show the soft keyboard for the
 * search box, with SHOW_IMPLICIT.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	ShowKeyboardRunnable(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	public void run() {
		fragment.inputMethodManager.showSoftInput(fragment.searchBox,
				InputMethodManager.SHOW_IMPLICIT);
	}

}
