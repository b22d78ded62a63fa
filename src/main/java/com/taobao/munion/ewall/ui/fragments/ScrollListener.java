/*
 * Scroll handler that requests the next page when the end of the list is reached, and passes fling
 * state to the fragment's image fetcher.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final EWallPageFragment fragment;

    ScrollListener(EWallPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Load the next page once the last item becomes visible
        if (firstVisibleItem > 0 && !fragment.noMoreData && (firstVisibleItem + visibleItemCount == totalItemCount)) {
            // Example: 15 + 5 == 20 items triggers this. A list shown from item 0 never does, even
            // if all of it fits on screen.
            fragment.loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == SCROLL_STATE_FLING) {
            fragment.getImageFetcher().c(true);
        }
        else {
            fragment.getImageFetcher().c(false);
        }
    }
}
