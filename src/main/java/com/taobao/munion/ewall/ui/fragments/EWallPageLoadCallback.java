/*
 * Request callback that drives the main fragment's loading states while the wall page loads, and
 * on success builds its report parameters and tabs from the response. onStart shows the loading
 * status before handing over to the base class. onSuccess fills reportParams from the body, the
 * exchange data service's slot id and layout type, and the promoters array. It then sets up the
 * layout and builds the tabs. A request failure or a JSON error in the response switches the
 * fragment to its failed status.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.ewall.EWallContainerActivity;
import com.taobao.munion.model.ReportParams;
import com.taobao.munion.net.BaseRequest;
import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

class EWallPageLoadCallback extends BaseRequest {

	EWallPageLoadCallback(EWallMainFragment eWallMainFragment) {
		this.fragment = eWallMainFragment;
	}

	final EWallMainFragment fragment;

	@Override
	protected void onStart(int requestCode) {
		fragment.startLoadingStatus();
		super.onStart(requestCode);
	}

	@Override
	protected void onSuccess(int requestCode, HttpResponse2 hr) {

		// A response can arrive after the screen has closed, so all work is skipped when there is
		// no activity, the activity is finishing or the fragment is not added.
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()
				&& fragment.isAdded()) {
			try {
				fragment.reportParams = new ReportParams(hr.getBody());
				fragment.reportParams
						.setSlotId(EWallContainerActivity.mExchangeDataService.slot_id);
				fragment.reportParams.setPromoters((JSONArray) hr
						.getJsonValue("promoters"));

				fragment.reportParams
						.setLayoutType(EWallContainerActivity.mExchangeDataService.layoutType);
				// setupLayout runs only after reportParams holds its slot id, promoters and layout
				// type, and before any tabs are built.
				fragment.setupLayout();
				JSONArray tabArray = (JSONArray) hr
						.getJsonValue("tabs");
				// Loading stops only when tabs are present. With no tabs the loading status stays
				// up; a JSONException shows the failed status.
				if (tabArray != null) {
					EWallMainFragment.initTabs(fragment, tabArray);
					fragment.updateView();
					fragment.stopLoadingStatus();
				}

			} catch (JSONException e) {
				Logger.logError("load ewall page e = " + e.toString());
				fragment.setDefaultFailedStatus();
			}
		}
	}

	@Override
	protected void onFailure(int requestCode, ErrorResponse er) {
		fragment.setDefaultFailedStatus();
	}
}
