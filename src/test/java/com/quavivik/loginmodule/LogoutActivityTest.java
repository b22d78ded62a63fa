/*
 * Seeds a saved login and opens LogoutActivity, which shows the saved name. Clicking btnCancel
 * then ends the session: the screen finishes, the logged-in state clears and the stored name
 * becomes empty.
 */
package com.quavivik.loginmodule;

import static com.quavivik.loginmodule.Screens.click;
import static com.quavivik.loginmodule.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

	@Test
	public void logoutEndsTheSession() {
		// The session is written directly, so this test needs neither Screens.start nor the
		// server.
		CommonUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "10001", "tom", "", "0", "token");
		LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
		assertTrue(shows(logout, "tom"));
		click(logout, R.id.btnCancel);
		assertTrue(logout.isFinishing());
		assertFalse(CommonUtils.isLoggedIn(logout));
		assertEquals("", CommonUtils.getUserName(logout));
	}
}
