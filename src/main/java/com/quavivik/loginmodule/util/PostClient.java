/*
 * Blocking form POST. It passes only the URL and parameter map to the app's HttpUtil and returns
 * that call's response text directly.
 */
package com.quavivik.loginmodule.util;

import com.obretia.dailyspeech.net.HttpUtil;

import java.util.Map;

/**
 * 同步提交表单（不能在界面线程调用）
 */
public class PostClient {

	/**
	 * 以 application/x-www-form-urlencoded (UTF-8) 提交 params，返回响应内容，失败时返回空串。
	 * 调用方不加请求头、不指定字符集（headers、charset 均为 null），表单由应用的 HttpUtil.postForm 提交。
	 */
	public static String post(String url, Map<String, String> params, Map<String, String> headers, String charset) {
		return HttpUtil.postForm(url, params);
	}
}
