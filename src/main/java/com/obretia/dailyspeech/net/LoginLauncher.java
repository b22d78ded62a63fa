/*
 * Opens the login screen of the external login module after CommonUtils prepares it with the
 * caller's Context. It sets AppConfig.loginFlag before the screen is started.
 */
package com.obretia.dailyspeech.net;

import android.content.Context;
import android.content.Intent;

import com.quavivik.loginmodule.LoginActivity;
import com.quavivik.loginmodule.util.CommonUtils;

public class LoginLauncher {
	public static boolean dayDone = false;

	/**
	 * 打开登录
	 * 
	 * @param mContext
	 */
	public static void openLogin(Context mContext) {
		CommonUtils.prepareLogin(mContext);
		// 启动LoginActivity
		Intent intent = new Intent(mContext, LoginActivity.class);
		AppConfig.loginFlag = true;
		mContext.startActivity(intent);
	}
}
