/*
 * Row click handler for the favourites list: it looks up the clicked FavItem from the adapter and,
 * if one is found, asks the fragment to remove it by URL and id.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.munion.model.FavItem;

class FavItemClickListener implements AdapterView.OnItemClickListener {
    FavItemClickListener(FavListCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FavItem item = (FavItem) parent.getAdapter().getItem(position);
        if (item != null) {
            fragment.removeFavItem(item.getUrl(), item.getId());
        }
    }

    final FavListCommonFragment fragment;
}
