package com.umeng.newxp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the ad SDK's view manager that fills a view with ads. No ads ever arrive: it adds
 * nothing, and afterwards, on the main thread, tells the data service's initializeListener that 0
 * ads came.
 */
public class ExchangeViewManager {

	private final ExchangeDataService dataService;

	public ExchangeViewManager(Context context, ExchangeDataService dataService) {
		this.dataService = dataService;
	}

	public void addView(ViewGroup parent, int style, String... extras) {
		reportNoAds();
	}

	public void addView(ViewGroup parent, ListView listView) {
		reportNoAds();
	}

	private void reportNoAds() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (dataService.initializeListener != null) {
					dataService.initializeListener.onReceived(0);
				}
			}
		});
	}
}
