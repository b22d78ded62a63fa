/*
 * submitDay takes a logged-in user through recording, playback, self rating and submit, and is
 * reused by the result-screen tests. The tests here check what the submit stored on the server and
 * in the local database. They also check that a guest only gets the try score with a retry back to
 * the speech screen.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.quavivik.loginmodule.util.CommonUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitActivityTest {
	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		ReplacementServer.reset();
	}

	/** Tom, logged in, records the day's English item, listens to it and submits it rated 4.5 stars. */
	static SpeechResource submitDay(Host host) {
		// Registering on the server and saving the same id as login info makes the app treat tom
		// as logged in; without this, no submit button shows.
		String userId = ReplacementServer.registerUser("tom", "tom@mail.example", "0123456789abcdef");
		CommonUtils.saveLoginInfo(host.app, userId, "tom", "tom@mail.example", "0", "");
		SpeechResource item = SpeechActivityTest.openDay(host, "en");
		host.start(SpeechActivity.class);
		host.hold("ibtn_record");
		host.say("let's call it");
		host.release("ibtn_record");
		// Before rating, the recording is played back and must be reported as playing.
		host.tap("ibtn_speech_play");
		assertTrue(((SubmitActivity) host.top()).isPlaying);
		// The rating bar is tapped at 0.8 of its extent.
		host.tap("rbar_selfscore", 0.8f);
		host.type("et_thoughts", "Easy words");
		host.tap("ibtn_submit");
		assertTrue(host.waitForText("toast: 提交成功"));
		return item;
	}

	@Test
	public void submitUploadsTheRecordingStoresTheRecordAndOpensTheResult() throws Exception {
		SpeechResource item = submitDay(host);
		assertEquals(SpeechDoneActivity.class, host.top().getClass());

		// Fetching the day again reads the stored record back from the server. Its values come
		// back in the rating (1), position (60), duration (90), audio path (the thoughts) and
		// local URL (the upload) fields.
		SpeechResource onServer = SpeechActivityTest.fetchDay(host, "en");
		assertEquals(1, onServer.getRating());
		assertEquals(60, onServer.getPosition());
		assertEquals(90, onServer.getDuration());
		assertEquals("Easy words", onServer.getAudioPath());
		// The upload at that URL must hold exactly the wav left in the user folder.
		try (InputStream uploaded = new URL(onServer.getLocalUrl()).openStream()) {
			assertArrayEquals(Files.readAllBytes(Paths.get(AppConfig.userDir + item.getTId() + ".wav")),
					uploaded.readAllBytes());
		}
		SpeechDao dao = new SpeechDao(host.app);
		// One history row for the user shows the submit also stored the record locally.
		assertEquals(1, dao.queryHistoryByUid(CommonUtils.getUserId(host.app), "", 0).getCount());
		dao.close();
	}

	@Test
	public void guestSeesTheScoreLineAndRetriesOnTheSpeechScreen() {
		// Without submitDay's login the user is a guest.
		SpeechActivityTest.openDay(host, "en");
		host.start(SpeechActivity.class);
		host.hold("ibtn_record");
		host.say("let's call it");
		host.release("ibtn_record");
		assertTrue(host.screen().contains("tv_try_score TextView \"得分：60\""));
		assertFalse(host.screen().contains("ibtn_submit"));
		host.tap("tv_retry");
		assertEquals(SpeechActivity.class, host.top().getClass());
	}
}
