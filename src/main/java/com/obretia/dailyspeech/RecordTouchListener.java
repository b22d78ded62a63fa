/*
 * Touch handler for the record button in SpeechActivity. Pressing stops any playback, marks
 * recording as in progress and starts voice recognition. Releasing, cancelling or moving outside
 * the button either stops listening, so that results arrive, or cancels the attempt. The handler
 * returns false, so the button's own touch handling still runs.
 */
package com.obretia.dailyspeech;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {
	final SpeechActivity activity;
	
	RecordTouchListener(SpeechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			activity.recordBtnDown = true;
			if (activity.isPlaying) {
				activity.mp.stop();
			}
			activity.isRecordingInProgress = true;
			// If starting recognition throws, the exception is only printed and
			// isRecordingInProgress stays true.
			try {
				activity.startVoiceRecognition();
			} catch(Exception e) {
				System.out.print(e.toString());
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE: {
			activity.recordBtnDown = false;
			if (activity.isRecordingInProgress) {
				// A release before recordStartTime cancels the attempt instead of stopping it, so
				// no recognition result is delivered.
				if (System.currentTimeMillis() < activity.recordStartTime) {
					activity.statusTextView.setTextColor(Color.BLACK);
					activity.speechRecognizer.cancel();
					activity.recordingHelper.stop();
					break;
				} else {
					activity.speechRecognizer.stopListening();
					if (activity.recordingHelper != null) {
						activity.recordingHelper.stop();
					}
				}
			} else {
				activity.speechRecognizer.cancel();
				activity.recordingHelper.stop();
				activity.statusTextView.setTextColor(Color.BLACK);
				activity.statusTextView.setText(R.string.speech_record_tip);
			}
			break;
		}
		}
		return false;
	}
	
}
