/*
 * Clears SubmitActivity.isPlaying when a MediaPlayer this listener is attached to finishes
 * playing.
 */
package com.obretia.dailyspeech;

import android.media.MediaPlayer;

class SubmitPlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final SubmitActivity activity;
	
	SubmitPlayCompletionListener(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.isPlaying = false;
	}
}
