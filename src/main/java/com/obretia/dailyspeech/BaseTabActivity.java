/*
 * Tab activity base that supplies an options menu for its subclasses. onCreate prepares
 * preferences, a SpeechDao and a ProgressDialog, the history item hands these to HistoryLoader,
 * and onDestroy closes the SpeechDao.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.FileUtil;
import com.obretia.dailyspeech.net.LoginLauncher;
import com.obretia.dailyspeech.net.UpdateChecker;
import com.quavivik.loginmodule.util.CommonUtils;

public class BaseTabActivity extends TabActivity {

	private SharedPreferences prefs;
	private SpeechDao dbHelper;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The same preferences file that ChooseLanActivity reads, under AppConfig.DL_APP_KEY in
		// private mode.
		prefs = getSharedPreferences(AppConfig.DL_APP_KEY, Activity.MODE_PRIVATE);
		dbHelper  = new SpeechDao(this);
		progressDialog = new ProgressDialog(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids drive onOptionsItemSelected, while the fourth argument sets display order; for
		// example the about item with id 6 and order 9 sorts after id 7 with order 8.
		menu.addSubMenu(0, 2, 1, "注销").setIcon(android.R.drawable.ic_menu_revert);
		// The history entry appears only for a logged-in user and only while
		// AppConfig.downloadFlag is false.
		if (CommonUtils.isLoggedIn(getApplicationContext())
				&&! AppConfig.downloadFlag) {
			menu.addSubMenu(0, 3, 2, "我的历史").setIcon(android.R.drawable.ic_menu_recent_history);
		}
		menu.addSubMenu(0, 4, 3, "排 行 榜").setIcon(android.R.drawable.ic_menu_sort_by_size);
		menu.addSubMenu(0, 5, 4, "清除缓存").setIcon(android.R.drawable.ic_menu_delete);
		menu.addSubMenu(0, 6, 9, "关于").setIcon(android.R.drawable.ic_menu_info_details);
		menu.addSubMenu(0, 7, 8, "更多应用").setIcon(android.R.drawable.ic_menu_more);
		menu.addSubMenu(0, 8, 6, "检查更新").setIcon(android.R.drawable.ic_menu_rotate);
		menu.addSubMenu(0, 9, 7, "信息反馈").setIcon(android.R.drawable.ic_menu_directions);
		menu.addSubMenu(0, 10, 5, "帮助信息").setIcon(android.R.drawable.ic_menu_help);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			// Logging out opens the login screen and finishes this activity, so going back does
			// not return here.
			LoginLauncher.openLogin(BaseTabActivity.this);
			finish();
			break;

		case 3:
			new HistoryLoader(
					BaseTabActivity.this, prefs, progressDialog,
					dbHelper).loadHistory();
			break;

		case 4:
			AppUtils.openRankTab(BaseTabActivity.this);
			break;

		case 5:
			FileUtil.clearAppDir();
			AppUtils.showShortToast(BaseTabActivity.this, "缓存清除成功！");
			break;
		case 6:
			AppUtils.openAbout(BaseTabActivity.this);
			break;
		case 7:
			AppUtils.openRecommendMore(BaseTabActivity.this);
			break;
		case 8:
			UpdateChecker.checkUpdate(BaseTabActivity.this);
			break;
		case 9:
			AppUtils.openFeedback(BaseTabActivity.this);
			break;
		case 10:
			AppUtils.openHelp(BaseTabActivity.this);
			break;
		}
		// Ids not listed above fall through, and every case still returns the superclass result.
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// 统计
		AnalyticsHelper.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// 统计
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Closed before super.onDestroy, balancing the SpeechDao opened in onCreate.
		dbHelper.close();
		super.onDestroy();
	}
}
