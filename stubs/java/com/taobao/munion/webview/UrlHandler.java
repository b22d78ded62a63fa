package com.taobao.munion.webview;

/**
 * Stand-in for the ad SDK's web page address handler.
 */
public abstract class UrlHandler {

	public abstract boolean shouldOverrideUrl(String url);
}
