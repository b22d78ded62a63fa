/*
 * Sends push broadcasts through Host and checks what the receiver does. A message extra holding
 * JSON with title, content and url yields a notification whose intent views that url. An
 * opened-notification broadcast starts the app.
 */
package com.obretia.dailyspeech.receiver;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.obretia.dailyspeech.Host;
import com.quavivik.loginmodule.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push: a message posts a notification that opens its url; an opened notification starts the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

	@Test
	public void messagePostsNotificationOpeningUrl() {
		Host host = new Host();
		host.broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
				"{\"type\":1,\"title\":\"每日一说\",\"content\":\"今天的句子来了\",\"url\":\"http://portal.example/today\"}"));
		// The screen dump shows the notification's title and text, then the action and data of the
		// intent it opens.
		assertTrue(host.screen().contains(
				"notification: 每日一说 / 今天的句子来了 -> android.intent.action.VIEW http://portal.example/today"));
	}

	@Test
	public void openedNotificationStartsApp() {
		Host host = new Host();
		// No extras are needed; the opened broadcast alone starts the app.
		host.broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
		// the welcome screen passes on to the login screen when no language is chosen yet
		assertTrue(host.top() instanceof LoginActivity);
	}
}
