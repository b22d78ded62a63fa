/*
 * Tests the ranking screen, reached from the welcome screen through free use and the rank
 * animation. setUp seeds the replacement server with two users and their records through Records,
 * then waits for tom's row so every test starts on a loaded English list. The tests drive the
 * screen through Host by view id or visible text and check several things: row order and medals,
 * reuse of row views, date limits per language tab, and the result screen a row opens. The row
 * counts asserted below, 2 and 21, assume the server holds only what setUp and the test itself
 * seed.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RankTabActivityTest {

	/**
	 * The test machine's current date in yyyy-MM-dd form. It is used both as the record date and
	 * as the date picked, so the records and the ranking date agree.
	 */
	private final String today = LocalDate.now().toString();
	private Host host;
	private String tom;
	private String tomAudio;

	@Before
	public void setUp() {
		host = new Host();
		ReplacementServer.reset();
		tom = Records.user("tom");
		String ann = Records.user("ann");
		// tom scores 70 (self 80) and ann 90 in English, so ann ranks first. Only ann has a
		// Japanese record, scoring 50, so the 日语 tab shows one row with 得分:50.
		tomAudio = Records.record(tom, "en", today, 70, 80);
		Records.record(ann, "en", today, 90, 60);
		Records.record(ann, "jp", today, 50, 40);
		// Waiting for tom's name makes sure the English list has loaded before any test body runs.
		host.start(WelcomeActivity.class);
		host.tap("button_freeuse");
		host.tap("anim_cho_rank");
		assertTrue(host.waitForText("tom"));
	}

	/**
	 * Opens the picker from its button and sets the date; the shown tab then loads that day's
	 * ranking.
	 */
	private void pickDate(String date) {
		host.tap("btn_rank_pickdate");
		host.date(date);
	}

	/** The avatar the row of the user shows once it has come from the server (the row keeps it as a tag). */
	private Object avatar(String name) {
		// Polls up to 100 times with 50 ms waits, about five seconds, because the image arrives
		// from background work. A null result means it never arrived.
		for (int i = 0; i < 100 && host.find(name).getTag(R.id.tag_headimg) == null; i++) {
			host.waitFor(50);
		}
		return host.find(name).getTag(R.id.tag_headimg);
	}

	@Test
	public void eachTabListsTheDaysRecordsInScoreOrder() {
		ListView list = (ListView) host.find("lv_ranking");
		// ann (90) sits above tom (70) and gets medal no1, and tom gets no2.
		assertEquals(2, list.getCount());
		String[] names = { "ann", "tom" };
		int[] medals = { R.drawable.no1, R.drawable.no2 };
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_rank_username)).getText().toString());
			assertEquals(medals[i], shadowOf(((ImageView) row.findViewById(R.id.iv_no)).getDrawable()).getCreatedFromResId());
		}
		assertTrue(host.screen().contains("tv_rank_score TextView \"得分:90\""));
		assertNotNull(avatar("tom"));

		// After a day with no records shows the empty message, picking today again must make the
		// list visible again, not leave it hidden.
		host.tap("日语");
		assertTrue(host.waitForText("得分:50"));
		pickDate("2012-05-01");
		assertTrue(host.waitForText("暂无当日排行信息"));
		pickDate(today);
		assertTrue(host.waitForText("得分:50"));
		assertEquals(View.VISIBLE, host.find("lv_ranking").getVisibility());
	}

	/** Past the twentieth row no medal shows, also in a reused row view that showed one. */
	@Test
	public void rowsPastTheTwentiethShowNoMedal() {
		// Nineteen more users scoring 10 to 28, plus tom and ann, make 21 rows, one past the
		// twentieth.
		for (int i = 0; i < 19; i++) {
			Records.record(Records.user("user" + i), "en", today, 10 + i, 50);
		}
		// Picking today again makes the list load the records added after setUp.
		pickDate(today);
		ListView list = (ListView) host.find("lv_ranking");
		SpeechActivityTest.waitUntil(host, () -> list.getCount() == 21);
		// Row 0 is built fresh and so gets a medal. Passing it back as the convertView for row 20
		// checks that the adapter clears the medal a reused view still carries.
		View row = list.getAdapter().getView(0, null, list);
		row = list.getAdapter().getView(20, row, list);
		assertNull(((ImageView) row.findViewById(R.id.iv_no)).getDrawable());
	}

	@Test
	public void aDateReloadsTheShownTabAndTheOthersWhenShown() {
		// The Japanese tab is loaded once with today's data, so when it is shown again after the
		// date change it must reload, not keep its old rows.
		host.tap("日语");
		assertTrue(host.waitForText("得分:50"));
		host.tap("英语");
		pickDate("2012-05-01");
		assertTrue(host.waitForText("暂无当日排行信息"));
		// The picker button shows the chosen date in the same yyyy-MM-dd form it was given.
		assertEquals("2012-05-01", ((TextView) host.find("btn_rank_pickdate")).getText().toString());
		host.tap("日语");
		assertTrue(host.waitForText("暂无当日排行信息"));

		// 2009-05-01 falls before the earliest allowed day, 2010-4-16, so a dialog names the range
		// up to today; 确定 dismisses it.
		pickDate("2009-05-01");
		assertTrue(host.screen().contains("dialog: 日期错误 / 日期必须在2010-4-16至" + today + "之间！"));
		host.tap("确定");
		// Korean only from 2011-11-03
		pickDate("2011-01-01");
		// With 2011-01-01 chosen, the Korean tab refuses with a toast and the Japanese tab stays
		// selected, keeping its rbtn_jp_2 background.
		host.tap("韩语");
		assertTrue(host.screen().contains("toast: 韩语日期必须在 2011-11-03 之后"));
		assertEquals(R.drawable.rbtn_jp_2, shadowOf(host.find("rbtn_ranking_jp").getBackground()).getCreatedFromResId());
		// Once the Korean tab is open from today, a date before 2011-11-03 gets a Korean-specific
		// range dialog instead of the general one.
		pickDate(today);
		host.tap("韩语");
		pickDate("2011-06-01");
		assertTrue(host.screen().contains("dialog: 日期错误 / 韩语日期必须在2011-11-3至" + today + "之间！"));
	}

	@Test
	public void aRankedRowOpensThatUsersResult() {
		// Waiting for the avatar first means the row already holds the bitmap that is passed on as
		// the bitmap extra.
		avatar("tom");
		host.tap("tom");
		// Records sets the thoughts to 感想 plus the grade, so tom's result screen shows 感想70.
		assertTrue(host.waitForText("感想70"));
		Activity done = host.top();
		assertEquals(SpeechDoneActivity.class, done.getClass());
		Bundle extras = done.getIntent().getExtras();
		// The extras carry tom's record: his id, grade 70, self score 80 and the URL his upload
		// returned when the record was made.
		assertEquals(tom, extras.getString("uId"));
		assertEquals("tom", extras.getString("username"));
		assertEquals(70, extras.getInt("score"));
		assertEquals(80, extras.getInt("selfScore"));
		assertEquals(tomAudio, extras.getString("audioUrl"));
		assertNotNull(extras.getString("sId"));
		assertNotNull(extras.getParcelable("bitmap"));
		// the day's item came from the server into the database
		assertTrue(((TextView) host.find("tv_done_sentence")).getText().length() > 0);
	}

	@Test
	public void fromAnotherLanguagesScreenTheRankingOpensAtEnglish() {
		// After leaving the ranking and coming back through the Japanese screen's menu, the list
		// must still open on English. Two rows show this, where the Japanese tab would have one.
		host.back();
		host.tap("ibtn_jp");
		assertTrue(host.waitForText("tv_sentence"));
		host.menu("排 行 榜");
		assertTrue(host.waitForText("tom"));
		assertEquals(2, ((ListView) host.find("lv_ranking")).getCount());
	}
}
