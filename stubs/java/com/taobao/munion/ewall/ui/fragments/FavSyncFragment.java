package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import com.taobao.munion.listener.DoneListener;
import com.taobao.munion.model.FavItem;

/**
 * Stand-in for the ad SDK's fragment of synchronised favourites: the members its callback uses.
 */
public class FavSyncFragment extends Fragment {

	int page;
	DoneListeners doneListener;

	void updateList(ListType type, ArrayList<FavItem> items) {
	}

	void dismissProgress() {
	}

	void showFailedStatus() {
	}

	/** The listeners told when synchronising is done. */
	static class DoneListeners {
		void addListener(DoneListener listener) {
		}
	}
}
