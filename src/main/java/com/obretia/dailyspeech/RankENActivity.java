/*
 * English ranking tab: on each resume it reloads the list through the base class, but only when
 * RankTabActivity.refreshEN is set.
 */
package com.obretia.dailyspeech;

import android.widget.AbsListView;
import android.widget.AdapterView;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;

/**
 * 排行榜各语种各自的Activity。通过TabHost切换显示。
 * 
 */
public class RankENActivity extends BaseRankActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	@Override
	protected void onResume() {
		Logger.log(AppConfig.APP_DIR_NAME, "RankEN->onResume");
		super.onResume();
		if (RankTabActivity.refreshEN) {
			resetListView();
		}
	}

	@Override
	public void resetListView() {
		// Clearing the flag before the base reload means one request causes one reset, even when
		// this method is called directly.
		RankTabActivity.refreshEN = false;
		super.resetListView();
	}

}
