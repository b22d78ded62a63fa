package com.taobao.munion.model;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's e-wall product, read from one promoter of a page; the promoter itself
 * is kept whole.
 */
public class Product {

	public final String id;
	public final String title;
	public final String imageUrl;
	public final String detailUrl;
	public final double price;
	public final double discountPrice;
	public final int monthlySales;
	public final JSONObject promoterJson;

	public Product(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		imageUrl = json.optString("image_url");
		detailUrl = json.optString("url");
		price = json.optDouble("price", 0);
		discountPrice = json.optDouble("discount_price", 0);
		monthlySales = json.optInt("monthly_sales");
		promoterJson = json;
	}
}
