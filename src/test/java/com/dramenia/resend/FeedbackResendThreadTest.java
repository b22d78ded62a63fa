/*
 * Robolectric test for FeedbackResendThread. It seeds the feedback preferences file with two keyed
 * JSON arrays, one holding a failed item, and runs the thread to completion. It then checks that
 * only the failed item changed state and that exactly one finish broadcast was sent.
 */
package com.dramenia.resend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackResendThreadTest {

	@Test
	public void failedItemsAreMarkedResendingAndAnnounced() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("feedback", Context.MODE_PRIVATE);
		// The JSON uses unquoted keys and single quotes, which org.json's lenient parser accepts.
		// Key t1 mixes an ok item with a failed one, to show that ok items are left alone.
		prefs.edit().putString("t1", "[{feedback_id:'t1',state:'ok',content:'hello'},{feedback_id:'t1',state:'fail',content:'again'}]")
				.putString("t2", "[{feedback_id:'t2',state:'ok',content:'fine'}]").commit();

		FeedbackResendThread thread = new FeedbackResendThread(app);
		thread.start();
		// join waits for the thread to end, so the assertions read the final preferences and
		// broadcasts.
		thread.join();

		JSONArray t1 = new JSONArray(prefs.getString("t1", null));
		assertEquals("ok", t1.getJSONObject(0).getString("state"));
		assertEquals("resending", t1.getJSONObject(1).getString("state"));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Exactly one broadcast is expected, even though two keys were stored.
		assertEquals(1, sent.size());
		assertEquals("postFeedbackFinished", sent.get(0).getAction());
	}
}
