/*
 * Handles a favourites sync list response. It dismisses the progress indicator, parses the result
 * array into FavItems and gives them to the fragment as the sync list. A failure shows the failed
 * status.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.model.FavItem;
import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;

class FavSyncCallback extends ResponseCallback {

	public FavSyncCallback(FavSyncFragment favSyncFragment,
			Fragment fragmentInPage) {
		super(fragmentInPage);
		this.fragment = favSyncFragment;
	}

	final FavSyncFragment fragment;

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {
		fragment.dismissProgress();
		JSONArray rawItems = null;
		// A missing key or a failed cast only prints the stack trace and leaves rawItems null,
		// which is still passed to FavItem.parseList.
		try {
			rawItems = (JSONArray) hr.getJsonValue("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<FavItem> itemList = FavItem.parseList(rawItems);
		fragment.updateList(ListType.syncList, itemList);

		// A done listener is added only on the first page (page below 1) and only when the
		// fragment has a doneListener.
		if (fragment.page < 1 && fragment.doneListener != null) {
			fragment.doneListener.addListener(new FavSyncDoneListener(this));
		}

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {
		fragment.showFailedStatus();		
	}

}
