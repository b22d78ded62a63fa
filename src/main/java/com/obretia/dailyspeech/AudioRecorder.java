package com.obretia.dailyspeech;

import android.media.AudioFormat;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * 录音类
 */
public class AudioRecorder {
	boolean recording = true;
	private boolean paused = false;
	int sampleRate = 8000;
	int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private boolean initialized = false;
	private String fileName;
	File file;
	Handler handler;

	public AudioRecorder(String path, String tid, Handler handler) {
		// The recording is written as raw PCM named after tid. RecordTask later turns it into a
		// .wav with the same base name.
		fileName = tid + ".pcm";
		this.handler = handler;
		File outdir = new File(path);
		outdir.mkdirs();
		try {
			file = new File(outdir, fileName);
			// Any earlier file for this tid is replaced by a new empty one.
			if (file.exists())
				file.delete();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void start() {
		// Set before the task starts, so that a recorder stopped earlier by stop() records again,
		// and a stop() that comes before the task runs still ends it.
		recording = true;
		RecordTask recordTask = new RecordTask(this);
		recordTask.execute();
	}

	public void stop() {
		// Only clears the flag. The loop in RecordTask sees it after its current read returns,
		// then finishes the file.
		recording = false;
	}

}
