/*
 * Logs the raw response body, then parses it into SearchItems and logs each one at debug level. A
 * null list logs nothing more, and failures are ignored.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.model.SearchItem;
import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;
import com.taobao.munion.util.Logger;

import java.util.ArrayList;

public class SearchDemoCallback extends ResponseCallback {

	public SearchDemoCallback(SearchDemo searchDemo, Fragment fragmentInPage) {
		super(fragmentInPage);
		owner = searchDemo;
	}

	final SearchDemo owner;

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {
		// toString is called on the body, so a null body throws here.
		Logger.logDebug("response = " + hr.getBody().toString());

		ArrayList<SearchItem> list = SearchItem.parseList(hr.getBody());
		if (list != null) {
			for (SearchItem item : list) {
				Logger.logDebug(item.toString());
			}
		}

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {

	}

}
