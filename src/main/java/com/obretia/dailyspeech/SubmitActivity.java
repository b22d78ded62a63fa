/*
 * Lets a user review a just-recorded attempt: play back the .wav named after AppConfig.currentTId
 * from userDir, set a self-score and a text, and upload the recording with UploadSpeechTask.
 * initData fills the fields from intent extras, including a display score reworked by parseScore.
 * initViews shows the score layout when CommonUtils has no user id, and the self-score layout
 * otherwise. Retry opens SpeechActivity and finishes this screen.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.net.AnalyticsHelper;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.FileUtil;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;
import com.obretia.dailyspeech.net.UploadFile;
import com.quavivik.loginmodule.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class SubmitActivity extends Activity implements View.OnClickListener {

	private TextView					restartButton;
	private ImageButton					playButton;
	private ImageButton					submitButton;
	private TextView					scoreText;
	private RatingBar					ratingBar;
	private EditText					commentEdit;
	private LinearLayout				loginLayout;
	private LinearLayout				selfScoreLayout;
	//
	ProgressDialog						progressDialog;
	/**
	 * Set to true before playback setup and back to false if setup throws; stopPlayback stops the
	 * player only when it is true.
	 */
	boolean								isPlaying	= false;
	String								sentence;
	private String						fileName;
	String								audioUrl;
	String								displayScore;
	/**
	 * Starts at 60 in initData; submit runs only while it stays within 0 to 100.
	 */
	int									score;
	String								sId;
	String								comment;
	private RatingBar.OnRatingBarChangeListener	ratingListener	= new RatingChangeListener(this);
	private MediaPlayer					mediaPlayer			= new MediaPlayer();
	private AudioManager				audioManager		= null;

	/**
	 * Maps the raw score text to the text shown. Empty becomes "0", and unparsable text returns
	 * the random default set below.
	 */
	private String parseScore(String data) {
		if (TextUtils.isEmpty(data)) {
			data = "0";
		}
		// Random default from 10 to 59, returned only when parsing fails.
		int displayScore = (int) (50.0 * Math.random()) + 10;
		try {
			displayScore = Integer.parseInt(data);
			Logger.debug(AppConfig.APP_DIR_NAME,
					"SubmitActivity->changeScore->原始分数是:" + displayScore);
		} catch (NumberFormatException e) {
			e.printStackTrace(); 
			return Integer.toString(displayScore);
		}
		// Values from 95 up become a random 85 to 94. Values from 85 to 94 are scaled by 0.95 and
		// truncated, for example 90 becomes 85. Values of 10 or less, including "0" from empty
		// input, become a random 10 to 19. Values from 11 to 84 are kept.
		if (displayScore >= 95) {
			displayScore = (int) (10.0 * Math.random()) + 85;
		} else if (displayScore >= 85 && displayScore < 95) {
			displayScore = (int) (displayScore * 0.95);
		} else if (displayScore <= 10) {
			displayScore = (int) (10.0 * Math.random()) + 10;
		}
		Logger.debug(AppConfig.APP_DIR_NAME, "SubmitActivity->处理后的分数是:"
				+ displayScore);
		return Integer.toString(displayScore);
	}

	private void initData() {
		fileName = AppConfig.currentTId;
		progressDialog = new ProgressDialog(this);
		// display score
		score = 60;
		System.out.println("score--->"+getIntent().getStringExtra("score"));
		displayScore = parseScore(getIntent().getStringExtra("score"));
		sentence = getIntent().getStringExtra("sentence");
	}

	/**
	 * Stores the score and the trimmed text, then reads the whole recording. On a read error the
	 * error is logged and audio stays null when passed to UploadFile. The recording goes as the
	 * single multipart field "data" with an empty text parameter map.
	 */
	private void submit(int score) {
		this.score = score;
		comment = StringHelper.trim(commentEdit.getText().toString());
		byte[] audio = null;
		try {
			audio = FileUtil.readStream(new FileInputStream(AppConfig.userDir
					+ fileName + ".wav"));
			Logger.info(AppConfig.APP_DIR_NAME, "用户读音byte[]长度：" + audio.length);
		} catch (FileNotFoundException e) {
			Logger.error(AppConfig.APP_DIR_NAME, "Speech->setDone->用户读音未找到");
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME, "Speech->setDone->错误："
					+ e.toString());
		}
		UploadFile[] uploadFiles = new UploadFile[1];
		uploadFiles[0] = new UploadFile(fileName + ".wav", audio, "data",
				"application/octet-stream");
		HashMap<String, String> textParams = new HashMap<String, String>();
		UploadSpeechTask task = new UploadSpeechTask(this);
		task.execute(textParams, uploadFiles);
	}

	private void initViews() {
		restartButton = (TextView) this.findViewById(R.id.tv_retry);
		scoreText = (TextView) this.findViewById(R.id.tv_try_score);
		ratingBar = (RatingBar) this.findViewById(R.id.rbar_selfscore);
		commentEdit = (EditText) this.findViewById(R.id.et_thoughts);
		playButton = (ImageButton) this.findViewById(R.id.ibtn_speech_play);
		submitButton = (ImageButton) this.findViewById(R.id.ibtn_submit);

		selfScoreLayout = (LinearLayout) this
				.findViewById(R.id.ll_submit_area);
		loginLayout = (LinearLayout) this.findViewById(R.id.ll_submit_area_try);
		
		// Five stars, starting at three.
		ratingBar.setNumStars(5);
		ratingBar.setRating(3);
		ratingBar.setOnRatingBarChangeListener(ratingListener);
		submitButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		CommonUtils.getUserId(SubmitActivity.this);
		if (TextUtils.isEmpty(CommonUtils.getUserId(SubmitActivity.this))) {
			selfScoreLayout.setVisibility(View.GONE);
			loginLayout.setGravity(Gravity.CENTER);
			scoreText.setText("得分：" + displayScore);
		} else {
			loginLayout.setVisibility(View.GONE);
			selfScoreLayout.setGravity(Gravity.CENTER);
		}
	}

	private void playRecording(String name) {
		if (isPlaying) {
			mediaPlayer.stop();
		}
		try {
			// Set before setup so the catch blocks have a flag to clear when the file cannot be
			// opened or prepared.
			isPlaying = true;
			mediaPlayer.reset();
			FileInputStream fis;
			File file = new File(AppConfig.userDir + name + ".wav");
			fis = new FileInputStream(file);
			// The player is given the file descriptor, and the stream is closed right after
			// setDataSource returns.
			mediaPlayer.setDataSource(fis.getFD());
			fis.close();
			mediaPlayer.setLooping(false);
			mediaPlayer
					.setOnCompletionListener(new SubmitPlayCompletionListener(
							this));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			AppUtils.showLongToast(this,"文件错误，请检查SD卡，或清除缓存后重试");
			isPlaying = false;
			Logger.error(AppConfig.APP_DIR_NAME, "Speech->play->播放声音错误："
					+ e.toString());
		} catch (Exception e) {
			AppUtils.showLongToast(this,"播放出错，请检查SD卡，或清除缓存后重试");
			isPlaying = false;
			Logger.error(AppConfig.APP_DIR_NAME, "Speech->play->播放声音错误："
					+ e.toString());
		}
	}

	private void stopPlayback() {
		if (isPlaying) {
			mediaPlayer.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// replay record
		case R.id.ibtn_speech_play:
			playRecording(fileName);
			break;
		// submit record
		case R.id.ibtn_submit:
			// Out-of-range scores show a toast instead of uploading.
			if (score >= 0 && score <= 100) {
				submit(score);
			} else {
				AppUtils.showLongToast(this,"自评分必须在0到100之间");
			}
			break;
			
		// re-do, start recording
		case R.id.tv_retry:
			// re-start==to record page
			Intent startIntent = new Intent(this, SpeechActivity.class);
			this.startActivity(startIntent);
			// Finishing removes this screen, so going back from SpeechActivity does not return to
			// the old attempt.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.submit);
		Logger.info(AppConfig.APP_DIR_NAME, "Submit开始");
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		initData();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Playback stops before finish so the recording does not keep playing after the screen
			// closes.
			stopPlayback();
			finish();
			flag = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onPause() {
		stopPlayback();
		StatisticsTracker.onPause(this);
		AnalyticsHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsTracker.onResume(this);
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// mediaPlayer is created at field initialisation, so it is always present to release.
		mediaPlayer.release();
		super.onDestroy();
	}
}
