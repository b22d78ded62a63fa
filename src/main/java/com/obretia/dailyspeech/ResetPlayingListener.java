/*
 * Clears SpeechDoneActivity.isPlayingMedia when a MediaPlayer it is attached to finishes playing.
 */
package com.obretia.dailyspeech;

import android.media.MediaPlayer;

class ResetPlayingListener implements MediaPlayer.OnCompletionListener {
	final SpeechDoneActivity activity;
	
	ResetPlayingListener(SpeechDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		activity.isPlayingMedia = false;
	}
}
