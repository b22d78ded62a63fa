/*
 * Shows a finished speech practice record with its sentence, translation, two scores, a text
 * field, a user name and an avatar, and lets the user replay reference media, play the recorded
 * answer and share a text. onCreate runs initData, then initViews. initData reads the resource row
 * for AppConfig.currentTId, then takes the record either from the current user's history row
 * (blank "uId" extra) or from intent extras. initViews fills the views and starts avatar loading.
 * Two players are kept: mediaPlayer, driven by playAudio for reference media, and audioHelper,
 * driven by downloadAndPlay for the recording; isPlayingMedia and isAudioActive track them so that
 * pausePlayback can stop both.
 */
package com.obretia.dailyspeech;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stats.agent.StatisticsTracker;
import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.AppUtils;
import com.obretia.dailyspeech.net.FileUtil;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;
import com.quavivik.loginmodule.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechDoneActivity extends BaseActivity implements View.OnClickListener {
   private TextView		sentenceText;
   private TextView		translationText;
   private TextView		thoughtsText;
   private TextView		nameText;
   private TextView		selfScoreText;
   private TextView		scoreText;
   //
   private ImageButton	replayButton;
   private ImageButton	shareButton;
   ImageButton			playButton;
   private ImageView	backgroundView;
   //
   private LinearLayout	thoughtsLayout;
   private LinearLayout	selfScoreLayout;
   //
   private ScoreRecord	thoughtInfo;
   private SpeechResource	speechRecord;
   //
   String				uId;
   private String		sId;
   String				speechName;
   private String		username;
   /**
    * True once playAudio has started mediaPlayer; both catch blocks in playAudio set it back to
    * false.
    */
   boolean				isPlayingMedia			= false;
   /**
    * True between startAudioPlayback and stopAudioPlayback; the control button uses it to choose
    * between pause and play.
    */
   boolean				isAudioActive			= false;
   ProgressBar			progressBar;
   private ProgressBar	loadingBar;
   private SpeechDao	dbHelper;
   /**
    * True when the record was built from intent extras (non-blank "uId"). That case also supplies
    * the avatar bitmap, username and the TEMP_DIR download folder.
    */
   private boolean		isLocalMode				= false;
   ProgressDialog		progressDialog;
   private MediaPlayer	mediaPlayer				= new MediaPlayer();
   Bitmap				avatarBitmap			= null;
   private AudioPlayer	audioHelper;
   /**
    * Set by playFile after the first load, so later taps on the control button only resume
    * audioHelper and skip the file lookup and download.
    */
   private boolean		isAudioReady			= false;
   private AudioManager	audioManager			= null;
   private BroadcastReceiver	downloadReceiver;
   
   Handler uiHandler = new SpeechDoneHandler(this);
   
   /**
    * Must run after initViews has set backgroundView. It does nothing while avatarBitmap is null.
    */
   final void loadAvatar() {
      if (avatarBitmap != null) {
         backgroundView.setBackgroundDrawable(new BitmapDrawable(avatarBitmap));
      }
   }
   
   /**
    * Init data from db/intent
    * 
    */
   private void initData() {
      // Created before any early return, because onDestroy closes dbHelper without a null check.
      dbHelper = new SpeechDao(this);
      
      /* Get speech resource info */
      Cursor c = dbHelper.queryResourceById(AppConfig.currentTId);
      // finish() only schedules the close, so each missing row also returns at once.
      if (c.moveToFirst()) {
    	// Only the first matching row is used. The language comes from AppConfig.currentLanguage,
    	// not from the row.
    	speechRecord = new SpeechResource(AppConfig.currentTId,
    			c.getString(c.getColumnIndex(SpeechResource.COL_SENTENCE)),
    			c.getString(c.getColumnIndex(SpeechResource.COL_TRANS)),
    			c.getString(c.getColumnIndex(SpeechResource.COL_MEDIA_URL)),
    			c.getString(c.getColumnIndex(SpeechResource.COL_SENTENCE_POINT)),
    			AppConfig.currentLanguage,
    			c.getString(c.getColumnIndex(SpeechResource.COL_DATE)));
         Logger.info(AppConfig.APP_DIR_NAME, "SpeechDoneActivity->dr实例化成功");
      } else {
         Logger.error(AppConfig.APP_DIR_NAME, "SpeechDoneActivity->initData->c.moveToFirst失败");
         finish();
         c.close();
         return;
      }
      if (c != null) {
         c.close();
      }
      
      /* Get uId from intent, initialize thoughtInfo from db or intent */
      uId = getIntent().getStringExtra("uId");
      
      // A blank uId means the record is this user's own history entry for currentTId, looked up
      // by CommonUtils.getUserId.
      if (StringHelper.isBlank(uId)) {
         Cursor c2 = dbHelper.queryHistory(AppConfig.currentTId,
        		 CommonUtils.getUserId(this));
         if (c2.moveToFirst()) {
            thoughtInfo = new ScoreRecord(c2.getString(c2.getColumnIndex(ScoreRecord.COL_SENTENCE)),
            		c2.getString(c2.getColumnIndex(ScoreRecord.COL_COMP_DATE)),
            		c2.getString(c2.getColumnIndex(ScoreRecord.COL_PUB_DATE)),
            		c2.getString(c2.getColumnIndex(ScoreRecord.COL_THOUGHTS)), 
            		c2.getString(c2.getColumnIndex(ScoreRecord.COL_AUDIO_URL)),
            		c2.getInt(c2.getColumnIndex(ScoreRecord.COL_SELF_SCORE)),
            		c2.getInt(c2.getColumnIndex(ScoreRecord.COL_SCORE)),
            		c2.getString(c2.getColumnIndex(ScoreRecord.COL_SID)));
            Logger.info(AppConfig.APP_DIR_NAME,
            		"SpeechDoneActivity->ht实例化成功");
         } else {
            Logger.error(AppConfig.APP_DIR_NAME,
            		"SpeechDoneActivity->initData->c2.moveToFirst失败");
            // onCreate checks isFinishing right after initData and skips initViews, so the views
            // are never filled from a null thoughtInfo.
            finish();
            c2.close();
            return;
         }
         if (c2 != null) {
            c2.close();
         }
      } else {
         // Missing int extras default to 0. A score of 0 later hides selfScoreLayout.
         isLocalMode = true;
         thoughtInfo = new ScoreRecord(getIntent().getStringExtra("thoughts"),
        		 getIntent().getStringExtra("audioUrl"),
        		 getIntent().getIntExtra("selfScore", 0),
        		 getIntent().getIntExtra("score", 0),
        		 getIntent().getStringExtra("sId"));
         // The bitmap extra may be absent. initViews then starts SpeechDoneLoadThread instead of
         // calling loadAvatar.
         avatarBitmap = getIntent().getParcelableExtra("bitmap");
         username = getIntent().getStringExtra("username");
         Logger.debug(AppConfig.APP_DIR_NAME,
        		 "SpeechDone->initData->获取到的图片：" + (avatarBitmap == null ? "null" : avatarBitmap.toString()));
      }
      Logger.debug(AppConfig.APP_DIR_NAME,
    		  "FLV地址：" + thoughtInfo.getUniqueKey() + "，获取到的ht.getsId()="
    		  + thoughtInfo.getPubDate());
      // sId is taken from getPubDate() and becomes the last path segment of the share link in
      // onClick.
      sId = thoughtInfo.getPubDate();
      // speechName is the base file name for both the reference media and the recording lookups,
      // for example currentTId "en" gives "en.mp3" under MEDIA_DIR.
      speechName = AppConfig.currentTId;
      
      progressDialog = new ProgressDialog(this);
      audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
   
      // Registered only on this path, after both rows were found; the matching unregisterReceiver
      // is in onDestroy.
      downloadReceiver = new DoneDownloadReceiver(this);
      registerReceiver(downloadReceiver, createFilter());
   }
   
   /**
    * Init Views
    * 
    */
   
   private void initViews() {
      /* Apply data to views */
      
      backgroundView = (ImageView) this.findViewById(R.id.iv_done_head);
      replayButton = (ImageButton) this.findViewById(R.id.ibtn_done_media_play);
      shareButton = (ImageButton) this.findViewById(R.id.ibtn_done_share);
      thoughtsLayout = (LinearLayout) this.findViewById(R.id.ll_done_thoughts_area);
      selfScoreLayout = (LinearLayout) this.findViewById(R.id.ll_done_score_area);
      sentenceText = (TextView) this.findViewById(R.id.tv_done_sentence);
      translationText = (TextView) this.findViewById(R.id.tv_done_trans);
      selfScoreText = (TextView) this.findViewById(R.id.tv_done_self_score);
      scoreText = (TextView) this.findViewById(R.id.tv_done_score);
      thoughtsText = (TextView) this.findViewById(R.id.tv_done_thoughts);
      nameText = (TextView) this.findViewById(R.id.tv_done_username);
      
      replayButton.setOnClickListener(this);
      shareButton.setOnClickListener(this);
      sentenceText.setLineSpacing(0, 1.2f);
      translationText.setLineSpacing(0, 1.2f);
      selfScoreText.setLineSpacing(0, 1.2f);
      scoreText.setLineSpacing(0, 1.2f);
      thoughtsText.setLineSpacing(0, 1.2f);
      
      sentenceText.setText(speechRecord.getSentence());
      translationText.setText(speechRecord.getTrans());
      // scoreText always shows getSelfScore(). selfScoreText shows getScore() unless that value is
      // 0, in which case selfScoreLayout is hidden.
      scoreText.setText(Integer.toString(thoughtInfo.getSelfScore()));
      if (thoughtInfo.getScore() == 0) {
         selfScoreLayout.setVisibility(View.GONE);
      } else {
         selfScoreText.setText(Integer.toString(thoughtInfo.getScore()));
      }
      
      // A blank getSId() hides thoughtsLayout; otherwise its text is shown in thoughtsText.
      if (StringHelper.isBlank(thoughtInfo.getSId())) {
         thoughtsLayout.setVisibility(View.GONE);
      } else {
         thoughtsText.setText(thoughtInfo.getSId());
      }
      
      /* Avatar */
      if (isLocalMode) {
         if (avatarBitmap != null) {
            loadAvatar();
         } else {
            SpeechDoneLoadThread t = new SpeechDoneLoadThread(this);
            t.start();
         }
         nameText.setText(username);
      } else {
         nameText.setText(CommonUtils.getUsername(
                  getApplicationContext()));
         LoginLoadThread t = new LoginLoadThread(this);
         t.start();
      }
      
      /* Audio Play Control */
      progressBar = (ProgressBar) this.findViewById(R.id.pb_done_player);
      loadingBar = (ProgressBar) this.findViewById(R.id.pb_done_donwload);
      loadingBar.setVisibility(View.GONE);
      
      playButton = (ImageButton) this.findViewById(R.id.ibtn_done_control);
      playButton.setOnClickListener(this);
      // audioHelper is built over progressBar, so the lookup above must run first. The completion
      // listener is attached to its player here.
      audioHelper = new AudioPlayer(progressBar);
      audioHelper.player.setOnCompletionListener(new PlayCompletionListener(this));
   }
   
   /**
    * Download local & play
    * 
    * @param resName
    */
   private void downloadAndPlay(String resName) {
      // Disabled for the whole call. Only startAudioPlayback sets it clickable again, so while a
      // fetch task runs the button stays disabled.
      playButton.setClickable(false);
      
      /* The first time click play */
      if (! isAudioReady) {
         if (!isLocalMode) {
            // AppConfig.userDir is joined to resName with no separator, so it must end in one.
            // For example "/a/b/" + "en" gives "/a/b/en.wav". The .wav is tried before the .mp3
            // before anything is downloaded.
            File f = new File(AppConfig.userDir + resName + ".wav");
            if (f.exists()) {
               Logger.debug(AppConfig.APP_DIR_NAME,
            		   "用户.wav音频存在，开始播放");
               playFile(f);
            } else {
               File f2 = new File(AppConfig.userDir + resName + ".mp3");
               if (f2.exists()) {
                  Logger.debug(AppConfig.APP_DIR_NAME,
                		  "用户.mp3音频存在，开始播放");
                  playFile(f2);
               } else {
                  // The download source is the record's trimmed getUniqueKey(). "rename" gives the
                  // base name and "local" the target folder, here userDir.
                  String mediaPath = thoughtInfo.getUniqueKey().trim();
                  Map<String, String> param = new HashMap<String, String>();
                  param.put("path", mediaPath);
                  param.put("rename", resName);
                  param.put("local", AppConfig.userDir);
                  FetchMp3Task task = new FetchMp3Task(this);
                  task.execute(param);
               }
            }
         } else {
            // In local mode only an .mp3 is checked, at TEMP_DIR + uId + separator + resName, for
            // example "/t/" + "42" + "/" + "en" + ".mp3". The fetch is given the folder TEMP_DIR +
            // uId.
            File f = new File(AppConfig.TEMP_DIR + uId + File.separator
                     + resName + ".mp3");
            if (f.exists()) {
               playFile(f);
            } else {
               String mediaPath = thoughtInfo.getUniqueKey().trim();
               Map<String, String> param = new HashMap<String, String>();
               param.put("path", mediaPath);
               param.put("rename", resName);
               param.put("local", AppConfig.TEMP_DIR + uId);
               FetchMp3Task task = new FetchMp3Task(this);
               task.execute(param);
            }
         }
      } else {
         // The file was loaded earlier, so playback resumes from audioHelper's current position.
         startAudioPlayback();
      }
   }
   
   /**
    * Start audio playback
    */
   private void startAudioPlayback() {
      playButton.setClickable(true);
      audioHelper.play();
      isAudioActive = true;
      playButton.setBackgroundResource(R.drawable.myplayer_ibtn_pause);
   }
   
   /**
    * Stop audio playback
    */
   private void stopAudioPlayback() {
      audioHelper.pause();
      isAudioActive = false;
      playButton.setBackgroundResource(R.drawable.myplayer_ibtn_play);
   }
   
   /**
    * Load audio file and play
    */
   void playFile(File f) {
      // Loads into audioHelper, then marks it ready before starting, so the next call to
      // downloadAndPlay takes the resume path.
      audioHelper.load(f);
      isAudioReady = true;
      startAudioPlayback();
   }
   
   /**
    * Stops both players if they are running. It is used before replaying reference media, on back,
    * and in onPause.
    */
   private void pausePlayback() {
      if (isPlayingMedia) {
         mediaPlayer.pause();
      }
      if (isAudioActive) {
         stopAudioPlayback();
      }
   }
   
   /**
    * Play the middle speech media
    * @param filename filename without tailing extension
    * @param isUser if Play user recording
    */
   final void playAudio(String filename, boolean isUser) {
      // reset returns the player to its idle state, which MediaPlayer requires before
      // setDataSource can be called again.
      if (isPlayingMedia) {
         mediaPlayer.stop();
      }
      try {
         mediaPlayer.reset();
         // A user recording is a .wav under userDir; reference media is a .mp3 under MEDIA_DIR.
         // filename carries no extension.
         if (isUser) {
            mediaPlayer.setDataSource("file://" + AppConfig.userDir
                     + filename + ".wav");
            Logger.info(AppConfig.APP_DIR_NAME,
                  "SpeechDone->play->用户读音路径" + "file://" + AppConfig.userDir
                  + filename + ".wav");
         } else {
            mediaPlayer.setDataSource("file://" + AppConfig.MEDIA_DIR
                     + filename + ".mp3");
         }
         mediaPlayer.setLooping(false);
         mediaPlayer.setOnCompletionListener(new ResetPlayingListener(this));
         // prepare is synchronous; failures from it and from setDataSource land in the catch
         // blocks below.
         mediaPlayer.prepare();
         mediaPlayer.start();
         isPlayingMedia = true;
      } catch (IOException e) {
         isPlayingMedia = false;
         AppUtils.showLongToast(this,"音频文件读取错误！请清除缓存后重试");
      } catch (Exception e) {
         isPlayingMedia = false;
         AppUtils.showShortToast(this,"音频文件播放错误！");
         Logger.error(AppConfig.APP_DIR_NAME, "Speech->play->播放声音错误：" + e.toString());
      }
   }
   
   /** Share the scores */
   private void shareText(String shareText) {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
      shareIntent.setType("text/plain");
      startActivity(Intent.createChooser(shareIntent, "分享到哪里？"));
   }
   
   private IntentFilter createFilter() {
      IntentFilter filter = new IntentFilter();
      filter.addAction(AppConfig.ACTION_DOWN);
      return filter;
   }

   /**
	 * 播放在线推题音频
	*/
	private void playRemoteMedia() {
		// Plays the cached MEDIA_DIR copy if present. Otherwise SpeechDoneDownloadTask is given
		// the resource's trimmed media URL and speechName as the rename, with no "local" folder.
		if (FileUtil.fileExists(AppConfig.MEDIA_DIR+speechName+".mp3")) {
            Logger.info(AppConfig.APP_DIR_NAME,
            		"Speech->playMedia->文件已存在，res="+speechName);
            playAudio(speechName,false);
       } else {
           String mediaPath = speechRecord.getMediaUrl().trim();
           Map<String, String> param = new HashMap<String, String>();
           param.put("path", mediaPath);
           param.put("rename", speechName);
           SpeechDoneDownloadTask task = new SpeechDoneDownloadTask(SpeechDoneActivity.this);
           task.execute(param);
       }
	}

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         /* Replay media */
         case R.id.ibtn_done_media_play:
        	 // Both players are paused first so the recording and the reference media never sound
        	 // together.
        	 pausePlayback();
        	 playRemoteMedia();
             break;
         /* Share the text */
         case R.id.ibtn_done_share:
        	 // The first flag is true when the record is the user's own history entry. In that
        	 // mode username is never assigned, so it is passed as null.
        	 String shareText = StringHelper.buildShareText(
        			 !isLocalMode, username, AppConfig.currentLanguage, 
        			 thoughtInfo.getScore(), "http://community.example" + "/talk/" + sId);
        	 Logger.info(AppConfig.APP_DIR_NAME,shareText);
             shareText(shareText);
             break;
         case R.id.ibtn_done_control:
             // Reference media is paused, then the recording toggles: stop if active, else
             // downloadAndPlay(speechName).
             if (isPlayingMedia) {
                 mediaPlayer.pause();
             }
             if (isAudioActive) {
                 stopAudioPlayback();
             } else {
                 downloadAndPlay(speechName);
             }
             break;
      }
   }
   
   /**
    * Called when the activity is first created.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Logger.debug(AppConfig.APP_DIR_NAME, "onCreate");
      setContentView(R.layout.speech_done);
      
      initData();
      // initData calls finish when a row is missing; continuing would fill views from null
      // records.
      if (isFinishing()) {
         return;
      }
      initViews();
   }
   
   @Override
   protected void onDestroy() {
      Logger.debug(AppConfig.APP_DIR_NAME, "onDestroy");
      // mediaPlayer is created at field initialisation, so it can always be released here.
      mediaPlayer.release();
      // Both are set up only when initData found the rows.
      if (audioHelper != null) {
         audioHelper.release();
         unregisterReceiver(downloadReceiver);
      }
      dbHelper.close();
      super.onDestroy();
   }
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean flag;
      // Playback is paused before finish so audio does not keep going after the screen closes.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         pausePlayback();
         finish();
         flag = super.onKeyDown(keyCode, event);
      } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
         // The volume keys adjust the music stream with the system volume UI and return true,
         // consuming the event.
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
      pausePlayback();
      StatisticsTracker.onPause(this);
      super.onPause();
      Logger.debug(AppConfig.APP_DIR_NAME, "onPause");
   }
   
   @Override
   protected void onRestart() {
      super.onRestart();
      Logger.debug(AppConfig.APP_DIR_NAME, "onRestart");
   }
   
   @Override
   protected void onResume() {
      Logger.debug(AppConfig.APP_DIR_NAME, "onResume");
      // Rebuilds data and views whenever either record is missing when the activity resumes.
      if (speechRecord == null || thoughtInfo == null) {
         Logger.info(AppConfig.APP_DIR_NAME, "Done->dr or ht is null");
         initData();
         initViews();
      }
      StatisticsTracker.onResume(this);
      super.onResume();
   }
   
   @Override
   protected void onStart() {
      super.onStart();
      Logger.debug(AppConfig.APP_DIR_NAME, "onStart");
   }
   
   @Override
   protected void onStop() {
      super.onStop();
      Logger.debug(AppConfig.APP_DIR_NAME, "onStop");
   }

}
