package com.obretia.dailyspeech.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("今天的句子来了", shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://portal.example/today", open.getDataString());
	}

	@Test
	public void openedNotificationStartsApp() {
		Host host = new Host();
		host.broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
		// the welcome screen passes on to the login screen when no language is chosen yet
		assertTrue(host.top() instanceof LoginActivity);
	}
}
