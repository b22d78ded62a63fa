/*
 * DoneListener that holds the sync callback that registered it and defines no members of its own.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.listener.DoneListener;

class FavSyncDoneListener implements DoneListener {

	FavSyncDoneListener(FavSyncCallback favSyncCallback) {
		this.parent = favSyncCallback;
	}

	final FavSyncCallback parent;

}
