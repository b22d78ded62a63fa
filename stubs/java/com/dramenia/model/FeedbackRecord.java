package com.dramenia.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the feedback SDK's record: the items of one feedback thread, stored as a JSON
 * array under the thread's "feedback_id".
 */
public class FeedbackRecord {

	public final String key;
	public final List<FeedbackItem> items = new ArrayList<FeedbackItem>();
	public final SendStatus status;

	public FeedbackRecord(JSONArray array) throws JSONException {
		int failed = 0;
		int sending = 0;
		for (int i = 0; i < array.length(); i++) {
			FeedbackItem item = new FeedbackItem(array.getJSONObject(i));
			items.add(item);
			failed += item.state == ItemState.Fail ? 1 : 0;
			sending += item.state == ItemState.Resending ? 1 : 0;
		}
		key = array.getJSONObject(0).getString("feedback_id");
		status = failed > 0 ? SendStatus.HasFail : sending == items.size() ? SendStatus.PureSending : SendStatus.Normal;
	}
}
