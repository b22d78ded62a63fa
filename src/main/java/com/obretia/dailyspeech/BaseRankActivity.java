/*
 * Activity that shows a ranking list for AppConfig.currentLanguage. onCreate sets up the list and
 * starts RankFetchTask, and buildRankList turns the SentenceInfo objects in rankItems into the
 * maps in rankMaps. A row click copies the tags stored on that row's username view into fields. It
 * then either opens SpeechDoneActivity with them, when the local database already holds content
 * for the formatToday(2) date, or first requests that content through RankListTask. A
 * RankResetReceiver for AppConfig.ACTION_REFRESH is registered in onResume and unregistered in
 * onPause, so it exists only while the activity is resumed.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.SentenceInfo;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.Logger;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 排行榜主类
 * 
 */
public class BaseRankActivity extends Activity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	Context context;
	RankAdapter adapter;
	HeadImageLoader headImageLoader;

	// ItemID
	private String uId, tid, audioUrl, score, selfScore, thoughts,username,sId;
	/**
	 * avatar and the string fields above are set by onItemClick from the clicked row's tags and
	 * read by openSpeechDone; they hold the last clicked row until the next click.
	 */
	private BitmapDrawable avatar;

	boolean resetPending = false;
	boolean cancelled = false;
	ProgressDialog progressDialog;
	/**
	 * Raw list whose elements buildRankList casts to SentenceInfo, so any other object stored here
	 * makes it throw ClassCastException.
	 */
	List rankItems = new ArrayList();
	List<Map<String, Object>> rankMaps = new ArrayList<Map<String, Object>>();

	ListView listView;
	TextView emptyView;
	
	private BroadcastReceiver receiver;

	Handler handler = new RankMessageHandler(this);

	/**
	 * 切换到跟读成功页面
	 */
	final void openSpeechDone() {
		Intent intent = new Intent(BaseRankActivity.this,
				SpeechDoneActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("uId", uId);
		bundle.putString("audioUrl", audioUrl);
		// score and selfScore must hold decimal integer strings here; a null or non-numeric tag
		// makes parseInt throw NumberFormatException before the intent is sent.
		bundle.putInt("score", Integer.parseInt(score));
		bundle.putInt("selfScore", Integer.parseInt(selfScore));
		bundle.putString("thoughts", thoughts);
		bundle.putString("username", username);
		bundle.putString("sId", sId);
		if (avatar != null) {
			bundle.putParcelable("bitmap", avatar.getBitmap());
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * 请求指定日期的每日一说数据
	 * 
	 * @param date
	 */
	private void loadDaySpeak(String date) {
		// A fresh dialog replaces the one made in initViews, so later uses of progressDialog refer
		// to this one.
		progressDialog = new ProgressDialog(BaseRankActivity.this);
		progressDialog.setTitle("请求数据...");
		Map params = new HashMap();
		params.put("lang", AppConfig.currentLanguage);
		params.put("date", date);
		params.put("userid", CommonUtils.getUserId(BaseRankActivity.this));
		params.put("functionName", "GetDaySpeakInfo");
		RankListTask task = new RankListTask(BaseRankActivity.this);
		task.execute(params);
	}

	private void initViews() {
		progressDialog = new ProgressDialog(this);
		listView = (ListView) findViewById(R.id.lv_ranking);
		emptyView = (TextView) findViewById(R.id.tv_noranking);
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}

	/**
	 * Rebuilds rankMaps from scratch so that it matches rankItems one to one and in the same
	 * order; an empty rankItems leaves rankMaps empty.
	 */
	final void buildRankList() {
		rankMaps.clear();
		for (Iterator localIterator = rankItems.iterator(); localIterator
				.hasNext();) {
			SentenceInfo rankInfo = (SentenceInfo) localIterator.next();
			Map item = new HashMap();
			item.put("TID", rankInfo.getSentenceId());
			item.put("UserID", rankInfo.getSentence());
			item.put("UserName", rankInfo.getNote());
			item.put("AudioUrl", rankInfo.getAudioUrl());
			item.put("Estimate", "   自评:" + rankInfo.getLangs());
			item.put("Thoughts", rankInfo.getDate());
			item.put("sId", rankInfo.getTranslation());
			// Grade text appears only when getImageUrl holds a positive whole number: "7" gives
			// the score label followed by 7, while "0", "-3", "abc" or null give an empty string,
			// the last two after logging the parse error.
			try {
				if (Integer.parseInt(rankInfo.getImageUrl()) > 0) {
					item.put("Grade", "得分:" + rankInfo.getImageUrl());
				} else {
					item.put("Grade", "");
				}
			} catch (NumberFormatException e) {
				Logger.error(AppConfig.APP_DIR_NAME, "BaseRank->得分无法转换为int，错误信息:" + e.toString());
				item.put("Grade", "");
			}
			rankMaps.add(item);
		}
	}

	private void loadUserRank() {
		// Reuses the dialog made in initViews, so this must not run before initViews; onCreate
		// keeps that order.
		progressDialog.setTitle("请求数据...");
		Map params = new HashMap();
		params.put("lang", AppConfig.currentLanguage);
		params.put("functionName", "GetUserRank");
		params.put("rankDate", DateUtil.formatToday(1));
		RankFetchTask task = new RankFetchTask(BaseRankActivity.this);
		task.execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ranking_list);
		this.context = this;
		initViews();
		loadUserRank();
	}

	@Override
	public void onItemClick(AdapterView parent, View item, int position, long id) {
		TextView usernameText = (TextView) item
				.findViewById(R.id.tv_rank_username);
		// Each row's username TextView must carry its data as tags under these ids; the casts
		// require those tags to be Strings and, for the head image, a BitmapDrawable.
		username = (String) usernameText.getText();
		uId = (String) usernameText.getTag(R.id.tag_userid);
		tid = (String) usernameText.getTag(R.id.tag_tid);
		sId = (String)usernameText.getTag(R.id.tag_sid);
		audioUrl = (String) usernameText.getTag(R.id.tag_audiourl);
		score = (String) usernameText.getTag(R.id.tag_score);
		selfScore = (String) usernameText.getTag(R.id.tag_selfscore);
		thoughts = (String) usernameText.getTag(R.id.tag_thoughts);
		avatar = (BitmapDrawable) usernameText.getTag(R.id.tag_headimg);
		
		AppConfig.currentTId = tid;
		
		// 查询数据库，如有数据，直接显示，不用请求

		SpeechDao dbHelper = new SpeechDao(BaseRankActivity.this);
		String lastDate = DateUtil.formatToday(2);
		Cursor c = dbHelper.queryResourceByKey(lastDate, AppConfig.currentLanguage);
		// A null cursor is treated like an empty one, so the content for the formatToday(2) date
		// is fetched first; any matching row is enough to skip the request and open
		// SpeechDoneActivity at once.
		if (c == null || c.getCount() == 0) {
			loadDaySpeak(lastDate);
			Logger.info(AppConfig.APP_DIR_NAME, "数据库没有数据");
		} else {
			openSpeechDone();
			Logger.info(AppConfig.APP_DIR_NAME, "数据库有数据");
		}
		// Closed after both branches, since neither openSpeechDone nor loadDaySpeak uses the
		// cursor.
		if (c!=null) {
			c.close();
		}
		dbHelper.close();

		Logger.info(AppConfig.APP_DIR_NAME, uId + "," + tid + "," + audioUrl + ","
				+ score + "," + selfScore + "," + thoughts);
	}

	

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public void resetListView() {
		resetPending = true;
		loadUserRank();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsTracker.onPause(this);
		// Pairs with the registerReceiver in onResume; each resume creates a new receiver, so each
		// pause must unregister that same instance.
		unregisterReceiver(receiver);
		// 统计
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册广播接收器
		receiver = new RankResetReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConfig.ACTION_REFRESH);
		registerReceiver(receiver, filter);
		// 统计
		StatisticsTracker.onResume(BaseRankActivity.this);
		AnalyticsHelper.onResume(this);
	}
}
