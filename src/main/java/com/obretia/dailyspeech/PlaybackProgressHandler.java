/*
 * On each message, scales the player's position to the progress bar's range, but only when a
 * player exists and its duration is positive; a zero or negative duration leaves the bar
 * unchanged. For example, at 30000 ms of a 120000 ms track with max 100, the bar is set to
 * 30000*100/120000 = 25.
 */
package com.obretia.dailyspeech;

import android.os.Handler;
import android.os.Message;

class PlaybackProgressHandler extends Handler {
	final AudioPlayer player;
	
	PlaybackProgressHandler(AudioPlayer player) {
		this.player = player;
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (player.player != null) {
            int mCurrentPosition = player.player.getCurrentPosition();
            int total = player.player.getDuration();
            if (total > 0) {
                player.progressBar.setProgress(mCurrentPosition * player.progressBar.getMax() / total);
            }
        }
    }
}
