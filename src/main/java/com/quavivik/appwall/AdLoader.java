/*
 * Feeds exchange ads into a caller's layout and answers whether an ad was already shown today. The
 * "ad_date" entry in private preferences named "key" is compared with today's date formatted as
 * yyyyMMdd. The constructor wires an AdInitListener, so visibility is decided when data arrives
 * rather than at construction.
 */
package com.quavivik.appwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 联盟广告管理器
 */
public class AdLoader {
	private Context context;
	/**
	 * Static and created once, lazily, from the first context passed in. Every instance and the
	 * static helpers share it.
	 */
	private static SharedPreferences preferences;
	
	public AdLoader(RelativeLayout layout,Context cx,String exchangeKey){
		context=cx;
		ExchangeDataService exchangeDataService=new ExchangeDataService(exchangeKey);
		exchangeDataService.autofill=0;
		ExchangeConstants.TIPS_DOWNLOAD=true;
		// The listener gets this loader so it can call isAdShownToday once the ad count is known.
		exchangeDataService.initializeListener = new AdInitListener(this, layout);
		ExchangeViewManager exchangeViewManager=new ExchangeViewManager(cx, exchangeDataService);
		exchangeViewManager.addView(layout, 6, new String[0]);
	}


	
	public static String getLastAdDate(Context cx){
		initPreferences(cx);
		// When nothing is stored, the default "20000101" never equals today's string, so
		// isAdShownToday returns false.
		return preferences.getString("ad_date", "20000101");
	}

	

	
	/**
	 * 指定日期格式，格式化日期变量
	 * @param date 我们的日期变量
	 * @param format 你的SimpleDateFormat 例如：yyyy-MM-dd
	 * @return
	 */
	public static String formatDate(Date date,String format){
		SimpleDateFormat sdf=new SimpleDateFormat(format);
		String result=null;
		// Only format errors are caught here, and they make the method return null. An invalid
		// pattern throws from the constructor above, outside this try.
		try {
			result=sdf.format(date);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	
	private static void initPreferences(Context cx) {
		if(preferences==null){
			preferences=cx.getSharedPreferences("key", Context.MODE_PRIVATE);
		}
	}
	
	
	/**
	 * 返回是否今天已经显示过广告
	 * @return
	 */
	
	public boolean isAdShownToday() {
		Date date=new Date();
		String curDate=formatDate(date, "yyyyMMdd");
		// Returns true only when the stored value equals today's yyyyMMdd string. A null curDate
		// makes this false.
		return getLastAdDate(context).equals(curDate);
	}
}
