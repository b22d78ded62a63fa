package com.quavivik.appwall2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavivik.appwall.AppListAdapter;
import com.quavivik.appwall.R;
import com.quavivik.appwall.data.AppCache;
import com.quavivik.appwall.data.AppListTask;
import com.quavivik.appwall.data.AppResultCallback;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import java.util.List;

public class AppWallActivity extends Activity implements AppResultCallback {
	ViewGroup trueContent;
	private boolean useUmeng = true;
	private boolean useCachedList = true;
	public static String INTENT_KEY_ISUSERUMENG = "isUserUmeng";
	public static String INTENT_KEY_UMENGCODE = "mUmengCode";
	private String umengCode;
	private ListView listView;
	private ImageView backButton;
	private RelativeLayout contentLayout;

	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		useUmeng = bundle.getBoolean(INTENT_KEY_ISUSERUMENG);
		umengCode = bundle.getString(INTENT_KEY_UMENGCODE);
	}

	private void bindViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.apwall_content);
		listView = (ListView) findViewById(R.id.appwall_list);
		trueContent = (ViewGroup) findViewById(R.id.appwall_trueContent);
		backButton = (ImageView) findViewById(R.id.header_back);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new CloseClickListener(this));
	}

	public static boolean checkNet(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(CONNECTIVITY_SERVICE);
		if (mgr != null) {
			NetworkInfo info = mgr.getActiveNetworkInfo();
			return (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED);
		}
		return false;
	}

	private void loadAds() {
		startLoadDownAd();
	}

	private List getCachedAppList() {
		return AppCache.getInstance().getAppList();
	}

	@Override
	public void getAppResultCallBack(List result) {
		AppListAdapter adapter = new AppListAdapter(this, result, listView);
		listView.setAdapter(adapter);
		AppCache.getInstance().setAppList(result);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appwall);
		readIntentExtras();
		bindViews();
		bindListeners();
		loadAds();
		WallManager.dispatchCreate(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		WallManager.dispatchPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		WallManager.dispatchResume(this);
	}


	public void setContentViewBackground(int res) {
		if (contentLayout != null) {
			contentLayout.setBackgroundResource(res);
		}
	}

	public void setContentViewBackgroundColor(int color) {
		if (contentLayout != null) {
			contentLayout.setBackgroundColor(color);
		}
	}

	public void startLoadDownAd() {
		if (!checkNet(this)) {
			setContentViewBackground(R.drawable.ad_default);
		} else {
			if (useUmeng) {
				if (umengCode == null || umengCode.equals("")) {
					return;
				}
				ExchangeDataService exchangeService = new ExchangeDataService(
						umengCode);
				ExchangeViewManager manager = new ExchangeViewManager(this,
						exchangeService);
				manager.addView(trueContent, listView);
				exchangeService.initializeListener = new AdInitListener(this);
			} else {
				if (useCachedList) {
					List list = getCachedAppList();
					if (list == null || list.size() == 0) {
						new AppListTask(this, this).execute();
					} else {
						AppListAdapter adapter = new AppListAdapter(this, list,
								listView);
						listView.setAdapter(adapter);
					}
				} else {
					new AppListTask(this, this).execute();
				}
			}
		}
	}

}
