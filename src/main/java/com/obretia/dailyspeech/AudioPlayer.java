/*
 * Plays one audio file at a time through a single MediaPlayer and keeps a progress bar fed while
 * it plays. load resets the player onto a new file and sets needsPrepare. The next play prepares
 * the player, zeroes the bar, and schedules a new one-second ProgressTimerTask on the shared
 * timer, which posts to progressHandler. Later calls to play only resume playback. release ends
 * the instance by cancelling the timer and nulling the player.
 */
package com.obretia.dailyspeech;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements OnCompletionListener {
	public MediaPlayer player;
	private Timer timer = new Timer();
	private boolean needsPrepare = true;
	ProgressBar progressBar;
	TimerTask progressTask = new ProgressTimerTask(this);
	Handler progressHandler = new PlaybackProgressHandler(this);

	public AudioPlayer(ProgressBar pb) {
		this.progressBar = pb;
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(this);
			player.setScreenOnWhilePlaying(true);
		} catch (Exception e) {
			Log.e("Error", "init media error");
		}
	}

	public void play() {
		// needsPrepare is true only at construction and after a successful load, so a play after
		// pause skips preparation and resumes from the current position.
		if (needsPrepare) {
			try {
				player.prepare();
				progressBar.setProgress(0);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				// On failure, play returns without starting and needsPrepare stays true, so the
				// next play tries to prepare again.
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			// Ticks every 1000 ms starting now. Each tick posts to progressHandler only while
			// playing. A task runs once, so each load's play schedules a new one.
			progressTask.cancel();
			progressTask = new ProgressTimerTask(this);
			timer.schedule(progressTask, 0, 1000);
			needsPrepare = false; 
		} 
		player.start();
	}

	public void load(File fileName) {
		try {
			FileInputStream fis = new FileInputStream(fileName);
			// reset puts the player back to idle, so setDataSource is allowed whatever state the
			// previous file left it in.
			player.reset();
			player.setDataSource(fis.getFD());
			fis.close();
			needsPrepare = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	public void release() {
		if (player != null) {
			player.stop();
			// A cancelled Timer cannot schedule again, so this instance cannot track progress
			// after release.
			timer.cancel();
			player.release();
			player = null;
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
