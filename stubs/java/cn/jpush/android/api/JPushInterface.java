/*
 * Stand-in for the push SDK's entry point. Plain: init connects nowhere. The action
 * constants are the broadcasts the manifest registers PushMessageReceiver for, so a push
 * can be played in by sending such a broadcast with the message under EXTRA_MESSAGE.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Does nothing here, whereas the JPush SDK's init starts its push service.
	 */
	public static void init(Context context) {
	}
}
