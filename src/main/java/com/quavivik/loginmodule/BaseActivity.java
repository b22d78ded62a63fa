/*
 * Each chain link starts the next with the fixed request code. A child that calls cascadeFinish
 * returns the fixed result code, and its parent then finishes itself the same way.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * 登录模块界面的基类。startCascadeActivity 打开的界面组成一条链，
 * 链上任一界面调用 cascadeFinish 时，整条链一起关闭。
 */
public class BaseActivity extends FragmentActivity {

	private static final int REQUEST_CASCADE = 0x2720;
	private static final int RESULT_CASCADE = 0x2721;

	public void startCascadeActivity(Intent intent) {
		startActivityForResult(intent, REQUEST_CASCADE);
	}

	public void cascadeFinish() {
		setResult(RESULT_CASCADE);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the cancel result a child returns when closed by back, leaves
		// the parent open.
		if (requestCode == REQUEST_CASCADE && resultCode == RESULT_CASCADE) {
			cascadeFinish();
		}
	}
}
