/*
 * Checks the history screen against the replacement server, using records of two users in several
 * languages. Each language tab lists only the logged-in user's days, a tapped day opens its result
 * screen and is then kept locally, and a later sync picks up new records. A second test checks the
 * local database query for history dates directly, with no screen involved.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.ListView;

import com.obretia.dailyspeech.db.SpeechDao;
import com.obretia.dailyspeech.net.AppConfig;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HistTabActivityTest {

	@Test
	public void historyListsEachLanguagesDoneDaysAndOpensThem() {
		String today = LocalDate.now().toString();
		Host host = new Host();
		ReplacementServer.reset();
		// Tom gets a record for today in English and one on 2013-03-03 in Japanese. Ann's English
		// record on 2013-03-03 must stay out of tom's lists.
		String tom = Records.user("tom");
		Records.record(tom, "en", today, 70, 80);
		Records.record(tom, "jp", "2013-03-03", 55, 66);
		Records.record(Records.user("ann"), "en", "2013-03-03", 90, 60);
		host.start(WelcomeActivity.class);
		host.type("etLoginUsername", "tom");
		host.type("edit_password", "tom2024x");
		host.tap("button_login");
		assertTrue(host.waitForText("anim_cho_rank"));
		// first sync, from the ranking's menu
		host.tap("anim_cho_rank");
		host.menu("我的历史");
		assertTrue(host.waitForText("得分：70"));
		assertEquals(HistTabActivity.class, host.top().getClass());
		// Only today's English record is listed under the first tab.
		assertEquals(1, ((ListView) host.find("histlist")).getCount());
		host.tap("日语");
		assertTrue(host.waitForText("2013-03-03"));
		// Switching tabs hides the English tab's view, so its score is gone from the screen text.
		assertFalse(host.screen().contains("得分：70"));
		assertEquals(1, ((ListView) host.find("histlist")).getCount());

		host.tap("2013-03-03");
		assertTrue(host.waitForText("tv_done_sentence TextView \"お先に失礼します。\""));
		assertEquals(SpeechDoneActivity.class, host.top().getClass());
		// The result screen gets no extras in its intent, so the Japanese day's sentence and score
		// must come from what the app looked up itself.
		assertNull(host.top().getIntent().getExtras());
		assertTrue(host.screen().contains("\"66\""));
		// the day is now in the database: the result opens at once
		host.back();
		host.tap("2013-03-03");
		assertEquals(SpeechDoneActivity.class, host.top().getClass());

		// a later sync, from home's history image, brings a new day
		Records.record(tom, "fr", today, 60, 70);
		// Three backs leave the result screen, the history screen and the ranking screen, which
		// brings home back to the top.
		host.back();
		host.back();
		host.back();
		host.tap("anim_cho_hist");
		assertTrue(host.waitForText("得分：70"));
		host.tap("法语");
		assertTrue(host.waitForText("得分：60"));
	}

	/** The newest local date, sent as begindate on a later sync, is the user's own, not another user's on the device. */
	@Test
	public void historyDatesAreTheUsersOwn() {
		AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
		SpeechDao dao = new SpeechDao(new Host().app);
		dao.insertHistory("20130303en", "7", "s", "20130303", "2013-03-03", "", "", 70, 80, "1");
		dao.insertHistory("20130304en", "8", "s", "20130304", "2013-03-04", "", "", 70, 80, "2");
		// Two English rows exist, for users 7 and 8. The query for 7 must return only its own
		// date, 2013-03-03, even though user 8's date is newer.
		Cursor dates = dao.queryHistoryDates("7");
		assertTrue(dates.moveToFirst());
		assertEquals("2013-03-03", dates.getString(0));
		assertEquals(1, dates.getCount());
		dates.close();
		dao.close();
	}
}
