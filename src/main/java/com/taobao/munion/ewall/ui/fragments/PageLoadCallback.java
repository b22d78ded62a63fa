/*
 * Request callback that loads one page of products into the fragment. send is ignored while the
 * fragment's loading flag is set. onSuccess and onError clear that flag, then show items, mark an
 * empty first page or mark the end of later pages, and call onRefreshComplete on refreshView when
 * it is present. A successful response with a sid also updates the session.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taobao.munion.net.BaseRequest;
import com.taobao.munion.net.ErrorResponse;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.util.Logger;
import com.taobao.munion.util.StringUtils;
import com.taobao.munion.model.Product;

class PageLoadCallback extends BaseRequest {
    final EWallPageFragment fragment;
    private boolean firstPage;

    /**
     * && binds tighter than ||, so the sid is reset when clearSid is true, or when firstPage is
     * true and the session's page is above 0. A first page with page 0 keeps the sid.
     */
    public PageLoadCallback(EWallPageFragment fragment, boolean firstPage, boolean clearSid) {
        this.fragment = fragment;
        this.firstPage = firstPage;
        // Reloading from the first page starts a new session
        if (clearSid || this.firstPage && (fragment.session).getPage() > 0) {
            (fragment.session).setSid("");
        }
    }

    @Override
    public void send(RequestError request) {
        // Only one page load at a time
        if (!fragment.loading) {
            fragment.loading = true;
            super.send(request);
        }
    }

    @Override
    protected void onSuccess(int action, HttpResponse2 resp) {
        // The flag is cleared before the activity check, so a load that returns after the screen
        // is gone does not leave it set.
        fragment.loading = false;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        try {
            Object sidObj = resp.get("sid");
            if (!StringUtils.isEmpty(sidObj)) {
                (fragment.session).setSid((String)sidObj);
            }

            JSONArray array = (JSONArray)resp.get("promoters");

            if (array != null && array.length() > 0) {
                fragment.onPageLoaded();

                // Products are collected before any are shown, so a JSONException in any element
                // drops the whole page even though onPageLoaded has already run; the catch only
                // logs.
                List feeds = new ArrayList();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    feeds.add(new Product(item));
                }

                if (feeds != null && feeds.size() > 0) {
                    fragment.showItems(feeds, firstPage);
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.footerView.setVisibility(View.GONE);
                }
            }
            else {
                // An empty or missing promoters array on the first page drops the adapter and
                // shows the empty state. On a later page it sets noMoreData, which stops
                // ScrollListener from asking for more.
                if (firstPage) {
                    fragment.adapter = null;
                    fragment.showEmpty();
                }
                else {
                    fragment.footerView.setVisibility(View.GONE);
                    fragment.noMoreData = true;
                }
            }

            if (fragment.refreshView != null) {
                fragment.refreshView.onRefreshComplete();
            }
        }
        catch (JSONException e) {

            Logger.logError("load ewall page e = " + e.toString());

        }
        fragment.loading = false;
    }

    @Override
    protected void onError(int action, ErrorResponse resp) {
        if (firstPage) {
            fragment.adapter = null;
            fragment.showEmpty();
        }
        else {
            fragment.footerView.setVisibility(View.GONE);
            fragment.noMoreData = true;
        }
        if (fragment.refreshView != null) {
            fragment.refreshView.onRefreshComplete();
        }
        fragment.loading = false;
    }
}
