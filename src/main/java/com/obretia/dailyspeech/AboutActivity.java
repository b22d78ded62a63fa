/*
 * Shows an about screen with the app's version name, reports pause and resume to both analytics
 * helpers, and closes on the first touch.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppUtils;

public class AboutActivity extends Activity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_activity);
		versionText = (TextView) findViewById(R.id.tv_about_vername);
		// The version name follows version_v with no separator.
		versionText.setText(this.getString(R.string.version_v)
				+ AppUtils.getAppVersionName(this));
	}

	protected void onPause() {
		super.onPause();
		// Both trackers are notified in the same order here and in onResume.
		StatisticsTracker.onPause(this);
		AnalyticsHelper.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatisticsTracker.onResume(this);
		AnalyticsHelper.onResume(this);
	}

	/**
	 * Any ACTION_DOWN finishes the activity; the event is still passed to super, and its result is
	 * returned.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			AboutActivity.this.finish();
		}
		return super.onTouchEvent(event);
	}

}
