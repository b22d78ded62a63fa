package com.taobao.munion.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's report parameters of an e-wall page: what the page's body names
 * (keyword, category, page type) and what the page is given (slot, promoters, layout).
 */
public class ReportParams {

	public final String pageType;
	private final String keyword;
	private final String category;
	private String slotId;
	private JSONArray promoters;
	private int layoutType;

	public ReportParams(JSONObject body) {
		keyword = body.optString("keyword");
		category = body.optString("category");
		pageType = body.optString("page_type");
	}

	public String getKeyword() {
		return keyword;
	}

	public String getCategory() {
		return category;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public void setPromoters(JSONArray promoters) {
		this.promoters = promoters;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}
}
