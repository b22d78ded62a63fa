package com.taobao.munion.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's search result item: one entry of the body's "result" array.
 */
public class SearchItem {

	private final JSONObject json;

	private SearchItem(JSONObject json) {
		this.json = json;
	}

	public static ArrayList<SearchItem> parseList(JSONObject body) {
		ArrayList<SearchItem> items = new ArrayList<SearchItem>();
		JSONArray array = body.optJSONArray("result");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new SearchItem(array.optJSONObject(i)));
		}
		return items;
	}

	@Override
	public String toString() {
		return String.valueOf(json);
	}
}
