/*
 * Handles the reply to setting a lock pattern. On success it saves the pattern from the response,
 * confirms with a toast and proceeds with the fragment's pattern key and pending data. On failure
 * it stops loading, returns to the password input step, shows a retry toast and clears the busy
 * flag.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;

class LockPatternCallback extends ResponseCallback {

	public LockPatternCallback(LockPatternFragment lockPatternFragment,
			Fragment fragmentInPage) {
		super(fragmentInPage);
		fragment = lockPatternFragment;
	}

	final LockPatternFragment fragment;

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {
		LockPatternFragment.savePattern(fragment, hr);
		Toast.makeText(fragment.getActivity(), "手势密码设置成功!", Toast.LENGTH_SHORT)
				.show();
		LockPatternFragment.proceed(fragment, fragment.patternKey,
				fragment.pendingData);

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {

		fragment.stopLoadingStatus();
		LockPatternFragment.setStep(fragment,
				LockPatternStep.inputPassWord);
		Toast.makeText(fragment.getActivity(), "登录失败，请重试", Toast.LENGTH_SHORT)
				.show();
		// Clearing busy comes last, after the step is reset.
		LockPatternFragment.setBusy(fragment, false);

	}

}
