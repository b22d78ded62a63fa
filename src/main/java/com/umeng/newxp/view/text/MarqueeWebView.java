/*
 * A WebView that shows item titles on one line as coloured HTML links separated by " | ". The line
 * stays static when it fits the view's width and scrolls as a marquee when it does not. setData
 * stores the service and items and takes the font size from the first item. onSizeChanged records
 * the new size and, while the view is visible, calls render, which builds and loads the HTML. The
 * first render also reports every item once. The constructor installs LinkNavigationClient to
 * handle link clicks.
 */
package com.umeng.newxp.view.text;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.common.ufp.Log;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.common.ReportExtras;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.net.XpReport;
import com.umeng.newxp.net.XpReportClient;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public class MarqueeWebView extends WebView {
	
	/**
	 * One %s receives the link HTML. nowrap with overflow hidden keeps the content on one clipped
	 * line.
	 */
	final static String STATIC_HTML = "<html><div style='background-color:transparent;color:transparent;"
			+ "overflow: hidden; white-space: nowrap;'>%s</div></html>";
	/**
	 * Three %s placeholders take the marquee width, its height and the link HTML. The inline
	 * handlers stop the marquee on touch start and restart it on touch end or cancel, which needs
	 * JavaScript to be enabled.
	 */
	final static String MARQUEE_HTML = "<html><div style='background-color:transparent;color:transparent; overflow: hidden; white-space: nowrap;'"
			+ "ontouchend='marqueeStart(event);' ontouchcancel='marqueeStart(event);' "
			+ "ontouchstart='marqueeStop(event);'>"
			+ "<marquee id='marquee' align='left' behavior='scroll' bgcolor='transparent' direction='left' "
			+ "width='%s' height='%s'" + "loop='-1' scrollamount='10' scrolldelay='100'>%s</marquee>"
			+ "</div></html><script>" + "element.addEventListener('touchstart', touchStart, false);"
			+ "element.addEventListener('touchmove', touchMove, false);"
			+ "element.addEventListener('touchend', touchEnd, false);"
			+ "element.addEventListener('touchcancel', touchCancel, false);"
			+ "function marqueeStop(event) {var m = document.getElementById('marquee');m.stop();}"
			+ "function marqueeStart(event) {var m = document.getElementById('marquee');m.start();}</script>";

	private static final String SEPARATOR = " | ";

	int viewWidth;

	int viewHeight;

	float fontSize;
	
	/**
	 * Set after the first render, so later renders (for example after a resize) do not report
	 * again.
	 */
	boolean reported = false;

	ExchangeDataService dataService;

	/**
	 * Promoter items whose list positions are embedded in link URLs and read back by
	 * LinkNavigationClient.
	 */
	List promoters;

	public MarqueeWebView(Context context) {
		super(context);
		configureWebView(this);
	}

	public static float dipToPx(final Context c, final float f) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, c.getResources().getDisplayMetrics());
	}

	private String buildLink(int index, String title, String color) {
		return String
				.format("<a href='native://number_%d' style='text-decoration: none;'><span style='color:%s'>%s</span></a>", index, TextUtils.htmlEncode(color), TextUtils.htmlEncode(title.trim()));
	}

	/**
	 * Each separator takes the colour of the item before it.
	 */
	private String buildSeparator(String color) {
		return String.format("<span style='color:%s'>%s</span>", TextUtils.htmlEncode(color), SEPARATOR);
	}
	
	/**
	 * Reports every item in one report, using the data service's layout type.
	 */
	private void sendReport(){
		 Context context = getContext();
		 XpReport client = new XpReport.Builder(context)
			.setAction(0).setPage(0).setPosition(0).setTimeConsuming(dataService.getTimeConsuming())
			.setLayoutType(dataService.layoutType).setPromoters((Promoter[]) promoters.toArray(new Promoter[promoters.size()])).setExtras(ReportExtras.collect(context, dataService)).setSlotId(dataService.slot_id)
			.setSession(dataService.sessionId, dataService.psid).build();
		 new XpReportClient(context).sendAsync(client, null);
	}

	public static float spToPx(final Context c, final float f) {
		float result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, c.getResources().getDisplayMetrics());
		return result;
	}

	/**
	 * Plain-text counterpart of buildLinks, used only to measure width. Titles "A" and "B" give "A
	 * | B".
	 */
	private String joinTitles(List promoters) {
		StringBuilder sb = new StringBuilder();
		int size = 0;
		if (promoters != null && (size = promoters.size()) > 0) {
			Promoter promoter = null;
			for (int i = 0; i < size; i++) {
				promoter = (Promoter) promoters.get(i);
				sb.append(promoter.title + (i < size - 1 ? SEPARATOR : ""));
			}
		}
		return sb.toString().trim();
	}

	/**
	 * A null or empty list makes the view INVISIBLE, so it still keeps its layout space.
	 */
	private void render(List promoters) {
		if (promoters != null && promoters.size() > 0) {
			setVisibility(VISIBLE);
			// The WebView default font size takes an int, so 10.5 becomes 10. Measurement uses the
			// sp size converted to pixels, so it can be compared with viewWidth, which is also in
			// pixels.
			getSettings().setDefaultFontSize((int)fontSize);
			int pixelValue = (int) spToPx(getContext(), fontSize);
			Paint p = new Paint();
			p.setTextSize(pixelValue);
			String text = joinTitles(this.promoters);
			float textLength = p.measureText(text);
			String html = "";
			// For example, text measuring 300px in a 480px view stays static, while 600px scrolls.
			if (textLength < this.viewWidth) {
				html = String.format(STATIC_HTML, buildLinks(this.promoters));
			} else {
				html = String.format(MARQUEE_HTML, "110%", "-1", buildLinks(this.promoters));
			}
			// When randomEnabled is set, a coin flip overrides the width-based choice, picking
			// either a marquee at 100% width or static HTML.
			if (randomEnabled) {
				Random random = new Random();
				boolean natavi = random.nextBoolean();
				if (natavi) {
					html = String.format(MARQUEE_HTML, "100%", "-1", buildLinks(this.promoters));
				} else { // 静止
					html = String.format(STATIC_HTML, buildLinks(this.promoters));
				}
			}
			clearView();
			loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			requestLayout();
			// Only the first successful render sends the impression report.
			if(!reported){
				sendReport();
				reported = true;
			}
		} else {
			setVisibility(INVISIBLE);
		}
	}

	/**
	 * Each link carries its list position as its index, so LinkNavigationClient can find the item.
	 * No separator follows the last link.
	 */
	String buildLinks(List promoters) {
		StringBuilder sb = new StringBuilder();
		int size = 0;
		if (promoters != null && (size = promoters.size()) > 0) {
			Promoter promoter = null;
			String color = null;
			for (int i = 0; i < size; i++) {
				promoter = (Promoter) promoters.get(i);
				color = promoter.text_color;
				sb.append(buildLink(i, promoter.title, color)
						+ (i < size - 1 ? buildSeparator(color) : ""));
			}
		}
		return sb.toString();
	}

	/**
	 * Called from the constructor with this view. Settings are applied only on API levels that
	 * support them, and the WebViewClient is set last.
	 */
	@SuppressWarnings("deprecation")
	public void configureWebView(WebView webview) {
		WebSettings s = webview.getSettings();
		s.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT > 7) {
			s.setPluginState(WebSettings.PluginState.ON);
		}
		s.setSupportZoom(false);
		s.setBuiltInZoomControls(false);
		s.setAllowFileAccess(true);
		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		s.setUseWideViewPort(false);

		if (Build.VERSION.SDK_INT >= 8) {
			s.setLoadWithOverviewMode(true);
			s.setDatabaseEnabled(true);
			s.setDomStorageEnabled(true);
			s.setGeolocationEnabled(true);
			s.setAppCacheEnabled(true);
		}
		// setDisplayZoomControls is called reflectively. If that fails, the failure is only logged
		// and setup continues.
		if (Build.VERSION.SDK_INT >= 11) {
			// 通过反射隐藏缩放控件
			try {
				Class webSettings = WebSettings.class;
				Method method = webSettings.getDeclaredMethod("setDisplayZoomControls",boolean.class);
				method.setAccessible(true);
				method.invoke(s, false);
			} catch (Exception e) {
				Log.e(ExchangeConstants.LOG_TAG, "", e);
			}
		}
		webview.setVerticalScrollBarEnabled(false);
		// 设置水平不能滚动
		webview.setHorizontalScrollBarEnabled(false);
		webview.setWebViewClient(new LinkNavigationClient(this));
	}

	/**
	 * Static, so it affects every instance. When true, both the font size and the
	 * static-or-marquee choice are random.
	 */
	static boolean randomEnabled = false;

	/**
	 * The font size comes from the first item's text_size, and an empty or null list leaves it at
	 * 0. Nothing is drawn here; render runs only from onSizeChanged.
	 */
	public void setData(ExchangeDataService dataService, List promoters) {
		float fontSize = 0;
		this.dataService = dataService;
		this.promoters = promoters;
		if (this.promoters != null && this.promoters.size() > 0) {
			Promoter promoter = (Promoter) this.promoters.get(0);
			fontSize = TextFlipAdapter.parseFontSize(promoter.text_size);
		}
		this.fontSize = fontSize;
		if (randomEnabled) {
			float min = 10;
			float max = 30;
			Random random = new Random();
			// Range is 10 (inclusive) to 30 (exclusive). For example, nextFloat 0.5 gives 20.
			float randomFontSize = min + (max - min) * random.nextFloat();
			this.fontSize = randomFontSize;
		}
		requestLayout();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Once render has set the view INVISIBLE, later size changes no longer render.
		if(getVisibility() == View.VISIBLE){
			render(promoters);
		}
	}
}
