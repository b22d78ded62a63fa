/*
 * Tests the speech screen, where the day's audio is played and a spoken attempt is recorded and
 * scored. fetchDay and openDay do what the home screen does before opening it: set the date to
 * 2024-05-01, fetch the day's item, store it in the local database and set the user's folder and
 * current item, so SpeechActivity finds them on start. The helpers are static because the submit
 * and result tests build on the same state, and waitUntil lets background work run for all of
 * them.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.xml.SpeechXmlLoader;
import com.quavivik.loginmodule.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {
	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		ReplacementServer.reset();
	}

	/** The day's item for 2024-05-01 and the user, as the home screen asks the server for it. */
	static SpeechResource fetchDay(Host host, String lang) {
		// Month 4 gives the 2024-05-01 of the javadoc, so months count from zero here.
		DateUtil.updateCurrentDate();
		DateUtil.setCurrentDateIfValid(2024, 4, 1);
		AppConfig.currentLanguage = lang;
		Map<String, String> params = new HashMap<String, String>();
		params.put("lang", lang);
		params.put("date", DateUtil.formatToday(2));
		params.put("userid", CommonUtils.getUserId(host.app));
		params.put("functionName", "GetDaySpeakInfo");
		// Taking item 0 requires the server to return at least one item for that day and language.
		List<SpeechResource> items = new SpeechXmlLoader().getDailyData(params);
		return items.get(0);
	}

	/**
	 * What the home screen leaves for the next screen after a language tap: the user's folder, and
	 * the day's item fetched and stored as HistoryCheckTask does.
	 */
	static SpeechResource openDay(Host host, String lang) {
		SpeechResource item = fetchDay(host, lang);
		String userId = CommonUtils.getUserId(host.app);
		// The user's folder is USER_FILES_DIR plus the user id; the tests look for the recorded
		// wav here.
		AppConfig.userDir = AppConfig.USER_FILES_DIR + userId + File.separator;
		SpeechDao dao = new SpeechDao(host.app);
		// Today's date is stored in the same format(2) form that the query used.
		dao.insertData(item.getTId(), userId, item.getSentence(), item.getTrans(), item.getMediaUrl(),
				item.getSentencePoint(), lang, item.getRating(), DateUtil.formatToday(2), item.getPosition(),
				item.getDuration(), item.getAudioPath(), item.getLocalPath(), item.getLocalUrl(), item.getRawPoint());
		dao.close();
		// currentTId tells the next screen which stored item to show.
		AppConfig.currentTId = item.getTId();
		return item;
	}

	/** Lets the app's background work run until the condition holds (ten seconds at most). */
	static void waitUntil(Host host, BooleanSupplier condition) {
		// The condition is checked before each wait, so one that already holds costs nothing; the
		// assertion after the loop fails the test on timeout.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			host.waitFor(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void playDownloadsTheItemAudioOnceAndBlocksPlayAndRecordWhilePlaying() {
		SpeechResource item = openDay(host, "en");
		SpeechActivity speech = (SpeechActivity) host.start(SpeechActivity.class);
		assertTrue(host.screen().contains("tv_sentence TextView \"" + item.getSentence() + "\""));
		assertTrue(host.screen().contains("tv_trans TextView \"" + item.getTrans() + "\""));

		// The first play downloads the item's mp3 into MEDIA_DIR and plays it to completion, after
		// which no button is left disabled.
		host.tap("ibtn_media_play");
		waitUntil(host, () -> shadowOf(speech.mp).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
		File mp3 = new File(AppConfig.MEDIA_DIR + item.getTId() + ".mp3");
		assertTrue(mp3.length() > 0);
		assertFalse(host.screen().contains("disabled"));

		// The file's time is set to 1000 as a mark. A second download would change it, so an
		// unchanged 1000 shows the file was reused. While playing, both the play and record
		// buttons are disabled.
		mp3.setLastModified(1000);
		host.tap("ibtn_media_play");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(speech.mp).getState());
		assertTrue(host.screen().contains("ibtn_media_play ImageButton disabled"));
		assertTrue(host.screen().contains("ibtn_record ImageButton disabled"));
		assertEquals(1000, mp3.lastModified());
	}

	@Test
	public void heldRecordingIsScoredAgainstTheSentenceAndSubmitShowsTheScore() {
		SpeechResource item = openDay(host, "en");
		// The spoken words hold three of the sentence's five words, and the try screen must show
		// 60 for them.
		assertEquals("Let's call it a day.", item.getSentence());
		host.start(SpeechActivity.class);
		host.hold("ibtn_record");
		host.say("let's call it");
		host.release("ibtn_record");

		// An English item asks the recogniser for en-US.
		assertEquals("en-US", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
				.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		assertEquals(SubmitActivity.class, host.top().getClass());
		assertTrue(host.screen().contains("tv_try_score TextView \"得分：60\""));
		// the wav holds all the microphone gave: 16-bit samples after a 44-byte header
		File wav = new File(AppConfig.userDir + item.getTId() + ".wav");
		// If the microphone gave, for example, 8000 samples, the file must be 44 + 16000 = 16044
		// bytes.
		assertEquals(44 + 2 * host.micSamples.get(), wav.length());
	}

	/** A press released before the recording task has begun still ends that recording. */
	@Test
	public void quickTapBeforeTheRecorderStartsEndsTheRecording() throws Exception {
		openDay(host, "en");
		host.start(SpeechActivity.class);
		List<Runnable> later = new ArrayList<>();
		// Sending AsyncTask work into a list keeps the recording task from starting, so the
		// release happens before it runs.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		host.hold("ibtn_record");
		host.release("ibtn_record");
		// Puts back the normal executor so later work runs as usual.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The held task then runs on its own thread. Had it missed the earlier release it would
		// keep recording and still be alive after the three-second join. The daemon flag keeps
		// such a thread from holding up JVM exit.
		Thread recording = new Thread(later.get(0));
		recording.setDaemon(true);
		recording.start();
		recording.join(3000);
		assertFalse(recording.isAlive());
	}

	@Test
	public void withoutRecogniserTheStatusLinksToTheVoiceSearchInstall() {
		// Removing the recognition service's resolve info leaves no recogniser. Holding record
		// then shows the install prompt and disables the button, and tapping the prompt sends a
		// market intent for voice search.
		shadowOf(host.app.getPackageManager()).removeResolveInfosForIntent(
				new Intent(RecognitionService.SERVICE_INTERFACE), "com.example.voice");
		openDay(host, "en");
		host.start(SpeechActivity.class);
		host.hold("ibtn_record");
		assertTrue(host.screen().contains("点击安装"));
		assertTrue(host.screen().contains("ibtn_record ImageButton disabled"));
		host.tap("tv_prompt");
		assertEquals("market://details?id=com.google.android.voicesearch", host.outside.get(0).getDataString());
	}
}
