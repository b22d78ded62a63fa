/*
 * Tests the result screen, using SubmitActivityTest.submitDay, which leaves it on top after tom's
 * English submission with thoughts Easy words. The first test reads the record off the screen,
 * plays the item audio and the user's recording, and shares. The second checks that a deleted
 * local recording is fetched from its upload. The third checks that the screen closes when nothing
 * is stored for currentTId.
 */
package com.obretia.dailyspeech;

import static com.obretia.dailyspeech.SpeechActivityTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ProgressBar;

import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechDoneActivityTest {
	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		ReplacementServer.reset();
	}

	@Test
	public void resultShowsTheRecordPlaysBothRecordingsAndShares() {
		SpeechResource item = SubmitActivityTest.submitDay(host);
		SpeechDoneActivity done = (SpeechDoneActivity) host.top();
		String screen = host.screen();
		assertTrue(screen.contains("tv_done_sentence TextView \"" + item.getSentence() + "\""));
		assertTrue(screen.contains("tv_done_trans TextView \"" + item.getTrans() + "\""));
		assertTrue(screen.contains("tv_done_self_score TextView \"60\""));
		assertTrue(screen.contains("tv_done_score TextView \"90\""));
		assertTrue(screen.contains("tv_done_thoughts TextView \"Easy words\""));
		assertTrue(screen.contains("tv_done_username TextView \"tom\""));
		// The avatar loads in the background and ends up as a BitmapDrawable background on
		// iv_done_head.
		waitUntil(host, () -> done.findViewById(R.id.iv_done_head).getBackground() instanceof BitmapDrawable);

		// Playing the item audio downloads its mp3 into MEDIA_DIR.
		host.tap("ibtn_done_media_play");
		waitUntil(host, () -> done.isPlayingMedia);
		assertTrue(new File(AppConfig.MEDIA_DIR + item.getTId() + ".mp3").exists());

		// The player's progress rising above zero shows that playback of the user's recording has
		// begun.
		host.tap("ibtn_done_control");
		ProgressBar progress = (ProgressBar) host.find("pb_done_player");
		waitUntil(host, () -> progress.getProgress() > 0);

		// Share sends a chooser wrapping ACTION_SEND. Its text names the day as 5月1日 and the score
		// 60, followed by the community link.
		host.tap("ibtn_done_share");
		Intent chooser = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("我做了5月1日的Android版英语每日一说，得了60分，求围观~ http://community.example/talk/1",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void ownRecordingIsFetchedFromItsUploadWhenNotOnTheDevice() throws Exception {
		SpeechResource item = SubmitActivityTest.submitDay(host);
		File wav = new File(AppConfig.userDir + item.getTId() + ".wav");
		byte[] recorded = Files.readAllBytes(wav.toPath());
		// Deleting the local wav makes the screen fetch the upload instead. The bytes it saves as
		// .mp3 in the user folder must equal the deleted wav, so the upload comes back unchanged.
		assertTrue(wav.delete());

		host.tap("ibtn_done_control");
		ProgressBar progress = (ProgressBar) host.find("pb_done_player");
		waitUntil(host, () -> progress.getProgress() > 0);
		assertArrayEquals(recorded, Files.readAllBytes(Paths.get(AppConfig.userDir + item.getTId() + ".mp3")));
	}

	@Test
	public void resultWithoutStoredRecordCloses() {
		// With a fresh database nothing is stored under this id, so the screen closes at once and
		// leaves no activity on top.
		AppConfig.currentTId = "202405011";
		host.start(SpeechDoneActivity.class);
		assertNull(host.top());
	}
}
