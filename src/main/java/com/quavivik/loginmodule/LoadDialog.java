/*
 * DialogFragment showing the loading layout. The response handlers show it when a request starts
 * and dismiss it when the request ends.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obretia.dailyspeech.R;

/**
 * 请求进行中的加载框
 */
public class LoadDialog extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.loading_dialog, container, false);
	}

	/**
	 * 立即显示，请求结束时总能找到它来关闭
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		// Runs the show transaction at once, so the dialog already exists when a fast response
		// tries to dismiss it.
		manager.executePendingTransactions();
	}

	/**
	 * 关闭加载框；关闭对话框会移除本 Fragment，界面状态已保存时也可以调用
	 */
	public void dismissAllowingStateLoss() {
		// getDialog is null before the dialog is created or after the fragment is torn down, and
		// then this call does nothing.
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}
}
