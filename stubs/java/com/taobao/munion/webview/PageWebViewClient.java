package com.taobao.munion.webview;

import android.webkit.WebViewClient;

/**
 * Stand-in for the ad SDK's web view client of its pages.
 */
public class PageWebViewClient extends WebViewClient {
}
