/*
 * Web view client for the detail page that reports each finished page's URL to the fragment. On a
 * load error it stops the failed status and shows the load error view. Both steps run only while
 * the fragment is added.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.taobao.munion.webview.PageWebViewClient;

class GoodsDetailWebViewCallback extends PageWebViewClient {
	GoodsDetailWebViewCallback(GoodsDetailFragment goodsDetailFragment) {
		this.fragment = goodsDetailFragment;
	}

	final GoodsDetailFragment fragment;

	@Override
	public void onPageFinished(WebView view, String url) {
		if (fragment.isAdded()) {
			fragment.onUrlChanged(url);
		}
		// The base client's handling runs whether or not the fragment is still added.
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (fragment.isAdded()) {
			fragment.stopFailedStatus();
			fragment.showLoadError();
		}
	}

}
