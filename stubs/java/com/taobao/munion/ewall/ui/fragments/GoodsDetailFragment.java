package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.taobao.munion.model.FavItem;

/**
 * Stand-in for the ad SDK's goods detail fragment: the members its callbacks use. The goods
 * pages come from the ad server, which is absent.
 */
public class GoodsDetailFragment extends Fragment {

	FavItem favItem;
	boolean isFav;
	boolean userToggled;
	Switcher viewSwitcher;
	WebView webView;

	View buildFavView() {
		return null;
	}

	View buildUnfavView() {
		return null;
	}

	void reload() {
	}

	void startLoadingStatus() {
	}

	void stopLoadingStatus() {
	}

	void stopFailedStatus() {
	}

	void showLoadError() {
	}

	void showMessage(String message) {
	}

	void onUrlChanged(String url) {
	}

	/** Shows one of the favourite views. */
	static class Switcher {
		void show(View view) {
		}
	}
}
