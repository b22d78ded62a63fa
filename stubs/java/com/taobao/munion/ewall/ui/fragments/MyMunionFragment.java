package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's account fragment.
 */
public class MyMunionFragment extends Fragment {

	void refreshUserInfo() {
	}
}
