/*
 * Follows the password recovery screens that start at LoginFindPasswordActivity. By mail, an
 * account with an address reaches a masked-address page and then a sent-mail page, while the
 * server records a reset mail. By phone, a number registered through direct server acts gets a
 * code, sets a new password and can log in with it. An account without a bound phone is offered
 * the mail route instead. Each step moves on with Screens.follow, which opens the activity the
 * previous screen started.
 */
package com.quavivik.loginmodule;

import static com.quavivik.loginmodule.Screens.HOME;
import static com.quavivik.loginmodule.Screens.click;
import static com.quavivik.loginmodule.Screens.follow;
import static com.quavivik.loginmodule.Screens.nextStarted;
import static com.quavivik.loginmodule.Screens.shows;
import static com.quavivik.loginmodule.Screens.type;
import static com.quavivik.loginmodule.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
public class LoginFindPasswordActivityTest {

	private LoginFindPasswordActivity find;

	@Before
	public void setUp() {
		Screens.start();
		find = Robolectric.buildActivity(LoginFindPasswordActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		Screens.finish();
	}

	private static String digest(String password) {
		// This is the same digest the app sends, so accounts seeded here match what the screens
		// submit.
		return CommonUtils.encrypt(password, 0).toLowerCase(Locale.getDefault());
	}

	@Test
	public void findByMailSendsTheMail() {
		ReplacementServer.registerUser("amy", "amy@mail.example", digest("Amy2024x"));
		type(find, R.id.edittextAccount, "amy");
		click(find, R.id.btnFindPwdFromMail);
		LoginFindPasswordByMailActivity byMail = follow(find, LoginFindPasswordByMailActivity.class);
		// The three-letter local part keeps its first and last character, and the middle is shown
		// as a star.
		assertTrue(shows(byMail, "邮箱:a*y@mail.example"));
		click(byMail, R.id.btnFindPwdSendMail);
		LoginFindPasswordSendEmailSuccessActivity sent = follow(byMail, LoginFindPasswordSendEmailSuccessActivity.class);
		assertTrue(shows(sent, "√验证邮件已发送至邮箱！"));
		assertNotNull(ReplacementServer.resetMail("amy@mail.example"));
	}

	@Test
	public void resetByPhoneThenLogInWithTheNewPassword() throws Exception {
		// Registers the phone account directly on the server. A code is requested first, then read
		// from the server and sent with the password digest.
		Screens.act("act=send_validation_code&mobile=13900000002");
		Screens.act("act=register&mobile=13900000002&validationcode=" + ReplacementServer.smsCode("13900000002")
				+ "&password=" + digest("Old2024x"));
		type(find, R.id.edittextAccount, "13900000002");
		click(find, R.id.btnFindPwdFromPhone);
		LoginFindPasswordByPhoneActivity reset = follow(find, LoginFindPasswordByPhoneActivity.class);
		click(reset, R.id.btnRegisterDynamicCode);
		// The code request answers asynchronously, so the test waits for the success message
		// before typing the code.
		waitFor(() -> shows(reset, "发送成功，请注意查收哦！"));
		type(reset, R.id.edittextDynamicCode, ReplacementServer.smsCode("13900000002"));
		type(reset, R.id.registerEditPassword, "New2024x");
		type(reset, R.id.edittextPasswordAgain, "New2024x");
		click(reset, R.id.btnRegisterConfirm);

		// After confirming, the reset screen leads back to login, where the new password must now
		// work.
		LoginActivity login = follow(reset, LoginActivity.class);
		type(login, R.id.etLoginUsername, "13900000002");
		type(login, R.id.edit_password, "New2024x");
		click(login, R.id.button_login);
		assertEquals(HOME, nextStarted(login));
	}

	@Test
	public void boundNumberLeadsToTheResetByPhone() throws Exception {
		Screens.act("act=send_validation_code&mobile=13900000003");
		Screens.act("act=register&mobile=13900000003&validationcode=" + ReplacementServer.smsCode("13900000003")
				+ "&password=" + digest("Old2024x"));
		LoginFindPasswordPhoneActivity phone = Robolectric.buildActivity(LoginFindPasswordPhoneActivity.class).setup().get();
		// A number with no account gets the unbound message and the screen stays open, so the same
		// screen then takes the bound number.
		type(phone, R.id.edittextRegisterPhoneNumber, "13900000004");
		click(phone, R.id.btnRegisterContinue);
		waitFor(() -> shows(phone, "该手机号未绑定帐号"));
		type(phone, R.id.edittextRegisterPhoneNumber, "13900000003");
		click(phone, R.id.btnRegisterContinue);
		LoginFindPasswordByPhoneActivity reset = follow(phone, LoginFindPasswordByPhoneActivity.class);
		// The number keeps its first three and last four digits, and the four in between are
		// starred.
		assertTrue(shows(reset, "手机号:139****0003"));
		type(reset, R.id.edittextDynamicCode, ReplacementServer.smsCode("13900000003"));
		type(reset, R.id.registerEditPassword, "New2024x");
		type(reset, R.id.edittextPasswordAgain, "New2024x");
		click(reset, R.id.btnRegisterConfirm);
		follow(reset, LoginActivity.class);
	}

	@Test
	public void notBoundAccountOffersMail() {
		ReplacementServer.registerUser("bob", "bob@mail.example", digest("Bob2024x"));
		type(find, R.id.edittextAccount, "bob");
		click(find, R.id.btnFindPwdFromPhone);
		LoginFindPasswordNotBindPhoneDialogActivity notBound = follow(find,
				LoginFindPasswordNotBindPhoneDialogActivity.class);
		click(notBound, R.id.btnUnbindUseMail);
		LoginFindPasswordByMailActivity byMail = follow(notBound, LoginFindPasswordByMailActivity.class);
		assertTrue(shows(byMail, "邮箱:b*b@mail.example"));
		// Choosing mail closes the dialog as it opens the mail page.
		assertTrue(notBound.isFinishing());
	}
}
