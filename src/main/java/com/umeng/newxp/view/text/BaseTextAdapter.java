/*
 * Holds the context and data service that the text-link adapters share, and provides three helpers
 * for them. One maps a text-size string to a point size, one drops items that cannot be shown as
 * text links, and one sends an impression report for a single item. TextFlipAdapter extends this
 * class and calls these helpers while it builds and flips its views. MarqueeWebView also calls
 * parseFontSize statically, through TextFlipAdapter.
 */
package com.umeng.newxp.view.text;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ReportExtras;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.ExchangeItems;
import com.umeng.newxp.net.XpReport;
import com.umeng.newxp.net.XpReportClient;

import java.util.ArrayList;
import java.util.List;

public class BaseTextAdapter {
	
	/**
	 * Layout type sent with every report from sendReport below. Reports from MarqueeWebView use
	 * the data service's layoutType instead.
	 */
	final private int layoutType = 13;
	protected ExchangeDataService dataService;
	protected Context context;
	public BaseTextAdapter(Context context,ExchangeDataService dataService) {
		this.context = context;
		this.dataService = dataService;
	}
	
	/**
	 * Matches the trimmed string exactly against a fixed table and returns its size, so fontsize
	 * must be non-null. Named typographic sizes are accepted (for example "二号" gives 22), and so
	 * are plain numbers in a fixed set (for example "10.5" gives 10.5). Any other value, such as
	 * "13" or "15", keeps the default of 14.
	 */
	protected static float parseFontSize(String fontsize){
		float size = 14;
		if("初号".equals(fontsize.trim())){
			size = 40;
		}else if("小初".equals(fontsize.trim())){
			size = 36;
		}else if("一号".equals(fontsize.trim())){
			size = 26;
		}else if("小一".equals(fontsize.trim())){
			size = 24;
		}else if("二号".equals(fontsize.trim())){
			size = 22;
		}else if("小二".equals(fontsize.trim())){
			size = 18;
		}else if("三号".equals(fontsize.trim())){
			size = 16;
		}else if("小三".equals(fontsize.trim())){
			size = 15;
		}else if("四号".equals(fontsize.trim())){
			size = 14;
		}else if("小四".equals(fontsize.trim())){
			size = 12;
		}else if("五号".equals(fontsize.trim())){
			size = 10.5f;
		}else if("小五".equals(fontsize.trim())){
			size = 9;
		}else if("六号".equals(fontsize.trim())){
			size = 7.5f;
		}else if("小六".equals(fontsize.trim())){
			size = 6.5f;
		}else if("七号".equals(fontsize.trim())){
			size = 5.5f;
		}else if("八号".equals(fontsize.trim())){
			size = 5;
		}else if("5".equals(fontsize.trim())){
			size = 5;
		}else if("5.5".equals(fontsize.trim())){
			size = 5.5f;
		}else if("6.5".equals(fontsize.trim())){
			size = 6.5f;
		}else if("7.5".equals(fontsize.trim())){
			size = 7.5f;
		}else if("8".equals(fontsize.trim())){
			size = 8;
		}else if("9".equals(fontsize.trim())){
			size = 9;
		}else if("10".equals(fontsize.trim())){
			size = 10;
		}else if("10.5".equals(fontsize.trim())){
			size = 10.5f;
		}else if("11".equals(fontsize.trim())){
			size = 11;
		}else if("12".equals(fontsize.trim())){
			size = 12;
		}else if("14".equals(fontsize.trim())){
			size = 14;
		}else if("16".equals(fontsize.trim())){
			size = 16;
		}else if("18".equals(fontsize.trim())){
			size = 18;
		}else if("20".equals(fontsize.trim())){
			size = 20;
		}else if("22".equals(fontsize.trim())){
			size = 22;
		}else if("24".equals(fontsize.trim())){
			size = 24;
		}else if("26".equals(fontsize.trim())){
			size = 26;
		}else if("28".equals(fontsize.trim())){
			size = 28;
		}else if("36".equals(fontsize.trim())){
			size = 36;
		}else if("48".equals(fontsize.trim())){
			size = 48;
		}else if("72".equals(fontsize.trim())){
			size = 72;
		}
		return size;
	}
	
	/**
	 * 过滤显示数据
	 */
	protected List<Promoter> filterPromoters(List<Promoter> list) {
		// Builds a new list and leaves the input untouched, keeping the input order. Only items
		// with display_type 2 can pass, and an empty input gives an empty result.
		List<Promoter> temp = new ArrayList<Promoter>();
		for (Promoter promoter:list) {
			if (promoter.display_type == 2) {
				// Title and url are required because TextFlipAdapter.buildTitle returns null
				// without them.
				if (TextUtils.isEmpty(promoter.title) || TextUtils.isEmpty(promoter.url)) {
					continue;
				}
				// text_size feeds parseFontSize and text_color colours the span or link, so items
				// missing either are skipped.
				if (TextUtils.isEmpty(promoter.text_size) || TextUtils.isEmpty(promoter.text_color)) {
					continue;
				}
				temp.add(promoter);
			}
		}
		return temp;
	}
	
	/**
	 * Sends one asynchronous impression report for a single item with layout type fixed at
	 * layoutType (13); no callback is passed.
	 */
	protected void sendReport(ExchangeItems.Item promoter){
		// Action, page and position are all fixed at 0. The data service supplies the
		// time-consuming value, slot id and session ids, and ReportExtras collects the extras.
		XpReport report = new XpReport.Builder(context)
		.setAction(0).setPage(0).setPosition(0).setTimeConsuming(dataService.getTimeConsuming())
		.setLayoutType(layoutType).setPromoters(new Promoter[]{promoter.promoter}).setExtras(ReportExtras.collect(context, dataService)).setSlotId(dataService.slot_id)
		.setSession(dataService.sessionId, dataService.psid).build();
		// The callback is null, so the outcome of the send is not observed here.
		new XpReportClient(context).sendAsync(report, null);
	}
}
