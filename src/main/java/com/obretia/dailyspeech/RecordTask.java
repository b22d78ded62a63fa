/*
 * Records 8000 Hz mono 16-bit PCM from the microphone into the recorder's file on a background
 * thread until recorder.recording is cleared. It then converts the file to a WAV beside it and
 * deletes the PCM. It reports stages to recorder.handler as empty messages: 0 before starting, 1
 * if the button is still down, 2 once capture has stopped, and 3 on failure.
 */
package com.obretia.dailyspeech;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

import com.obretia.dailyspeech.net.WavWriter;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

class RecordTask extends AsyncTask<Void, Integer, Void> {
	final AudioRecorder recorder; 

	RecordTask(AudioRecorder audioRecorder) {
		super();
		this.recorder = audioRecorder;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return recordAudio(params);
	}

	protected Void recordAudio(Void... params) {
		//防止手指很快下上，此时按钮已被重复setText,重置为UP类状态，
		//而录音任务因为onPostExecute未执行清理工作，直接
		//点录音按钮开始下一次录音，所以此处应保证当前onClick也是DOWN状态
		if(SpeechActivity.recordBtnDown)
			recorder.handler.sendEmptyMessage(1);
		AudioRecord audioRecord = null;
		try {
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(recorder.file)));
			// 建立AudioRecord对象
			int bufferRead;
			int bufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate,
					recorder.channelConfig, recorder.audioFormat);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					recorder.sampleRate, recorder.channelConfig,
					recorder.audioFormat, bufferSize);
			// getMinBufferSize returns a size in bytes, so a short array of that length holds
			// twice that many bytes per read.
			short[] rawData = new short[bufferSize];
			audioRecord.startRecording();
			while (recorder.recording) {
				// read returns the number of shorts read or a negative error code. A negative
				// value writes nothing, and the loop polls again.
				bufferRead = audioRecord.read(rawData, 0, rawData.length);
				for (int i = 0; i < bufferRead; i++) {
					// writeShort is big-endian, so reversing first stores each sample
					// little-endian, as WAV PCM needs. For example, 0x0102 is written as bytes 02
					// 01.
					dos.writeShort(Short.reverseBytes(rawData[i]));
				}
			}
			audioRecord.stop();
			dos.close();
			recorder.handler.sendEmptyMessage(2);
			WavWriter wr = new WavWriter();
			try {
				String pcmFileName = recorder.file.getPath();
				// The text after the last dot is replaced, so ".../123.pcm" becomes ".../123.wav".
				String wavFilePath = pcmFileName.substring(0,
						pcmFileName.lastIndexOf(".")) + ".wav";
				wr.pcmToWav(pcmFileName, wavFilePath);
				recorder.file.delete();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			Log.v("The DOS available:", "::" + recorder.file.length());
		} catch (Exception e) {
			// The recorder could not start or the file could not be written.
			recorder.handler.sendEmptyMessage(3);
		} finally {
			// Frees the microphone on every path, including when writing or conversion throws
			// after the recorder was built.
			if (audioRecord != null)
				audioRecord.release();
		}
		return null;
	}

	protected void postResult(Void result) {
		super.onPostExecute(result);
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		postResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		recorder.handler.sendEmptyMessage(0);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}
}
