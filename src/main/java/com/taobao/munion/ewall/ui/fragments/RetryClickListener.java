/*
 * Retry button handler: it hides the error view, shows the loading view and starts a first-page
 * load without forcing a sid reset. The load is skipped if one is already running.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;

import com.taobao.munion.requests.PageRequest;

class RetryClickListener implements View.OnClickListener {
    final EWallPageFragment fragment;

    RetryClickListener(EWallPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        new PageLoadCallback(fragment, true, false).send(new PageRequest(fragment.tab.reportParams, fragment.session));
    }
}
