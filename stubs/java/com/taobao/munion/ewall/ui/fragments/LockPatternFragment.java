package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.net.HttpResponse2;

/**
 * Stand-in for the ad SDK's lock pattern fragment: the members its callback uses.
 */
public class LockPatternFragment extends Fragment {

	String patternKey;
	Object pendingData;

	static void savePattern(LockPatternFragment fragment, HttpResponse2 hr) {
	}

	static void proceed(LockPatternFragment fragment, String patternKey, Object pendingData) {
	}

	static void setStep(LockPatternFragment fragment, LockPatternStep step) {
	}

	static void setBusy(LockPatternFragment fragment, boolean busy) {
	}

	void stopLoadingStatus() {
	}
}
