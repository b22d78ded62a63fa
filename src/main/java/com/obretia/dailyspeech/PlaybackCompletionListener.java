/*
 * When playback ends, clears SpeechActivity's isPlaying flag, which RecordTouchListener checks
 * before stopping the player, and re-enables the play controls.
 */
package com.obretia.dailyspeech;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final SpeechActivity activity;
	
	PlaybackCompletionListener(SpeechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.isPlaying = false;
		activity.setPlayControlsEnabled(true);
	}
}
