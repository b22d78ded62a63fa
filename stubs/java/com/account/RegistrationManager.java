/*
 * Stand-in for the account-registration service (a sign-in service: no real accounts).
 * Plain: register() answers success with a generated user id, verify() answers success with
 * the account, refresh() answers with a small blank captcha image. Each call reports its
 * begin and its result to the callback, in that order, on the UI thread.
 */
package com.account;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.account.callback.RegistrationCallback;

public class RegistrationManager {
	private static RegistrationManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RegistrationCallback callback;
	private String registerType;
	private String account;
	private int nextUserId = 1;

	public static synchronized RegistrationManager getInstance() {
		if (instance == null) {
			instance = new RegistrationManager();
		}
		return instance;
	}

	public void setCallback(RegistrationCallback callback) {
		this.callback = callback;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}

	public String getRegisterType() {
		return registerType;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	// The remaining request fields are taken and not used: nothing is sent anywhere.
	public void setRequestMethod(String method) {
	}

	public void setMobileCode(String mobileCode) {
	}

	public void setAppAlias(String appAlias) {
	}

	public void setSourceType(int sourceType) {
	}

	public void setNickname(String nickname) {
	}

	public void setPassword(String password) {
	}

	public void setRefCode(String refCode) {
	}

	public void register() {
		final RegistrationCallback cb = callback;
		final String userId = String.valueOf(nextUserId++);
		handler.post(new Runnable() {
			public void run() {
				cb.registerBegin();
				cb.registerSuccess(userId);
			}
		});
	}

	public void verify(int userId, int code) {
		final RegistrationCallback cb = callback;
		final String mail = account;
		handler.post(new Runnable() {
			public void run() {
				cb.verificationBegin();
				cb.verificationSuccess(mail);
			}
		});
	}

	public void refresh() {
		final RegistrationCallback cb = callback;
		handler.post(new Runnable() {
			public void run() {
				cb.getVericationCodeBegin();
				Bitmap bmp = Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888);
				bmp.eraseColor(Color.LTGRAY);
				cb.getVericationCodeSuccess(bmp);
			}
		});
	}
}
