package com.taobao.munion.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's favourite: a goods address and id.
 */
public class FavItem {

	private String url;
	private String id;

	public static FavItem parse(JSONObject json) {
		FavItem item = new FavItem();
		item.url = json.optString("url");
		item.id = json.optString("id");
		return item;
	}

	/** A missing array gives an empty list. */
	public static ArrayList<FavItem> parseList(JSONArray array) {
		ArrayList<FavItem> items = new ArrayList<FavItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(parse(array.optJSONObject(i)));
		}
		return items;
	}

	public String getUrl() {
		return url;
	}

	public String getId() {
		return id;
	}
}
