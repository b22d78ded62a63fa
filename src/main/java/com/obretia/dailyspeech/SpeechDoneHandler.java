/*
 * Calls loadAvatar on SpeechDoneActivity for every message, whatever its what code, once a load
 * thread has stored avatarBitmap.
 */
package com.obretia.dailyspeech;

import android.os.Handler;
import android.os.Message;

class SpeechDoneHandler extends Handler {
	final SpeechDoneActivity activity;
	
	SpeechDoneHandler(SpeechDoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.loadAvatar();
		super.handleMessage(msg);
	}
}
