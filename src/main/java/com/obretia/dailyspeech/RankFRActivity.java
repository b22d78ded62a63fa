/*
 * French ranking tab: each resume reloads the list only when RankTabActivity.refreshFR is set.
 */
package com.obretia.dailyspeech;

import android.widget.AbsListView;
import android.widget.AdapterView;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;

public class RankFRActivity extends BaseRankActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	@Override
	protected void onResume() {
		Logger.log(AppConfig.APP_DIR_NAME, "RankFR->onResume");
		super.onResume();
		if (RankTabActivity.refreshFR) {
			resetListView();
		}
	}

	@Override
	public void resetListView() {
		// Clearing the flag first means one request causes one reset, even when this method is
		// called directly.
		RankTabActivity.refreshFR = false;
		super.resetListView();
	}
	
}
