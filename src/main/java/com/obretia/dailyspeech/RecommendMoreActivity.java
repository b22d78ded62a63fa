/*
 * Shows the recommended-apps list. When the active network is present and available, it starts
 * LoadAppsTask with this activity; otherwise it shows a toast and leaves the list unloaded. It
 * records whether the screen density is exactly high. Pause and resume are reported to both
 * StatisticsTracker and AnalyticsHelper.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.stats.agent.StatisticsTracker;

public class RecommendMoreActivity extends Activity {

	ListView listView;
	RelativeLayout progressLayout;
	/**
	 * This is true only when densityDpi equals DENSITY_HIGH (240), so a 320 dpi screen leaves it
	 * false.
	 */
	boolean isHdpi = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.recommend_more);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH) {
			isHdpi = true;
		}

		listView = (ListView) this.findViewById(R.id.recommend_listView);
		progressLayout = (RelativeLayout) this.findViewById(R.id.recommend_progressBar);

		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which is why null is
		// checked before isAvailable.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			LoadAppsTask task = new LoadAppsTask(RecommendMoreActivity.this);
			task.execute();
		} else {
			Toast.makeText(this, "网络链接不可用", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsTracker.onPause(this);
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsTracker.onResume(this);
		AnalyticsHelper.onResume(this);
	}
}
