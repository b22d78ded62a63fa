package com.umeng.newxp.view.widget;

/**
 * Stand-in for the ad SDK's layout that tells when the soft keyboard shows or hides: its listener.
 */
public class KeyboardListenRelativeLayout {

	public interface IOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}
}
