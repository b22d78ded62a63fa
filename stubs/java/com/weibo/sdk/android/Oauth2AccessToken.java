/*
 * Stand-in for the Sina Weibo sign-in SDK's access token (com.weibo.sdk.android.Oauth2AccessToken):
 * the token and its expiry as the login screen received them.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private final String token;
	private final String expiresIn;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		this.expiresIn = expiresIn;
	}

	public String getToken() {
		return token;
	}

	public String getExpiresIn() {
		return expiresIn;
	}
}
