/*
 * Loads the goods detail by following a redirect. When the response's location header is present
 * and not empty, it is opened in the fragment's web view. The loading status starts only while the
 * fragment is added and stops on success, and a failure shows the load error.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;
import com.taobao.munion.util.Logger;
import com.taobao.munion.util.StringUtils;

import java.util.Map;

class GoodsDetailLoadCallback extends ResponseCallback {
	public GoodsDetailLoadCallback(GoodsDetailFragment goodsDetailFragment,
			Fragment fragmentInPage) {
		super(fragmentInPage);
		this.fragment = goodsDetailFragment;
	}

	final GoodsDetailFragment fragment;

	@Override
	protected void onStart(int requestCode) {
		if (fragment.isAdded()) {
			fragment.startLoadingStatus();
		}
	}

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {
		fragment.stopLoadingStatus();
		// The unchecked cast assumes the header map holds String values.
		@SuppressWarnings("unchecked")
		Map<String, String> headers = hr.getResponse().getHeaders();
		Logger.logDebug("succeed header " + headers.get("location"));

		String url = headers.get("location");
		// With no location header the loading status still stops, but nothing is loaded.
		if (!StringUtils.isEmpty(url)) {
			fragment.webView.loadUrl(url);
		}

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {
		fragment.showLoadError();
	}

}
