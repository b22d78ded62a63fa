/*
 * Screen that shows a WebView for linking a third-party login to an account. onCreate enables
 * JavaScript, installs BindWebViewClient and starts BindPostTask with this activity. postData
 * reads the platform name and result JSON from the launching intent, posts them with source and
 * package to the bind endpoint, and returns a URL that carries the same values as a query string.
 */
package com.quavivik.loginmodule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.ApiConfig;
import com.quavivik.loginmodule.util.AppInfo;
import com.quavivik.loginmodule.util.PostClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BindActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_login_bind);

		webView = (WebView) findViewById(R.id.webView);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setNeedInitialFocus(false);
		// webViewClient is a field initializer, so it already exists when onCreate runs, even
		// though it is declared further down.
		webView.setWebViewClient(webViewClient);
		
		// The task starts only after the WebView has its settings and client in place.
		new BindPostTask(BindActivity.this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		// Back closes the whole screen instead of stepping back through WebView history; any other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	private WebViewClient webViewClient = new BindWebViewClient(BindActivity.this);

	/**
	 * Returns BIND_URL plus a query of platform, resultjson and source, from the extras "plat" and
	 * "json" (URL-encoded). package goes only into the posted params, not into the returned
	 * URL.
	 */
	public String postData(WebView webView, Intent intent) {
		Map<String, String> params = new HashMap<String, String>();
		/** 第三方平台类型 */
		params.put("platform", intent.getStringExtra("plat"));
		params.put("resultjson", intent.getStringExtra("json"));
		params.put("source", AppInfo.getSource(BindActivity.this));
		params.put("package", AppInfo.getPackageName(BindActivity.this));

		StringBuilder sb = new StringBuilder();
		String url = ApiConfig.BIND_URL;
		sb.append("?");
		sb.append("platform=").append(intent.getStringExtra("plat")).append("&");
		// Only resultjson is URL-encoded. String.valueOf turns a missing "json" extra into the
		// text null, so the query then reads resultjson=null, while the posted map holds an actual
		// null.
		sb.append("resultjson=").append(URLEncoder.encode(String.valueOf(intent.getStringExtra("json"))))
				.append("&");
		sb.append("source=").append(AppInfo.getSource(getApplicationContext()));

		// The map is posted with the two trailing arguments left null, and the returned URL is
		// built separately from the same extras.
		PostClient.post(url, params, null, null);
		System.out.println("==========url:" + url);
		return url + sb.toString();
	}
}
