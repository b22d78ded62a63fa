/*
 * Decides from the response's result array whether a goods item is a favourite, and updates the
 * detail fragment's view to match. The first entry that parses into a FavItem becomes favItem.
 * Unless the user has already toggled the state, a found item shows the favourite view and no item
 * shows the unfavourite view. Failures are only logged.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.model.FavItem;
import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.ResponseCallback;
import com.taobao.munion.util.Logger;

import org.json.JSONArray;

class GoodsDetailInfoCallback extends ResponseCallback {
	public GoodsDetailInfoCallback(GoodsDetailFragment goodsDetailFragment,
			Fragment fragmentInPage) {
		super(fragmentInPage);
		this.fragment = goodsDetailFragment;
	}

	final GoodsDetailFragment fragment;

	@Override
	public void onSuccess(int requestCode, HttpResponse2 hr) {
		JSONArray rawItems = null;
		try {
			rawItems = (JSONArray) hr.getJsonValue("result");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (rawItems != null && rawItems.length() > 0) {
			// The loop stops at the first entry that parses. For example, if entry 0 throws and
			// entry 1 parses, favItem comes from entry 1.
			for (int i = 0; i < rawItems.length(); i++) {
				try {
					fragment.favItem = FavItem.parse(rawItems
							.getJSONObject(i));
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		// favItem is never reset here, so a value set earlier still counts as a favourite when
		// nothing parses. The userToggled check stops a late response from overriding the user's
		// own choice.
		if (!fragment.userToggled) {
			if (fragment.favItem != null) {
				fragment.isFav = true;
				fragment.viewSwitcher.show(fragment.buildFavView());
			} else {
				fragment.isFav = false;
				fragment.viewSwitcher.show(fragment.buildUnfavView());
			}
		}

	}

	@Override
	public void onFailure(int requestCode, ErrorResponse er) {
		Logger.logDebug(er.getMessage());
	}

}
