/*
 * Stand-in for the account-registration service's callback interface: the calls that
 * RegistrationActivity implements, made by com.account.RegistrationManager.
 */
package com.account.callback;

import android.graphics.Bitmap;

public interface RegistrationCallback {

	void registerBegin();

	void registerSuccess(String userId);

	void registerFail(String error);

	void getVericationCodeBegin();

	void getVericationCodeSuccess(Bitmap bmp);

	void getVericationCodeFail(String error);

	void verificationBegin();

	void verificationSuccess(String userMail);

	void verificationFail(String error);
}
