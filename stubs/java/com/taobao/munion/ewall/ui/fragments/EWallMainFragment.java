package com.taobao.munion.ewall.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import org.json.JSONArray;

import com.taobao.munion.model.ReportParams;

/**
 * Stand-in for the ad SDK's e-wall main fragment (tabs, search box, loading state): the members
 * its listeners use. The ad server is absent, so nothing here loads or shows a page.
 */
public class EWallMainFragment extends Fragment {

	Context context;
	ReportParams reportParams;
	List tabs;
	EditText searchBox;
	ViewGroup suggestionContainer;
	View suggestionView;
	InputMethodManager inputMethodManager;
	int keyboardState;

	static void initTabs(EWallMainFragment fragment, JSONArray tabs) {
	}

	static void setSearchVisible(EWallMainFragment fragment, boolean visible) {
	}

	void selectTab(int position, Object tab) {
	}

	void setupLayout() {
	}

	void updateView() {
	}

	void startLoadingStatus() {
	}

	void stopLoadingStatus() {
	}

	void setDefaultFailedStatus() {
	}

	void reload() {
	}

	void search(String word) {
	}
}
