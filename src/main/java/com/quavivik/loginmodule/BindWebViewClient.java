/*
 * WebViewClient for BindActivity's WebView. It shows the activity's progressBar whenever a page
 * starts loading, including each redirect, and hides it when loading finishes.
 */
package com.quavivik.loginmodule;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the progress bar while the bind page loads.
 */
class BindWebViewClient extends WebViewClient {

	final BindActivity activity;

	BindWebViewClient(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// GONE, not INVISIBLE, so the bar also gives up its layout space.
		activity.progressBar.setVisibility(View.GONE);
	}
}
