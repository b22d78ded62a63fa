/*
 * Updates SpeechActivity's status line from msg.what codes 0 to 3; any other code does nothing.
 * Code 2 applies the same UI reset as SpeechRecognitionListener.onEndOfSpeech. Only code 3 sets
 * red text; the other codes reset it to black.
 */
package com.obretia.dailyspeech;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class SpeechStateHandler extends Handler {
	final SpeechActivity activity;
	
	SpeechStateHandler(SpeechActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // not ready yet
        case 0:
			activity.statusTextView.setTextColor(Color.BLACK);
			activity.statusTextView
					.setText("准备中,请重试");
        	break;
        // recording started
        case 1:
			activity.statusTextView.setTextColor(Color.BLACK);
			activity.statusTextView
					.setText("正在录音.");
			activity.recordAnim.start();
        	break;
        // recording finished; SpeechRecognitionListener.onResults goes on to submit the result
        case 2:
			activity.setPlayControlsEnabled(false);
			// Clearing isRecordingInProgress makes a later button release in RecordTouchListener
			// take its cancel branch.
			activity.isRecordingInProgress = false;
			activity.statusTextView.setTextColor(Color.BLACK);
			activity.statusTextView.setText("处理中，请稍后");
			activity.recordButton.setBackgroundResource(R.drawable.ibtn_record);
			activity.recordAnim.stop();
        	break;
        // recording failed
        case 3:
			activity.statusTextView.setTextColor(Color.RED);
			activity.statusTextView.setText("录音出错");
        	break;
        }
    }
}
