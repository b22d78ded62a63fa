/*
 * Ranking screen holding four language tabs, each a Rank*Activity, switched through radio buttons
 * that set AppConfig.currentLanguage and repaint the buttons through highlightTab. The Korean
 * button opens its tab only when the current DateUtil date passes isDateAvailable. The date button
 * opens a DatePickerDialog whose RankDateSetListener gets this activity, and date errors come back
 * through the static showDateError. The options menu covers switching user, history (only when
 * logged in), clearing the cache, help and update checks. The static refresh flags are read and
 * cleared by the child tabs when they resume.
 */
package com.obretia.dailyspeech;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.FileUtil;
import com.obretia.dailyspeech.net.LoginLauncher;
import com.obretia.dailyspeech.net.UpdateChecker;
import com.quavivik.loginmodule.util.CommonUtils;

/**
 * 排行榜主界面。其下的4种语言以子Tab存在。
 * 
 */
public class RankTabActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Per-language reload requests, static so the child tab activities can read them; each
	 * Rank*Activity clears its own flag before reloading in onResume.
	 */
	public static boolean refreshEN;
	public static boolean refreshJP;
	public static boolean refreshFR;
	public static boolean refreshKR;

	private TabHost tabHost;
	private RadioButton enButton;
	private RadioButton jpButton;
	private RadioButton frButton;
	private RadioButton krButton;
	Button dateButton;

	private ProgressDialog progressDialog;
	private SharedPreferences prefs;
	private SpeechDao dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题
		setContentView(R.layout.ranking);

		enButton = (RadioButton) findViewById(R.id.rbtn_ranking_en);
		jpButton = (RadioButton) findViewById(R.id.rbtn_ranking_jp);
		frButton = (RadioButton) findViewById(R.id.rbtn_ranking_fr);
		krButton = (RadioButton) findViewById(R.id.rbtn_ranking_kr);

		dateButton = (Button) findViewById(R.id.btn_rank_pickdate);
		// The button text starts as DateUtil's formatted today value and stays that way until
		// other code changes it.
		dateButton.setText(DateUtil.formatToday(1));

		// The DAO, progress dialog and preferences are created once here and handed to
		// HistoryLoader from the menu; the DAO is closed in onDestroy.
		dbHelper = new SpeechDao(this);
		progressDialog = new ProgressDialog(this);
		prefs = getSharedPreferences(AppConfig.DL_APP_KEY, MODE_PRIVATE);

		// 先显示的是英语标签，当前语言随之为英语
		AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
		// 获得TabHost对象
		tabHost = this.getTabHost();
		// 新建一个Intent
		Intent enIntent = new Intent().setClass(this, RankENActivity.class);
		// Tab indexes follow the order tabs are added: en 0, jp 1, fr 2, kr 3; onClick and
		// highlightTab use these numbers.
		tabHost.addTab(tabHost.newTabSpec("en").setIndicator("英语", null).setContent(enIntent));

		Intent jpIntent = new Intent().setClass(this, RankJPActivity.class);
		tabHost.addTab(tabHost.newTabSpec("jp").setIndicator("日语", null).setContent(jpIntent));

		Intent frIntent = new Intent().setClass(this, RankFRActivity.class);
		tabHost.addTab(tabHost.newTabSpec("fr").setIndicator("法语", null).setContent(frIntent));

		Intent krIntent = new Intent().setClass(this, RankKRActivity.class);
		tabHost.addTab(tabHost.newTabSpec("kr").setIndicator("韩语s", null).setContent(krIntent));

		enButton.setOnClickListener(this);
		jpButton.setOnClickListener(this);
		frButton.setOnClickListener(this);
		krButton.setOnClickListener(this);

		// Tab 0 matches the English language set above.
		tabHost.setCurrentTab(0);
		highlightTab(0);

		dateButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_rank_pickdate:
			// With managed dialogs, Android calls onCreateDialog only on the first showDialog for
			// an id and then reuses that dialog, so the picker's initial date is taken from
			// DateUtil at the first click.
			showDialog(0);
			break;
		case R.id.rbtn_ranking_en:
			AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
			tabHost.setCurrentTab(0);
			highlightTab(0);
			break;
		case R.id.rbtn_ranking_jp:
			AppConfig.currentLanguage = AppConfig.LANG_JAPANESE;
			tabHost.setCurrentTab(1);
			highlightTab(1);
			break;
		case R.id.rbtn_ranking_fr:
			AppConfig.currentLanguage = AppConfig.LANG_FRENCH;
			tabHost.setCurrentTab(2);
			highlightTab(2);
			break;
		case R.id.rbtn_ranking_kr:
			// The Korean tab opens only if the current DateUtil date passes isDateAvailable.
			// Otherwise a toast is shown, and both the tab and AppConfig.currentLanguage stay
			// unchanged.
			if (DateUtil.isDateAvailable(DateUtil.currentYear, DateUtil.currentMonth, DateUtil.currentDay)) {
				AppConfig.currentLanguage = AppConfig.LANG_KOREAN;
				tabHost.setCurrentTab(3);
				highlightTab(3);
			} else {
				AppUtils.showShortToast(this, "韩语日期必须在 2011-11-03 之后");
			}
			break;
		}
	}

	/**
	 * This field initializer runs when the activity is constructed, before onCreate, so the
	 * listener holds this activity from the start.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new RankDateSetListener(this);

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than 0 returns null, so no dialog is created for it.
		DatePickerDialog datePicker = null;
		switch (id) {
		case 0:
			datePicker = new DatePickerDialog(this, dateSetListener, DateUtil.currentYear, DateUtil.currentMonth, DateUtil.currentDay);
			break;
		default:
			break;
		}
		return datePicker;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The arguments are group, item id, order and title; the order values set the position, so
		// "关于" with order 9 comes last. The item ids must match the cases in
		// onOptionsItemSelected.
		menu.addSubMenu(0, 2, 1, "切换用户").setIcon(android.R.drawable.ic_menu_revert);
		/**
		 * 如果用户已经登录，则提供我的历史入口
		 */
		if (CommonUtils.isLoggedIn(getApplicationContext())) {
			// The login state is checked only when this method builds the menu, so the history
			// entry reflects the state at that moment.
			menu.addSubMenu(0, 3, 2, "我的历史").setIcon(android.R.drawable.ic_menu_recent_history);
		}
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
			// The login screen is opened and this activity finishes, so back does not return to
			// the old user's rankings.
			LoginLauncher.openLogin(this);
			finish();
			break;
		case 3:
			// The loader shares this activity's preferences, progress dialog and open DAO.
			new HistoryLoader(this, prefs, progressDialog, dbHelper).loadHistory();
			break;
		case 10:
			AppUtils.openHelp(this);
			break;
		case 5:
			FileUtil.clearAppDir();
			AppUtils.showShortToast(this, "缓存清除成功！");
			break;
		case 6:
			AppUtils.openAbout(this);
			break;
		case 7:
			AppUtils.openRecommendMore(this);
			break;
		case 8:
			UpdateChecker.checkUpdate(this);
			break;
		case 9:
			AppUtils.openFeedback(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The DAO opened in onCreate is closed before the activity is torn down.
		dbHelper.close();
		super.onDestroy();
	}

	// 供日期选择回调显示日期错误提示
	static void showDateError(RankTabActivity activity, String appLang) {
		// Gives classes in the package access to the private instance method; the dialog is built
		// on the given activity.
		activity.showDateError(appLang);
	}

	private void showDateError(String appLang) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("日期错误");
		// The Korean message uses a different lower bound; the upper bound comes from
		// DateUtil.selected*, so those fields must hold the selected date before this is called.
		if (appLang.equals(AppConfig.LANG_KOREAN)) {
			builder.setMessage("韩语日期必须在" + "2011-11-3" + "至" + DateUtil.formatDate(DateUtil.selectedYear, DateUtil.selectedMonth, DateUtil.selectedDay)
					+ "之间！");
		} else {
			builder.setMessage("日期必须在" + "2010-4-16" + "至" + DateUtil.formatDate(DateUtil.selectedYear, DateUtil.selectedMonth, DateUtil.selectedDay)
					+ "之间！");
		}
		builder.setPositiveButton("确定", new DialogDismissListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The selected button gets its _2 drawable and the other three get _1; for example, tabId 3
	 * shows rbtn_kr_2. Indexes outside 0 to 3 change nothing.
	 */
	private void highlightTab(int tabId) {
		if (tabId == 0) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_2);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_1);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_1);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_1);
		} else if (tabId == 1) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_1);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_2);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_1);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_1);
		} else if (tabId == 2) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_1);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_1);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_2);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_1);
		} else if (tabId == 3) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_1);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_1);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_1);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_2);
		}
	}
}
