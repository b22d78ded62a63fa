/*
 * Scans the "feedback" preferences for stored JSON arrays whose text contains "fail", parses each
 * into a FeedbackRecord, and then walks the failed items of every record that is neither Normal
 * nor PureSending. For each failed item it writes the Resending state into the stored array, then
 * submits a ResendTask for that item's JSON to a static pool shared by all instances. A single
 * "postFeedbackFinished" broadcast follows once at least one item has been queued.
 */
package com.dramenia.resend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dramenia.model.FeedbackItem;
import com.dramenia.model.FeedbackRecord;
import com.dramenia.model.ItemState;
import com.dramenia.model.SendStatus;
import com.dramenia.util.FeedbackStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackResendThread extends Thread {

	private Context context;

	/**
	 * Static, so every instance shares one pool: at most three ResendTasks run at once and later
	 * ones wait in its queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(3);

	public FeedbackResendThread(Context ctx) {
		context = ctx;
	}

	@Override
	public void run() {
		List<FeedbackRecord> records = new ArrayList<FeedbackRecord>();
		SharedPreferences preferences = context.getSharedPreferences("feedback",
				Context.MODE_PRIVATE);
		Map<String, ?> maps = preferences.getAll();
		Iterator<String> iterator = maps.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = preferences.getString(key, null);
			if (FeedbackStrings.isBlank(value))
				continue;
			// A plain substring check skips values with no "fail" text before any JSON parsing is
			// attempted.
			if (value.indexOf("fail") == -1)
				continue;
			try {
				JSONArray array = new JSONArray(value);
				records.add(new FeedbackRecord(array));
			} catch (Exception e) {
				continue;
			}
		}
		boolean resend = false;
		for (FeedbackRecord record : records) {
			if (record.status == SendStatus.Normal)
				continue;
			if (record.status == SendStatus.PureSending)
				continue;
			// idx starts at -1 and is incremented before the state check, so it counts every item
			// and matches the item's index in the stored array.
			int idx = -1;
			for (FeedbackItem item : record.items) {
				idx++;
				if (item.state != ItemState.Fail)
					continue;
				// The stored text is re-read for each failed item, so Resending states written for
				// earlier items of the same record are kept.
				String text = preferences.getString(record.key, null);
				try {
					JSONArray array = new JSONArray(text);
					JSONObject jsonObject = item.json;
					// item.json is changed in place, and the same object is later handed to
					// ResendTask, so the task also sees the Resending state.
					jsonObject.put("state", ItemState.Resending);
					array.put(idx, jsonObject);
					String newText = array.toString();
					preferences.edit().putString(record.key, newText).commit();
				} catch (JSONException ex) {
					// On a JSON error this item is neither saved nor resent.
					continue;
				}

				ResendTask task = new ResendTask(item.json, context);
				executor.submit(task);
				resend = true;
			}
		}
		// The broadcast goes out as soon as tasks are queued; it does not wait for them to finish.
		if (resend) {
			Intent intent = new Intent().setAction("postFeedbackFinished");
			context.sendBroadcast(intent);
		}
	}

}
