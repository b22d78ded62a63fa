/*
 * Registers two accounts through the screens against the replacement server. By phone, the code
 * button starts a countdown and the code read from the server completes registration. The assigned
 * name is then changed on the server, where a taken name is refused and a free one is kept both
 * locally and for server login. By mail, a too-simple password and an address without '@' are
 * refused before the valid form registers and logs in.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Before
	public void setUp() {
		Screens.start();
	}

	@After
	public void tearDown() {
		Screens.finish();
	}

	@Test
	public void registerByPhoneThenEditUsernameOnServer() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.button_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		// The form's fields are not present right after setup, so the test waits for them before
		// typing.
		waitFor(() -> register.findViewById(R.id.registerEditPhoneNumber) != null);
		type(register, R.id.registerEditPhoneNumber, "13800000001");
		click(register, R.id.registerDynamicCodeButton);
		waitFor(() -> shows(register, "发送成功，请注意查收哦！"));
		Button sendCode = (Button) register.findViewById(R.id.registerDynamicCodeButton);
		// While the countdown runs, the button is disabled and its label is a number of seconds
		// followed by fixed text.
		assertFalse(sendCode.isEnabled());
		assertTrue(sendCode.getText().toString().matches("\\d+秒后重新获取"));

		type(register, R.id.registerDynamicCodeEditText, ReplacementServer.smsCode("13800000001"));
		type(register, R.id.registerPasswordEditText, "Qwe12345");
		click(register, R.id.button_register);
		RegisterGetUsernameActivity registered = follow(register, RegisterGetUsernameActivity.class);
		assertTrue(shows(registered, "user10001"));

		click(registered, R.id.btnEditInfo);
		RegisterEditUsernameActivity edit = follow(registered, RegisterEditUsernameActivity.class);
		// The name is taken only after the account exists, so the refusal comes from the edit
		// request.
		ReplacementServer.registerUser("taken", "taken@mail.example", "x");
		type(edit, R.id.registerEditUsername, "taken");
		click(edit, R.id.btnRegisterEditUsernameConfirmUpdate);
		RegisterEditUsernameDialogActivity refused = follow(edit, RegisterEditUsernameDialogActivity.class);
		click(refused, R.id.btnRegisterEditUsernameDialogConfirm);
		// The refusal shows on the dialog screen and leaves the saved name at the one assigned on
		// registration.
		waitFor(() -> shows(refused, "用户名已被使用"));
		assertEquals("user10001", CommonUtils.getUsername(refused));
		type(edit, R.id.registerEditUsername, "neo_01");
		click(edit, R.id.btnRegisterEditUsernameConfirmUpdate);
		RegisterEditUsernameDialogActivity confirm = follow(edit, RegisterEditUsernameDialogActivity.class);
		click(confirm, R.id.btnRegisterEditUsernameDialogConfirm);
		assertEquals(HOME, nextStarted(confirm));
		assertEquals("neo_01", CommonUtils.getUsername(confirm));
		// A direct login with the new name and the original password digest returns code "0",
		// which shows the rename reached the server.
		assertTrue(Screens.act("act=loginverify&account=neo_01&password="
				+ CommonUtils.encrypt("Qwe12345", 0).toLowerCase()).contains("\"code\":\"0\""));
	}

	@Test
	public void registerByMailRefusesSimplePasswordAndBadAddress() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		waitFor(() -> register.findViewById(R.id.textViewChangeRegisterToMail) != null);
		click(register, R.id.textViewChangeRegisterToMail);
		waitFor(() -> register.findViewById(R.id.regiserEditEmail) != null);
		type(register, R.id.registerEditUsername, "mike");
		// Six digits count as too simple; the second attempt pairs an accepted password with an
		// address lacking '@'.
		type(register, R.id.registerEditPassword, "123456");
		type(register, R.id.regiserEditEmail, "mike@mail.example");
		click(register, R.id.button_register);
		waitFor(() -> shows(register, "密码太简单啦！"));
		type(register, R.id.registerEditPassword, "Mike2024");
		type(register, R.id.regiserEditEmail, "mike.mail.example");
		click(register, R.id.button_register);
		waitFor(() -> shows(register, "不是有效的邮箱地址"));
		type(register, R.id.regiserEditEmail, "mike@mail.example");
		click(register, R.id.button_register);
		RegisterGetUsernameActivity registered = follow(register, RegisterGetUsernameActivity.class);
		assertTrue(shows(registered, "mike"));
		assertTrue(CommonUtils.isLoggedIn(registered));
	}
}
