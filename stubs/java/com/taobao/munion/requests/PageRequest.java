package com.taobao.munion.requests;

import com.taobao.munion.ewall.ui.fragments.EWallPageFragment;
import com.taobao.munion.model.ReportParams;
import com.taobao.munion.net.RequestError;

/**
 * Stand-in for the ad SDK's e-wall page request, by session or by page address.
 */
public class PageRequest extends RequestError {

	public PageRequest(ReportParams params, EWallPageFragment.Session session) {
	}

	public PageRequest(ReportParams params, String pageUrl) {
	}
}
