package com.quavivik.loginmodule.util;

/**
 * 登录模块的服务地址
 */
public class ApiConfig {

	/** 帐号接口：act、sign、appid 放在地址里，其余参数随请求发送 */
	public static final String AUTH_URL = "http://login.example/service/android/login.ashx";

	/** 与 AUTH_URL 是同一个接口 */
	public static final String baseUrl = AUTH_URL;

	/** 第三方帐号绑定页面 */
	public static final String BIND_URL = "http://login.example/service/android/bind.ashx";
}
