/*
 * Drives the registration screen started directly by intent. The activity is kept so its result
 * code and result intent can be read once 完成 finishes it with code 205. fill types the shared form
 * fields. The two tests then take the mail path and the mobile path, the latter checking the toast
 * that each missing or wrong field raises, in the order the screen checks them.
 */
package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account-service registration screen, started by intent: captcha, form checks, register, verify, finish. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

	private Host host;
	private Activity registration;

	@Before
	public void setUp() {
		host = new Host();
		registration = host.start(RegistrationActivity.class);
	}

	/**
	 * Types every field except the mobile number, so on the mobile path the number check is still
	 * left to fail. Password and confirm are separate arguments so the mismatch check can be
	 * reached.
	 */
	private void fill(String password, String confirm) {
		host.type("register_edit_account", "tom");
		host.type("register_edit_password", password);
		host.type("register_edit_confirm_psw", confirm);
		host.type("register_edit_email", "tom@mail.example");
		host.type("register_edit_verifyCode", "ab12");
	}

	@Test
	public void mailRegistrationReturnsAccount() {
		// Opening the mobile form and going back leaves the registration screen open, so the mail
		// choice can still be tapped.
		host.tap("手机注册");
		host.back();
		host.tap("邮箱注册");
		// The captcha image must have loaded before the form is sent, and the mail form has no
		// mobile field.
		assertTrue(((ImageView) host.find("register_verifyImage")).getDrawable() != null);
		assertFalse(host.screen().contains("register_edit_mobile"));
		fill("Tom2024x", "Tom2024x");
		host.tap("注册");
		assertTrue(host.screen().contains("register_button_activate"));
		host.tap("完成");
		assertEquals(205, shadowOf(registration).getResultCode());
		assertEquals("tom", shadowOf(registration).getResultIntent().getStringExtra("account"));
	}

	@Test
	public void mobileRegistrationChecksFieldsThenVerifiesCode() {
		host.tap("手机注册");
		// The checks fire in a fixed order. With nothing typed the nickname check fails first;
		// after fill the mobile check fails; only once a number is typed does the password
		// mismatch show.
		host.tap("注册");
		assertTrue(host.screen().contains("toast: 昵称不能为空"));
		fill("Tom2024x", "Tom2024y");
		host.tap("注册");
		assertTrue(host.screen().contains("toast: 手机号码不能为空"));
		host.type("register_edit_mobile", "13800000000");
		host.tap("注册");
		assertTrue(host.screen().contains("toast: 两次输入的密码不一致"));
		host.type("register_edit_confirm_psw", "Tom2024x");
		host.tap("注册");
		// A letter in the SMS code is refused with a toast. Four digits pass, and no activate
		// button appears on this path.
		host.type("register_edit_msgVerifyCode", "x1");
		host.tap("验证");
		assertTrue(host.screen().contains("toast: 验证码必须是数字"));
		host.type("register_edit_msgVerifyCode", "1234");
		host.tap("验证");
		assertFalse(host.screen().contains("register_button_activate"));
		host.tap("完成");
		assertEquals(205, shadowOf(registration).getResultCode());
	}
}
