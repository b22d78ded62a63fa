/*
 * Shows the built-in help layout, hands taps on the voice help text to VoiceSearchLinkListener,
 * and reports pause and resume to both StatisticsTracker and AnalyticsHelper, each after the
 * matching superclass call.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.net.AnalyticsHelper;

/**
 * 内置帮助界面
 * 
 * */
public class HelpActivity extends Activity {

	private TextView helpText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		helpText = (TextView) findViewById(R.id.tv_help_voice);
		helpText.setOnClickListener(new VoiceSearchLinkListener(HelpActivity.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计
		StatisticsTracker.onPause(HelpActivity.this);
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计
		StatisticsTracker.onResume(HelpActivity.this);
		AnalyticsHelper.onResume(this);
	}
}
