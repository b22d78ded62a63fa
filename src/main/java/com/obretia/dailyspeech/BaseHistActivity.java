/*
 * Reads the user's history rows from SpeechDao into a cursor-backed list, or shows the empty-state
 * text when there are none. Taps resolve a date key from the row view. A stored resource opens the
 * result screen through shared AppConfig state, while a missing one goes to an asynchronous
 * BaseHistTask request. The DAO lives for the whole activity and is closed in onDestroy.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the current user's history in the current language. Tapping a day opens its stored
 * result or fetches that day from the server.
 */
public class BaseHistActivity extends Activity implements OnScrollListener,
		OnItemClickListener {

	/**
	 * Holds this activity; it is passed to the adapter and used as the Intent's source.
	 */
	Context context;

	ProgressDialog progressDialog;

	private SpeechDao dbHelper;

	private ListView listView;

	private CursorAdapter adapter;

	private TextView emptyView;

	private Cursor cursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_activity);
		dbHelper = new SpeechDao(this);
		progressDialog = new ProgressDialog(this);
		context = this;
		listView = (ListView) findViewById(R.id.histlist);
		emptyView = (TextView) findViewById(R.id.tv_nohist);
		cursor = dbHelper.queryHistoryByUid(CommonUtils.getUserId(this),
				AppConfig.LANG_ENGLISH, 1);
		// Managed by the activity's lifecycle, so this field's cursor is never closed explicitly
		// here.
		this.startManagingCursor(cursor);
		// With no rows, the adapter and listeners are never set, and only the empty text is
		// visible.
		if (cursor == null || cursor.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			adapter = new HistoryCursorAdapter(this, context, cursor);
			listView.setAdapter(adapter);
			// A zero cache color hint makes the list's scroll cache transparent.
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(this);
			listView.setOnScrollListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DAO after the activity is destroyed.
		dbHelper.close();
	}

	// 列表的滚动事件监听处理
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The date key comes from the tag on the row's list_item_date view, not from position or
		// id.
		TextView tview = (TextView) view.findViewById(R.id.list_item_date);
		String date = (String) tview.getTag();
		Logger.log(AppConfig.APP_DIR_NAME, "onItemClick->开始查询数据");
		// The lookup uses the current language.
		Cursor cursor = dbHelper.queryResourceByKey(date, AppConfig.currentLanguage);
		cursor.moveToFirst();
		if (cursor == null || cursor.getCount() == 0) {
			// With no stored resource for this date, the day is requested from the server.
			this.loadDaySpeech(date);
		} else {
			// The row's COL_TID is stored in AppConfig.currentTId before the result screen opens.
			AppConfig.currentTId = cursor
					.getString(cursor.getColumnIndex(SpeechResource.COL_TID));
			startActivity(new Intent(context, SpeechDoneActivity.class));
		}
		// This local cursor shadows the field, so only the lookup cursor is closed; the list's
		// managed cursor stays open.
		if (cursor != null)
			cursor.close();
	}

	private void loadDaySpeech(String date) {
		// Only the dialog's title is set here.
		progressDialog.setTitle("请求数据...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("lang", AppConfig.currentLanguage);
		params.put("date", date);
		params.put("userid", CommonUtils.getUserId(this));
		params.put("functionName", "GetDaySpeakInfo");
		// The request carries lang, date, userid and the GetDaySpeakInfo function name, and runs
		// asynchronously with this activity passed to BaseHistTask.
		new BaseHistTask(this).execute(params);
	}

	protected void onPause() {
		super.onPause();
		StatisticsTracker.onPause(this);
		AnalyticsHelper.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatisticsTracker.onResume(this);
		AnalyticsHelper.onResume(this);
	}

}
