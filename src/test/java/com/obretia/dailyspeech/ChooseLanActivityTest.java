/*
 * Exercises the home screen ChooseLanActivity end to end. It covers entry from WelcomeActivity as
 * a guest or a logged-in user, the date picker and its allowed range, and opening the speech
 * screen or the result screen for each language. It also covers the network warning, the rank,
 * history and app wall images, and each options-menu item. Tests reach the app only through Host
 * taps, typing, keys and menus, and they check Host's text rendering of the screen. The
 * replacement server is reset before each test, and the helper posts go to the server directly to
 * prepare data or to fetch what it serves for comparison.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.HttpUtil;
import com.quavivik.appwall2.AppWallActivity;
import com.quavivik.loginmodule.LoginActivity;
import com.quavivik.loginmodule.util.CommonUtils;

import java.io.StringReader;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.xml.sax.InputSource;

import stubserver.ReplacementServer;

/** The home screen's jobs, from the launcher on, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanActivityTest {

	/**
	 * Today in yyyy-MM-dd form, the format the date button shows. It is also the upper end of
	 * every allowed date range in the error texts.
	 */
	private static final String TODAY = LocalDate.now().toString();

	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		// Resetting before each test drops the users and records registered by earlier tests.
		ReplacementServer.reset();
	}

	@After
	public void tearDown() {
		// set when the home screen starts offline; static, so it would outlive the test
		AppConfig.syncFlag = false;
	}

	private void startAsGuest() {
		host.start(WelcomeActivity.class);
		host.tap("button_freeuse");
	}

	/**
	 * Registers the user on the replacement server with the password encrypted and lowercased as
	 * the app sends it. It then logs in through the login screen and waits for the greeting. It
	 * returns the server's user id for posts that need it.
	 */
	private String startAs(String name) {
		String userId = ReplacementServer.registerUser(name, name + "@mail.example",
				CommonUtils.encrypt("Pass2024x", 0).toLowerCase(Locale.ROOT));
		host.start(WelcomeActivity.class);
		host.type("etLoginUsername", name);
		host.type("edit_password", "Pass2024x");
		host.tap("button_login");
		assertTrue(host.waitForText("欢迎！ " + name));
		return userId;
	}

	/**
	 * keyValues must hold key, value pairs in order, so its length has to be even.
	 */
	private static String post(String url, String... keyValues) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2)
			params.put(keyValues[i], keyValues[i + 1]);
		return HttpUtil.postForm(url, params);
	}

	/**
	 * Parses the server's XML reply and returns the text of the first Sentence element.
	 */
	private static String sentence(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
				.getElementsByTagName("Sentence").item(0).getTextContent();
	}

	/** Waits, up to ten seconds, until the screen's loading dialog is gone (back would only close it). */
	private void loaded() {
		// An open dialog appears in the screen text as a line starting with "dialog: ". Up to 100
		// rounds of 100 ms bound the wait.
		for (int i = 0; i < 100 && host.screen().contains("\ndialog: "); i++)
			host.waitFor(100);
	}

	@Test
	public void firstStartAsksToLogInThenHomeGreetsWithDateAndLaterStartsGoHome() {
		host.start(WelcomeActivity.class);
		// With no session yet, the welcome screen goes on to the login screen.
		assertTrue(host.top() instanceof LoginActivity);
		host.tap("button_freeuse");
		assertTrue(host.top() instanceof ChooseLanActivity);
		assertTrue(host.screen().contains("tv_welcome TextView \"欢迎试玩 每日一说！\""));
		assertTrue(host.screen().contains("btn_pickdate Button \"" + TODAY + "\""));
		// A second start after the guest choice skips the login screen and goes straight to home.
		host.start(WelcomeActivity.class);
		assertTrue(host.top() instanceof ChooseLanActivity);
	}

	@Test
	public void pickedDateShowsAndDatesOutsideTheRangeShowTheDateError() {
		startAsGuest();
		host.tap("btn_pickdate");
		host.date("2012-05-01");
		assertTrue(host.screen().contains("btn_pickdate Button \"2012-05-01\""));
		host.tap("btn_pickdate");
		// One day before the earliest allowed date is rejected, and the error dialog names the
		// full range.
		host.date("2010-04-15");
		assertTrue(host.screen().contains("dialog: 日期错误 / 日期必须在 2010-4-16 至 " + TODAY + " 之间！"));
		host.tap("确定");
		host.tap("btn_pickdate");
		// Tomorrow lies past the upper end, so it is rejected too.
		host.date(LocalDate.now().plusDays(1).toString());
		assertTrue(host.screen().contains("dialog: 日期错误"));
		host.tap("确定");
		// The rejected dates leave the last accepted date on the button.
		assertTrue(host.screen().contains("btn_pickdate Button \"2012-05-01\""));
	}

	@Test
	public void languageOpensSpeechScreenWithTheServersSentenceOfThePickedDay() throws Exception {
		startAsGuest();
		host.tap("btn_pickdate");
		host.date("2012-05-01");
		host.tap("ibtn_jp");
		assertTrue(host.waitForText("activity: SpeechActivity\n"));
		// Asks the server for the same day's sentence, with the date as yyyyMMdd. The test
		// compares against whatever the server serves rather than a fixed string.
		String served = post(AppConfig.DAY_SPEAK_URL, "functionName", "GetDaySpeakInfo", "lang", "jp", "date", "20120501");
		assertTrue(host.screen().contains("tv_sentence TextView \"" + sentence(served) + "\""));
	}

	/** A done item opens the result screen; the stored item is read from the local database next time. */
	@Test
	public void doneItemOpensResultScreenAndIsReadLocallyNextTime() {
		String userId = startAs("tom");
		// Today's date without dashes followed by 1. For example, 2024-05-06 gives 202405061, the
		// tid posted with SubmitRecord for this user.
		String tid = TODAY.replace("-", "") + "1";
		post("http://community.speechapp.example/app/api/mobile_DaySpeak.ashx", "functionName", "SubmitRecord",
				"tid", tid, "userid", userId, "audioUrl", "", "machinePoint", "80", "mypoint", "60", "thoughts", "ok");
		host.tap("ibtn_en");
		assertTrue(host.waitForText("activity: SpeechDoneActivity\n"));
		host.back();
		// After the reset the server knows nothing, so the second tap can only find the done item
		// in the local database.
		ReplacementServer.reset();
		host.tap("ibtn_en");
		assertTrue(host.waitForText("activity: SpeechDoneActivity\n"));
	}

	@Test
	public void koreanBeforeItsFirstDayShowsTheKoreanDateError() {
		startAsGuest();
		host.tap("btn_pickdate");
		host.date("2011-11-02");
		host.tap("ibtn_kr");
		assertTrue(host.screen().contains("dialog: 日期错误 / 韩语日期必须在 2011-11-3 至 " + TODAY + " 之间！"));
		assertTrue(host.top() instanceof ChooseLanActivity);
	}

	@Test
	public void withoutNetworkLanguageShowsTheNetworkWarning() {
		ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Host's constructor set Wi-Fi connected. Marking it disconnected before the home screen
		// starts makes the language tap show the warning.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		startAsGuest();
		host.tap("ibtn_en");
		assertTrue(host.screen().contains("dialog: 网络提示 / 您正在使用非WLAN网络，是否继续？ [继续] [取消]"));
		host.tap("取消");
		assertTrue(host.top() instanceof ChooseLanActivity);
	}

	@Test
	public void rankAndHistoryImagesOpenTheirScreensAndBackAsksBeforeExit() {
		startAs("tom");
		host.tap("anim_cho_rank");
		assertTrue(host.top() instanceof RankTabActivity);
		// Waiting matters here, because a back press while the loading dialog is open would only
		// close the dialog.
		loaded();
		host.back();
		host.tap("anim_cho_hist");
		assertTrue(host.waitForText("activity: HistTabActivity\n"));
		loaded();
		host.back();
		// The first back leaves the history screen. The second back, on home, asks before exiting.
		host.back();
		assertTrue(host.screen().contains("dialog: 确定要退出程序? /  [确定] [返回]"));
		host.tap("确定");
		// Confirming finishes the last activity, which leaves Host's stack empty, so top() returns
		// null.
		assertEquals(null, host.top());
	}

	@Test
	public void wallFrameOpensTheAppWall() {
		startAsGuest();
		host.tap("wallframe");
		assertTrue(host.top() instanceof AppWallActivity);
	}

	/** Login, then menu item 2 on the home screen logs out: the session is gone, the login screen opens. */
	@Test
	public void menuLogoutEndsTheSession() {
		startAs("ann");
		host.menu("注销");
		assertTrue(host.top() instanceof LoginActivity);
		// The session is checked directly, not only through the screen shown.
		assertFalse(CommonUtils.isLoggedIn(host.app));
		host.type("etLoginUsername", "ann");
		host.type("edit_password", "Pass2024x");
		host.tap("button_login");
		assertTrue(host.waitForText("欢迎！ ann"));
	}

	@Test
	public void menuItemsRouteToTheirScreensAndActions() {
		startAs("tom");
		host.menu("我的历史");
		assertTrue(host.waitForText("activity: HistTabActivity\n"));
		loaded();
		host.back();
		host.menu("排 行 榜");
		assertTrue(host.top() instanceof RankTabActivity);
		loaded();
		host.back();
		host.menu("清除缓存");
		assertTrue(host.screen().contains("toast: 缓存清除成功！"));
		host.menu("关于");
		assertTrue(host.top() instanceof AboutActivity);
		host.back();
		host.menu("检查更新");
		assertTrue(host.waitForText("toast: 您的软件是最新版本，无需更新"));
		host.menu("信息反馈");
		// The feedback page opens in another app, and this is the first outside intent of the
		// test.
		assertEquals(AppConfig.FEEDBACK_URL, host.outside.get(0).getDataString());
		host.menu("帮助信息");
		assertTrue(host.top() instanceof HelpActivity);
	}
}
