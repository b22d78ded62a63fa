package com.dramenia.model;

import org.json.JSONObject;

/**
 * Stand-in for the feedback SDK's item: one message of a record and its sending state.
 */
public class FeedbackItem {

	public final JSONObject json;
	public final ItemState state;

	public FeedbackItem(JSONObject json) {
		this.json = json;
		this.state = ItemState.parse(json.optString("state"));
	}
}
