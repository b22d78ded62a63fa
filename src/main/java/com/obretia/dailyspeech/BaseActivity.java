/*
 * Base activity that builds the shared options menu and handles its selections by item id.
 * onCreate prepares the preferences, SpeechDao and ProgressDialog that the history item hands to
 * HistoryLoader. Login state is read each time the menu is built, so the login/logout label and
 * the history entry follow the current session. Subclasses must call super.onCreate, because it
 * requests the no-title feature before any content view is set.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.obretia.dailyspeech.net.UpdateChecker;
import com.quavivik.loginmodule.LoginActivity;
import com.quavivik.loginmodule.util.CommonUtils;

public class BaseActivity extends Activity {

	/**
	 * Opened from the file named by AppConfig.DL_APP_KEY and used only by the history loader.
	 */
	private SharedPreferences preferences;

	private SpeechDao dbHelper;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		preferences = getSharedPreferences(AppConfig.DL_APP_KEY,
				Context.MODE_PRIVATE);
		dbHelper = new SpeechDao(this);
		progressDialog = new ProgressDialog(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (CommonUtils.isLoggedIn(getApplicationContext())) {
			// Id 2 serves as both logout and login/register; only its label depends on the login
			// state.
			menu.addSubMenu(0, 2, 1, "注销").setIcon(
					android.R.drawable.ic_menu_revert);
		} else {
			menu.addSubMenu(0, 2, 1, "登录/注册").setIcon(
					android.R.drawable.ic_menu_revert);
		}

		// The history item (id 3) is added only when a user is logged in.
		if (CommonUtils.isLoggedIn(getApplicationContext())) {
			menu.addSubMenu(0, 3, 2, "我的历史").setIcon(
					android.R.drawable.ic_menu_recent_history);
		}
		menu.addSubMenu(0, 4, 3, "排 行 榜").setIcon(
				android.R.drawable.ic_menu_sort_by_size);
		menu.addSubMenu(0, 5, 4, "清除缓存").setIcon(
				android.R.drawable.ic_menu_delete);

		// The third argument is the sort order, not the id: About has order 9 and so is listed
		// after Help (5), Check update (6) and Feedback (7).
		menu.addSubMenu(0, 6, 9, "关于").setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.addSubMenu(0, 8, 6, "检查更新").setIcon(
				android.R.drawable.ic_menu_rotate);
		menu.addSubMenu(0, 9, 7, "信息反馈").setIcon(
				android.R.drawable.ic_menu_directions);
		menu.addSubMenu(0, 10, 5, "帮助信息").setIcon(
				android.R.drawable.ic_menu_help);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 3:
			new HistoryLoader(BaseActivity.this, preferences, progressDialog,
					dbHelper).loadHistory();
			break;
		case 4:
			AppUtils.openRankTab(BaseActivity.this);
			break;
		case 5:
			// The success toast is shown right after clearAppDir returns.
			FileUtil.clearAppDir();
			AppUtils.showShortToast(BaseActivity.this, "缓存清除成功！");
			break;
		case 6:
			AppUtils.openAbout(BaseActivity.this);
			break;
		case 8:
			UpdateChecker.checkUpdate(BaseActivity.this);
			break;
		case 9:
			AppUtils.openFeedback(BaseActivity.this);
			break;
		case 10:
			AppUtils.openHelp(BaseActivity.this);
			break;
		case 7:
			AppUtils.openRecommendMore(BaseActivity.this);
			break;
		case 2:
			// Logout clears the stored login first; in both cases the login screen then opens.
			if (CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.clearLoginInfo(getApplicationContext());
			}
			Intent i = new Intent(BaseActivity.this, LoginActivity.class);
			startActivityForResult(i, 1);
			// This activity finishes right away, so the login screen replaces it on the back
			// stack.
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

}
