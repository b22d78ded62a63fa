package com.dramenia.resend;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the feedback SDK's sender of one feedback item. No feedback service is joined, so
 * nothing is sent and the item stays marked as resending.
 */
public class ResendTask implements Runnable {

	public ResendTask(JSONObject item, Context context) {
	}

	@Override
	public void run() {
	}
}
