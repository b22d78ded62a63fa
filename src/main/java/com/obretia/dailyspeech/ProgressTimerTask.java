/*
 * Timer task that, on each tick, sends an empty Message to the player's progressHandler, but only
 * while the MediaPlayer exists and is playing.
 */
package com.obretia.dailyspeech;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final AudioPlayer player; 

	ProgressTimerTask(AudioPlayer audioPlayer) {
		super();
		this.player = audioPlayer;
	}

	public void run() {
		if (player.player != null && player.player.isPlaying()) {
			Message message = new Message();
			player.progressHandler.sendMessage(message);
		}
	}
}
