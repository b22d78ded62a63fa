/*
 * Start screen where the user picks a language and a date before daily content is requested. Each
 * language button stores its language in AppConfig.currentLanguage. If AppConfig.syncFlag is set
 * and AppUtils.isNetworkAvailable reports false, it shows a network prompt; otherwise it sends a
 * GetDaySpeakInfo request through HistoryCheckTask. Korean additionally needs
 * DateUtil.isDateAvailable to accept the current date. onCreate fills shared AppConfig values from
 * the user id and stored preferences, and the two animated images open the ranking tab and the
 * history loader.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.StringHelper;
import com.quavivik.appwall.ADView;
import com.quavivik.appwall2.WallManager;
import com.quavivik.loginmodule.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 语言选择界面
 * 
 */
public class ChooseLanActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton englishButton, japaneseButton, frenchButton, koreanButton;
	private TextView welcomeText;
	private Button pickDateButton;
	private ImageView leftImage, rightImage;
	AnimationDrawable leftAnimation, rightAnimation;
	private SharedPreferences prefs;
	SpeechDao dbHelper;
	ProgressDialog progressDialog;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Sets the content view, so onCreate must call requestWindowFeature before this method.
		setContentView(R.layout.choose_lan);
		englishButton = (ImageButton) findViewById(R.id.ibtn_en);
		japaneseButton = (ImageButton) findViewById(R.id.ibtn_jp);
		frenchButton = (ImageButton) findViewById(R.id.ibtn_fr);
		koreanButton = (ImageButton) findViewById(R.id.ibtn_kr);
		welcomeText = (TextView) findViewById(R.id.tv_welcome);
		pickDateButton = (Button) findViewById(R.id.btn_pickdate);

		englishButton.setOnClickListener(this);
		japaneseButton.setOnClickListener(this);
		frenchButton.setOnClickListener(this);
		koreanButton.setOnClickListener(this);
		pickDateButton.setOnClickListener(this);

		leftImage = (ImageView) findViewById(R.id.anim_cho_rank);
		// The animation drawables are only captured here; onWindowFocusChanged starts them.
		leftImage.setBackgroundResource(R.drawable.anim_rankbutton);
		// The cast requires anim_rankbutton to be an animation-list resource; any other drawable type
		// throws ClassCastException.
		leftAnimation = (AnimationDrawable) leftImage.getBackground();
		leftImage.setOnClickListener(this);

		rightImage = (ImageView) findViewById(R.id.anim_cho_hist);
		rightImage.setBackgroundResource(R.drawable.anim_hist);
		rightAnimation = (AnimationDrawable) rightImage.getBackground();
		rightImage.setOnClickListener(this);
	}
	
	/**
	 * 日期设置监听
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/**
	 * 显示日期错误
	 * 
	 * @param lang
	 */
	final void showDateError(String lang) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("日期错误");
		// The lower bound in the message differs for Korean; in both cases the upper bound comes
		// from DateUtil's selected date fields.
		if (lang.equals(AppConfig.LANG_KOREAN)) {
			builder.setMessage(
					"韩语日期必须在 2011-11-3 至 "
							+ DateUtil.formatDate(DateUtil.selectedYear, DateUtil.selectedMonth, DateUtil.selectedDay)
							+ " 之间！");
		} else {
			builder.setMessage(
					"日期必须在 2010-4-16 至 "
							+ DateUtil.formatDate(DateUtil.selectedYear, DateUtil.selectedMonth, DateUtil.selectedDay)
							+ " 之间！");
		}
		
		builder.setPositiveButton("确定", new RetryDismissListener(this));
		builder.create().show();
	}


	/**
	 * 初始化广告条
	 */
	private void initAd() {
		ADView adview = (ADView) findViewById(R.id.adview_ad);
		// The ad view is handed to AdLoadRunnable 1000 ms after creation.
		new Handler().postDelayed(new AdLoadRunnable(this, adview), 1000);
	}

	/**
	 * 刷新欢迎信息
	 */
	final void refreshWelcome() {
		// The date button shows today in formatToday(1) form; the greeting includes the username
		// only when StringHelper.isBlank reports it as not blank, and otherwise shows the trial
		// greeting.
		pickDateButton.setText(DateUtil.formatToday(1));
		welcomeText.setText(!StringHelper.isBlank(CommonUtils
				.getUsername(this)) ? "欢迎！ "
				+ CommonUtils.getUsername(this) : "欢迎试玩 每日一说！");
	}


	/**
	 * 确认是否退出
	 */
	private void confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定要退出程序?");
		builder.setPositiveButton("确定",new ExitConfirmListener(this));
		builder.setNegativeButton("返回", new ChoiceDismissListener(this));
		builder.create().show();
	}

	/**
	 * 显示网络提示
	 */
	private void showNetworkWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("网络提示");
		builder.setMessage("您正在使用非WLAN网络，是否继续？");
		builder.setPositiveButton("继续", new ClearFlagClickListener(this));
		builder.setNegativeButton("取消", new CloseDismissListener(this));
		builder.create().show();
	}
	
	/**
	 * 异步请求每日一说数据
	 */
	final void loadDaySpeak() {
		// Uses the dialog made in onCreate and sends the language set by the caller, today's date
		// in formatToday(2) form and the user id.
		progressDialog.setTitle("请求数据...");
		Map params = new HashMap();
		params.put("lang", AppConfig.currentLanguage);
		params.put("date", DateUtil.formatToday(2));
		params.put("userid", CommonUtils.getUserId(this));
		params.put("functionName", "GetDaySpeakInfo");
		HistoryCheckTask task = new HistoryCheckTask(
				ChooseLanActivity.this);
		task.execute(params);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pickdate:
			showDialog(0);
			break;
		case R.id.ibtn_en:
			// AppConfig.currentLanguage holds the chosen language, and loadDaySpeak sends it as
			// "lang". It must be assigned before the request.
			AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
			// With syncFlag set and no network reported, the warning dialog replaces the request,
			// and its buttons decide what happens next.
			if (AppConfig.syncFlag
					&& !AppUtils.isNetworkAvailable(ChooseLanActivity.this)) {
				showNetworkWarning();
				break;
			}
			loadDaySpeak();
			break;
		case R.id.ibtn_jp:
			AppConfig.currentLanguage = AppConfig.LANG_JAPANESE;
			if (AppConfig.syncFlag
					&& !AppUtils.isNetworkAvailable(ChooseLanActivity.this)) {
				showNetworkWarning();
				break;
			}
			loadDaySpeak();
			break;
		case R.id.ibtn_fr:
			AppConfig.currentLanguage = AppConfig.LANG_FRENCH;
			if (AppConfig.syncFlag
					&& !AppUtils.isNetworkAvailable(ChooseLanActivity.this)) {
				showNetworkWarning();
				break;
			}
			loadDaySpeak();
			break;
		case R.id.ibtn_kr:
			// Korean is selected only when DateUtil accepts the current date; otherwise
			// currentLanguage keeps its previous value and the date error dialog opens.
			if (DateUtil.isDateAvailable(DateUtil.currentYear,
					DateUtil.currentMonth, DateUtil.currentDay)) {
				AppConfig.currentLanguage = AppConfig.LANG_KOREAN;
				if (AppConfig.syncFlag
						&& !AppUtils.isNetworkAvailable(ChooseLanActivity.this)) {
					showNetworkWarning();
					break;
				}
				loadDaySpeak();
			} else {
				showDateError(AppConfig.LANG_KOREAN);
			}
			break;
		case R.id.anim_cho_hist:
			new HistoryLoader(
					ChooseLanActivity.this, prefs, progressDialog,
					dbHelper).loadHistory();
			break;
		case R.id.anim_cho_rank:
			AppUtils.openRankTab(this);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come first because initViews calls setContentView, and initAd
		// looks up a view that only exists after initViews.
		initViews();
		initAd();
		DateUtil.updateCurrentDate();
		
		
		AnalyticsHelper.initStatistics(this);
		
		// 注册应用墙回调
		WallManager.setListener(new AppWallCallback(this));
		// 读取记录状态
		prefs = getSharedPreferences(AppConfig.DL_APP_KEY, Activity.MODE_PRIVATE);
		// The history-loaded flag is stored per user, under historyTagKey followed by the user id,
		// and defaults to false.
		AppConfig.historyLoaded = prefs.getBoolean(AppConfig.historyTagKey + CommonUtils.getUserId(this),false);
		// Both paths are built from the user id; with id 42 and a separator of "/", userDir ends
		// in "42/" and userPath ends in "42".
		AppConfig.userDir = AppConfig.USER_FILES_DIR + CommonUtils.getUserId(this) + File.separator;
		AppConfig.userPath = AppConfig.USER_FILES_DIR + CommonUtils.getUserId(this);
		dbHelper = new SpeechDao(this);
		progressDialog = new ProgressDialog(this);
		// syncFlag is raised here when no network is reported at startup, which makes the language
		// buttons show the network prompt instead of requesting while the network stays
		// unavailable.
		if (!AppUtils.isNetworkAvailable(this)) {
			AppConfig.syncFlag = true;
		}
		new Thread(new StatsRunnable(this)).start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 yields a date picker, starting at DateUtil's current date; any other id
		// returns null. Dialogs shown through showDialog are created once and reused, so later
		// changes to the current date do not reach a picker that already exists.
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, dateSetListener,
					DateUtil.currentYear, DateUtil.currentMonth,
					DateUtil.currentDay);
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit confirmation, and the key is then still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause(); // 统计
		StatisticsTracker.onPause(ChooseLanActivity.this);
	}

	/**
	 * Each resume refreshes the greeting and date button before super.onResume, so a login or
	 * logout done elsewhere shows on return.
	 */
	@Override
	protected void onResume() {
		// 每次刷新欢迎信息
		refreshWelcome();
		// Every resume resets the current language to English, discarding the last selection.
		AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
		if (!CommonUtils.isLoggedIn(this)) {
			rightImage.setVisibility(View.INVISIBLE);
		}
		// 统计
		StatisticsTracker.onResume(ChooseLanActivity.this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Started here rather than in onCreate because an AnimationDrawable needs its view
		// attached to a window; this runs on both gaining and losing focus.
		leftAnimation.start();
		rightAnimation.start();
	}
}
