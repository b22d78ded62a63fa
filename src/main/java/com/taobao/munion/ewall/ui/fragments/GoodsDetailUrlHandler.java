/*
 * Decides how the detail web view handles a URL. While the fragment is added, a URL with a
 * non-empty scheme other than http or https is opened by an outside activity and consumed. Other
 * URLs are reported to the fragment and left to the web view.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.taobao.munion.util.StringUtils;
import com.taobao.munion.webview.UrlHandler;

class GoodsDetailUrlHandler extends UrlHandler {

	GoodsDetailUrlHandler(GoodsDetailFragment goodsDetailFragment) {
		this.fragment = goodsDetailFragment;
	}

	final GoodsDetailFragment fragment;

	@Override
	public boolean shouldOverrideUrl(String url) {
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			if (!StringUtils.isEmpty(scheme)) {
				if (!scheme.equals("http") && !scheme.equals("https")
						&& fragment.isAdded()) {
					Intent i = new Intent();
					i.setData(uri);
					fragment.startActivity(i);

					return true;
				}
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			fragment.showMessage("请下载最新淘宝客户端");
			return true;
		}
		// Reached for web URLs, URLs with no scheme, and any URL while the fragment is detached.
		fragment.onUrlChanged(url);

		return false;
	}

}
