package com.umeng.newxp;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's promoter (one advertised item): the fields the SDK pieces read.
 */
public class Promoter {

	public int display_type;
	public String title;
	public String url;
	public String text_size;
	public String text_color;

	/** Builds a promoter of the given class (it needs a public no-argument constructor). */
	public static Promoter getPromoterFromJson(JSONObject json, Class<? extends Promoter> type) {
		try {
			Promoter promoter = type.newInstance();
			promoter.display_type = json.optInt("display_type");
			promoter.title = json.optString("title");
			promoter.url = json.optString("url");
			promoter.text_size = json.optString("text_size");
			promoter.text_color = json.optString("text_color");
			return promoter;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
