package com.umeng.newxp.view.text;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.controller.ClickDispatcher;
import com.umeng.newxp.controller.ExchangeItems;

class LinkNavigationClient extends WebViewClient {
	final MarqueeWebView owner;
	LinkNavigationClient(MarqueeWebView owner) {
		this.owner = owner;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String prefix = "native://number_";
		if(url.startsWith(prefix)){
			try{
				int index = Integer.parseInt(url.substring(prefix.length(), url.length()));
				Promoter promoter = (Promoter) owner.promoters.get(index);
				ClickDispatcher.dispatch(new ExchangeItems.Item(promoter,index), owner.getContext(), owner.dataService, false, index);
			}catch (Exception e) {
				//ignored;
			}
		}
		// Returning true for every URL means the WebView never loads any link itself.
		return true;
	}
}
