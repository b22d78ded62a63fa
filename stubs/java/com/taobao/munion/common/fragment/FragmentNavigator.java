package com.taobao.munion.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's fragment navigator. The app holds no e-wall container to navigate
 * in, so these calls open nothing.
 */
public class FragmentNavigator {

	private static final FragmentNavigator INSTANCE = new FragmentNavigator();

	public static FragmentNavigator getInstance() {
		return INSTANCE;
	}

	public void navigateForResult(String fragmentName, int requestCode, Fragment target) {
	}

	public void open(String fragmentName, Bundle args) {
	}

	public void navigateTo(String fragmentName) {
	}
}
