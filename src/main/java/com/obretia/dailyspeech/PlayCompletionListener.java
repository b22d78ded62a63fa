/*
 * When playback ends, marks the audio inactive, restores the play button image and resets the
 * progress bar to 0.
 */
package com.obretia.dailyspeech;

import android.media.MediaPlayer;

/**
 * 
 * 播放页播放完毕后的监听,设置为未prepare状态,重设进度条,重设播放按钮
 */

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final SpeechDoneActivity activity;
	
	PlayCompletionListener(SpeechDoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	
		activity.isAudioActive = false;
		activity.playButton.setBackgroundResource(R.drawable.myplayer_ibtn_play);
		activity.progressBar.setProgress(0);
	}
}
