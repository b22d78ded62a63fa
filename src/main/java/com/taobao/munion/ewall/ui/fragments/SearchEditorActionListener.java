/*
 * Runs the main fragment's search with the trimmed search box text when the search, go or IME_NULL
 * action fires. Empty text shows a toast instead. These three actions are always reported as
 * handled.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

class SearchEditorActionListener implements OnEditorActionListener {
	SearchEditorActionListener(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_GO
				|| actionId == EditorInfo.IME_NULL) {
			// 处理相关逻辑 并且消费事件
			handled = true;
			// Trimming means input of only spaces counts as empty; for example, "  " shows the
			// toast.
			String word = fragment.searchBox.getText().toString().trim();
			if (!TextUtils.isEmpty(word)) {
				fragment.search(word);
			} else {
				Toast.makeText(fragment.context, "请正确输入搜索内容哦，亲～",
						Toast.LENGTH_SHORT).show();

			}
		}

		// Any other action returns false, so the default handling still runs.
		return handled;
	}

}
