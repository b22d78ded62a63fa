/*
 * Drives LoginActivity through the shared Screens helpers against the replacement server. A
 * registered account logs in and reaches home, while empty or wrong input leaves the screen in
 * place with a message. Guest use reaches home without a session, and the third-party buttons only
 * show a message. The bind page receives the sign-in result untouched. Each test starts from an
 * emptied server and a newly set-up activity.
 */
package com.quavivik.loginmodule;

import static com.quavivik.loginmodule.Screens.HOME;
import static com.quavivik.loginmodule.Screens.click;
import static com.quavivik.loginmodule.Screens.nextStarted;
import static com.quavivik.loginmodule.Screens.shows;
import static com.quavivik.loginmodule.Screens.type;
import static com.quavivik.loginmodule.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private LoginActivity activity;

	@Before
	public void setUp() {
		// This must come before registerUser, because start empties the server and would drop the
		// account.
		Screens.start();
		ReplacementServer.registerUser("tom", "tom@mail.example",
				CommonUtils.encrypt("Tom2024x", 0).toLowerCase(Locale.getDefault()));
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		Screens.finish();
	}

	@Test
	public void loginOpensHomeAsTheUser() {
		type(activity, R.id.etLoginUsername, "tom");
		type(activity, R.id.edit_password, "Tom2024x");
		click(activity, R.id.button_login);
		assertEquals(HOME, nextStarted(activity));
		assertTrue(activity.isFinishing());
		assertEquals("tom", CommonUtils.getUsername(activity));
	}

	@Test
	public void wrongPasswordOrEmptyFieldShowsMessageAndStays() {
		// With both fields empty, the first click gives the empty-field message; the wrong
		// password then gets the server's refusal.
		click(activity, R.id.button_login);
		waitFor(() -> shows(activity, "用户名或密码不能为空"));
		type(activity, R.id.etLoginUsername, "tom");
		type(activity, R.id.edit_password, "wrong-pass");
		click(activity, R.id.button_login);
		waitFor(() -> shows(activity, "密码错误"));
		assertFalse(activity.isFinishing());
		assertFalse(CommonUtils.isLoggedIn(activity));
	}

	@Test
	public void freeUseOpensHomeAsGuestAndIsRemembered() {
		click(activity, R.id.button_freeuse);
		assertEquals(HOME, nextStarted(activity));
		assertTrue(activity.isFinishing());
		// Guest use leaves no session, yet the language choice is recorded as made.
		assertFalse(CommonUtils.isLoggedIn(activity));
		assertTrue(CommonUtils.isLanguageChosen(activity));
	}

	@Test
	public void thirdPartyButtonsShowTheSignInAnswer() {
		click(activity, R.id.loginQQRL);
		waitFor(() -> shows(activity, "QQ登录服务暂不可用"));
		click(activity, R.id.loginSinaRL);
		waitFor(() -> shows(activity, "新浪微博登录服务暂不可用"));
		click(activity, R.id.loginWeiboRL);
		waitFor(() -> shows(activity, "腾讯微博登录服务暂不可用"));
		assertFalse(activity.isFinishing());
		// None of the three buttons starts another screen.
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	/** The bind page gets the sign-in's authorization result whole, as LoginTask hands it on. */
	@Test
	public void bindPageCarriesTheAuthorizationResultWhole() {
		// The '&' in the nickname would split the value if the page URL carried it unencoded;
		// getQueryParameter decodes it, so equality shows the JSON arrived intact.
		String json = "{\"openid\":\"A1\",\"nickname\":\"tom&ann\"}";
		BindActivity bind = Robolectric.buildActivity(BindActivity.class,
				new Intent(activity, BindActivity.class).putExtra("plat", "qq").putExtra("json", json)).setup().get();
		waitFor(() -> shadowOf(bind.webView).getLastLoadedUrl() != null);
		assertEquals(json, Uri.parse(shadowOf(bind.webView).getLastLoadedUrl()).getQueryParameter("resultjson"));
	}
}
