/*
 * Drives SpeechActivity through one recognition. onReadyForSpeech clears the buffer list and
 * prompts the user, onBeginningOfSpeech marks recording and starts the animation, and
 * onBufferReceived collects audio chunks. onEndOfSpeech disables playback, clears the recording
 * flag and resets the button. onResults scores the recognized text against wordInfo's sentence,
 * starts SubmitActivity with the score and sentence, and finishes SpeechActivity.
 * RecordTouchListener reads the shared isRecordingInProgress flag when the button is released.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.SpeechScorer;

import java.util.ArrayList;

class SpeechRecognitionListener implements RecognitionListener {
	final SpeechActivity activity;

	SpeechRecognitionListener(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginningOfSpeech() {
		Logger.debug("speech", "onBeginningOfSpeech");
		activity.isRecordingInProgress = true;
		activity.statusTextView.setTextColor(Color.BLACK);
		activity.statusTextView.setText("正在录音...");
		activity.recordAnim.start();
		Logger.info(AppConfig.APP_DIR_NAME, "Speech->onBeginningOfSpeech");
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
		Logger.debug("speech", "onBufferReceived");
		activity.resultList.add(buffer);
	}

	@Override
	public void onEndOfSpeech() {
		Logger.debug("speech", "onEndOfSpeech");
		activity.setPlayControlsEnabled(false);
		activity.isRecordingInProgress = false;
		activity.statusTextView.setTextColor(Color.BLACK);
		activity.statusTextView.setText("处理中，请稍后");
		activity.recordButton.setBackgroundResource(R.drawable.ibtn_record);
		activity.recordAnim.stop();
		Logger.info(AppConfig.APP_DIR_NAME, "Speech->onEndOfSpeech");
	}

	/**
	 * The body is empty, so after an error the status text and the animation stay as the last
	 * callback left them.
	 */
	@Override
	public void onError(int error) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
		Logger.debug("speech", "onEvent");
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
		Logger.debug("speech", "onPartialResults");
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		Logger.debug("speech", "onReadyForSpeech");
		activity.resultList.clear();
		activity.statusTextView.setTextColor(Color.BLACK);
		activity.statusTextView.setText(String.valueOf("请开始说话..."));
		Logger.info(AppConfig.APP_DIR_NAME, "Speech->onReadyFoerSpeech");
	}

	@Override
	public void onResults(Bundle results) {
		Logger.debug("speech", "onResults");
		ArrayList<String> arr = results
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// Every candidate is appended with a leading space, so ["hello world", "hello word"]
		// becomes " hello world hello word"; this joined string is what gets scored.
		StringBuffer buffer = new StringBuffer();
		for (String item : arr) {
			buffer.append(" ");
			buffer.append(item);
		}
		activity.recognizedText = buffer.toString();
		Logger.debug(AppConfig.APP_DIR_NAME, "Speech->onResults->语音识别结果:" + activity.recognizedText);
		activity.recognitionScore = SpeechScorer.calculateScore(activity.wordInfo.getSentence(), activity.recognizedText);
		Logger.debug(AppConfig.APP_DIR_NAME, "Speech->onResults->对比返回score:" + activity.recognitionScore);
		Intent submit = new Intent(activity, SubmitActivity.class);
		submit.putExtra("score", activity.recognitionScore);
		submit.putExtra("sentence", activity.wordInfo.getSentence());
		// Finishing after starting SubmitActivity removes this screen from the back stack, so Back
		// from the submit screen does not return here.
		activity.startActivity(submit);
		activity.finish();
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		Logger.debug("speech", "onRmsChanged");
	}
}
