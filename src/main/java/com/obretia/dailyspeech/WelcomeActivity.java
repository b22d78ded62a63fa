/*
 * Start screen that sets up usage statistics and the push service and shows the welcome layout. It
 * then hands off to ChooseLanActivity when CommonUtils.isLanguageChosen returns true, or to
 * LoginActivity otherwise, and finishes itself in both cases.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.stats.agent.StatisticsTracker;
import com.quavivik.loginmodule.LoginActivity;
import com.quavivik.loginmodule.util.CommonUtils;

/*
 * 初始化页面
 */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatisticsTracker.init(this);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		//设置推送（调试模式）
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		if (CommonUtils.isLanguageChosen(WelcomeActivity.this)) {
			startActivityForResult(new Intent(WelcomeActivity.this,
					ChooseLanActivity.class), 1);
			finish();
		} else {
			startLogin();
		}
	}

	private void startLogin() {
		startActivityForResult(new Intent(WelcomeActivity.this,
				LoginActivity.class), 1);
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// StatisticsTracker's onPause and onResume calls are paired with the matching activity
		// lifecycle callbacks.
		StatisticsTracker.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsTracker.onResume(this);
	}
}
