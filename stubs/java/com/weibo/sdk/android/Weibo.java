/*
 * Stand-in for the Sina Weibo sign-in SDK's entry class (com.weibo.sdk.android.Weibo): there is no
 * Sina Weibo service here; it only names the service an SsoHandler signs in to.
 */
package com.weibo.sdk.android;

public class Weibo {
}
