/*
 * Lets the user practise the one sentence chosen by AppConfig.currentTId. It shows the sentence
 * and its translation from the local database and plays the reference audio, starting a download
 * first when the file is missing. It also records the user's voice while the platform
 * SpeechRecognizer listens. onCreate must run initData before initView and before building the
 * AudioRecorder, because both read wordInfo or curRes set there. A single MediaPlayer and the
 * isPlaying flag are shared by every playback path. The download receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.FileUtil;
import com.obretia.dailyspeech.net.Logger;
import com.stats.agent.StatisticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechActivity extends BaseActivity implements View.OnClickListener {
    
    private BroadcastReceiver downloadReceiver;
    
    SpeechRecognizer speechRecognizer;
    
    /**
     * onActivityResult reacts only to results carrying this request code.
     */
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1111;
    
    private TextView sentenceTextView, translationTextView;
    TextView statusTextView;
    
    private ImageButton playButton;
    
    ImageButton recordButton;
    AnimationDrawable recordAnim;
    
    private ImageView speakerIcon;
    
    ProgressDialog progressDialog;
    
    /**
     * isPlaying is set before each playback attempt and cleared when playAudio fails. stopPlayback
     * consults it.
     */
    boolean isPlaying = false, isRecordingInProgress = false;
    
    /**
     * Holds the time one second after recognition starts, in milliseconds since the epoch.
     */
    long recordStartTime;
    
    List resultList = new ArrayList();
    
    /**
     * curRes is the base file name shared by the reference mp3 and the user's wav recording.
     */
    String curRes, recognizedText, recognitionScore = "";
    
    SpeechResource wordInfo = null;

    private SpeechDao speechDatabase;
    
    /**
     * One player serves the whole life of the activity. It is reset before each file and released
     * in onDestroy.
     */
    MediaPlayer mp = new MediaPlayer();
    
    private AudioManager audioManager = null;
    
    AudioRecorder recordingHelper = null;
    
    /**
     * The field is static, so its value is shared by every instance of this activity and survives
     * between screens.
     */
    public static boolean recordBtnDown = false;
    
    /**
     * These helpers receive this activity at field initialisation, before onCreate has found any
     * views.
     */
    private Handler handler = new SpeechStateHandler(this);
    
    private RecognitionListener recognitionListener = new SpeechRecognitionListener(this);
    private View.OnTouchListener touchListener = new RecordTouchListener(this);
    
    /**
     * Loads the row for AppConfig.currentTId. If the cursor is empty, wordInfo stays null, but
     * initView reads it, so a row must exist before this screen opens.
     */
    private void initData() {
        speechDatabase = new SpeechDao(this);
        curRes = AppConfig.currentTId;
        progressDialog = new ProgressDialog(this);
        Cursor c = speechDatabase.queryResourceById(AppConfig.currentTId);
        // A managed cursor follows the activity lifecycle, so it is not closed here.
        startManagingCursor(c);
        if(c.moveToFirst()) {
            wordInfo = new SpeechResource(AppConfig.currentTId,
                    c.getString(c.getColumnIndex(SpeechResource.COL_SENTENCE)),
                    c.getString(c.getColumnIndex(SpeechResource.COL_TRANS)),
                    c.getString(c.getColumnIndex(SpeechResource.COL_MEDIA_URL)),
                    c.getString(c.getColumnIndex(SpeechResource.COL_SENTENCE_POINT)), AppConfig.currentTId,
                    c.getString(c.getColumnIndex(SpeechResource.COL_DATE)));
            Logger.info(AppConfig.APP_DIR_NAME, "SpeechActivity->dr实例化成功");
        } else {
            Logger.info(AppConfig.APP_DIR_NAME, "SpeechActivity->initData->c.moveToFirst失败");
        }
    }
    
    /**
     * Recorded audio is read as userDir + name + ".wav" and reference audio as MEDIA_DIR + name
     * + ".mp3", both under the same base name.
     */
    final void playAudio(String filename, boolean isRecorded) {
        
        // 若正在播放，则停止当前播放，置为播放下一个文件做准备
        if (isPlaying) {
            mp.stop();
        }
        
        try {
            // The flag is raised before any step that can throw, and both catch blocks lower it
            // again.
            isPlaying = true;
            
            // reset returns the player to the idle state, which setDataSource requires after an
            // earlier playback.
            mp.reset();
            
            if (isRecorded) {
                File file = new File(AppConfig.userDir + filename + ".wav");
                FileInputStream ins = new FileInputStream(file);
                mp.setDataSource(ins.getFD());
                // The stream is closed right after the descriptor is handed to the player.
                ins.close();
            } else {
                File file = new File(AppConfig.MEDIA_DIR + filename + ".mp3");
                FileInputStream ins = new FileInputStream(file);
                mp.setDataSource(ins.getFD());
                ins.close();
            }
            if (mp != null) {
                // Play and record are disabled during playback. The catch blocks re-enable them,
                // and so does onResume.
                setPlayControlsEnabled(false);
            } else {
                AppUtils.showLongToast(this, "音频文件读取错误！请清除缓存后重试");
            }
            mp.setLooping(false);
            mp.setOnCompletionListener(new PlaybackCompletionListener(this));
            // prepare runs synchronously, so a missing or bad file fails here, before start is
            // called.
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            AppUtils.showLongToast(this, "文件下载出错，请清除缓存后重试");
            isPlaying = false;
            setPlayControlsEnabled(true);
            Logger.error(AppConfig.APP_DIR_NAME, "Speech->play->播放声音错误：" + e.toString());
        } catch (Exception e) {
            AppUtils.showLongToast(this, "播放出错，请清除缓存后重试");
            isPlaying = false;
            setPlayControlsEnabled(true);
            Logger.error(AppConfig.APP_DIR_NAME, "Speech->play->播放声音错误：" + e.toString());
        }
    }

    /**
     * Both buttons always change together, so neither recording nor playback can start while the
     * other is locked out.
     */
    final void setPlayControlsEnabled(boolean enabled) {
        if(enabled) {
            recordButton.setClickable(true);
            recordButton.setEnabled(true);
            playButton.setClickable(true);
            playButton.setEnabled(true);
        } else {
            recordButton.setClickable(false);
            recordButton.setEnabled(false);
            playButton.setClickable(false);
            playButton.setEnabled(false);
        }
    }
    
    private void initView() {
        sentenceTextView = (TextView) findViewById(R.id.tv_sentence);
        translationTextView = (TextView) findViewById(R.id.tv_trans);
        statusTextView = (TextView) findViewById(R.id.tv_prompt);
        playButton = (ImageButton) findViewById(R.id.ibtn_media_play);
        recordButton = (ImageButton) findViewById(R.id.ibtn_record);
        speakerIcon = (ImageView) findViewById(R.id.iv_undone_recording);
        speakerIcon.setBackgroundResource(R.drawable.anim_recording);
        // The cast requires the anim_recording drawable to be an animation list.
        recordAnim = (AnimationDrawable) speakerIcon.getBackground();
        speakerIcon.setOnClickListener(this);
        // A multiplier of 1.2 widens both text blocks to 120% of normal line height.
        sentenceTextView.setLineSpacing(0, 1.2f);
        translationTextView.setLineSpacing(0, 1.2f);
        sentenceTextView.setText(wordInfo.getSentence());
        translationTextView.setText(wordInfo.getTrans());
        recordButton.setClickable(true);
        recordButton.setFocusable(true);
        playButton.setOnClickListener(this);
        // Recording is driven by touch events rather than clicks, so press and release can be
        // handled separately.
        recordButton.setOnTouchListener(touchListener);
        
        Logger.info(AppConfig.APP_DIR_NAME, "Speech->initView->初始化组件完成");
    }
    
    final void startVoiceRecognition() {
        // Without a recognition service, the status text becomes a tappable install prompt. The
        // record button is disabled and greyed, and nothing re-enables it on this screen.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            statusTextView.setText("需要谷歌语音搜索\n服务，点击安装");
            statusTextView.setClickable(true);
            statusTextView.setOnClickListener(new VoiceSearchInstallListener(this));
            
            recordButton.setEnabled(false);
            recordButton.setClickable(false);
            recordButton.setBackgroundResource(R.drawable.record_unable);
        } else {
            statusTextView.setTextColor(Color.BLACK);
            statusTextView.setText("准备中，请稍后");
            // A new recognizer is created on every call, and onDestroy destroys the one held in
            // this field.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            // 构造选项
            Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The language tag comes from getRecognitionLanguage and may be empty.
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getRecognitionLanguage());
            voiceIntent.putExtra("calling_package", "voicepractice");
            // recordStartTime is the current time plus 1000 ms, so it points one second into the
            // recording.
            recordStartTime = System.currentTimeMillis() + 1000L;
            // The silence length of 5000 ms is the pause treated as the end of speech.
            voiceIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 5000L);
            // 开始收听
            speechRecognizer.setRecognitionListener(recognitionListener);
            speechRecognizer.startListening(voiceIntent);
            
            Logger.debug(AppConfig.APP_DIR_NAME, "Speech->startVoiceRecognition,正在开始录音");

            // The recorder runs alongside the recognizer. It was built with userDir and curRes,
            // the same folder and name that playAudio reads for recorded playback.
            if (recordingHelper != null) {
                recordingHelper.start();
            }

            statusTextView.setTextColor(Color.BLACK);
            statusTextView.setText("正在录音..");
            recordAnim.start();
        }
    }
    
    /**
     * Maps the current practice language to a recognizer tag: English gives "en-US" and Korean
     * gives "ko-kr". Any other language yields an empty string.
     */
    private String getRecognitionLanguage() {
        String value = "";
        if (AppConfig.currentLanguage.equals(AppConfig.LANG_ENGLISH)) {
            value = "en-US";
        } else if (AppConfig.currentLanguage.equals(AppConfig.LANG_FRENCH)) {
            value = "fr";
        } else if (AppConfig.currentLanguage.equals(AppConfig.LANG_JAPANESE)) {
            value = "ja";
        } else if (AppConfig.currentLanguage.equals(AppConfig.LANG_KOREAN)) {
            value = "ko-kr";
        }
        return value;
    }
    
    private IntentFilter createDownloadFilter() {
        IntentFilter mFilter = new IntentFilter();
        // Only broadcasts with AppConfig.ACTION_DOWN reach downloadReceiver.
        mFilter.addAction(AppConfig.ACTION_DOWN);

        return mFilter;
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Shows the first recognition result as a long toast, only when the request code
            // matches and the result is RESULT_OK.
            Toast.makeText(this, data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0), Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ibtn_media_play:
            playMedia();
            break;
        case R.id.iv_undone_recording:
            // The speaker icon replays the user's own recording, which is the wav under userDir.
            playAudio(curRes, true);
            break;
        default:
            break;
        }
    }

    private void playMedia() {
        // A cached mp3 plays at once. Otherwise the trimmed media URL is passed under "path" and
        // curRes under "rename" to a DownloadMediaTask.
        if (FileUtil.fileExists(AppConfig.MEDIA_DIR + curRes + ".mp3")) {
            Logger.info(AppConfig.APP_DIR_NAME, "Speech->playMedia->文件已存在，直接播放，res=" + curRes);
            // 若文件存在则播放
            playAudio(curRes, false);
        } else {
            // 若文件不存在，先下载
            String path = "";
            Logger.info(AppConfig.APP_DIR_NAME, "Speech->playMedia->文件不存在，下载，res=" + curRes + ",Url:" + wordInfo.getMediaUrl());
            path = wordInfo.getMediaUrl().trim();
            Map<String, String> map = new HashMap<String, String>();
            map.put("path", path);
            map.put("rename", curRes);
            DownloadMediaTask task = new DownloadMediaTask(SpeechActivity.this);
            task.execute(map);
        }
    }
    
    /**
     * The player is stopped but isPlaying is left unchanged.
     */
    private void stopPlayback() {
        if (isPlaying) {
            mp.stop();
        }
    }
    
    public boolean isRecordBtnDown() {
        return recordBtnDown;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back stops playback before finishing and consumes the event.
            stopPlayback();
            finish();
            return true;
        case KeyEvent.KEYCODE_SEARCH:
            return super.onKeyDown(keyCode, event);
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            // The volume keys always adjust the music stream, the one used by playback, and show
            // the system volume UI.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        case KeyEvent.KEYCODE_VOLUME_UP:
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.speech_undone);
        initData();
        initView();
        // The recorder is built after initData, so curRes is already set. It uses the same folder
        // and name that playAudio reads.
        recordingHelper = new AudioRecorder(AppConfig.userDir, curRes, handler);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        downloadReceiver = new DownloadReceiver(this);
        // This registration is paired with unregisterReceiver in onDestroy.
        this.registerReceiver(downloadReceiver, createDownloadFilter());
    }
    
    @Override
    protected void onDestroy() {
        // Teardown releases the recognizer, the player, the receiver and then the database, before
        // calling super.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        mp.release();
        
        unregisterReceiver(downloadReceiver);
        
        speechDatabase.close();
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        // Playback is stopped when the screen loses focus.
        stopPlayback();
        StatisticsTracker.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        // Controls locked by a playback that a pause cut short become usable again on return.
        setPlayControlsEnabled(true);
        StatisticsTracker.onResume(this);
        super.onResume();
    }
    
    public void setRecordBtnDown(boolean isRecordBtnDown) {
        recordBtnDown = isRecordBtnDown;
    }
}
