/*
 * Single-column list adapter that inflates ListItemHolder rows and binds one Product per position.
 * It repeats the base bookkeeping, but sends a changed column count to the fragment's image
 * fetcher rather than to the loader given to the constructor. It reads the report parameters and
 * session from the fragment on each bind.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.munion.model.Product;
import com.umeng.newxp.view.handler.utils.c;

import java.util.ArrayList;
import java.util.List;

public class EWallListAdapter extends BaseEWallAdapter {

    public EWallListAdapter(EWallPageFragment fragment, List items, c imageLoader, int columnCount) {
        super(fragment, items, imageLoader, columnCount);
        this.pageFragment = fragment;
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public void setColumnCount(int columnCount) {
        // Repeating the current count skips both the fetcher call and the redraw.
        if (columnCount != this.columns) {
            this.columns = columnCount;
            pageFragment.getImageFetcher().a(columnCount);
            notifyDataSetChanged();
        }
    }

    @Override
    public void appendItems(List newItems, boolean clearOld) {
        if (clearOld) {
            items = null;
        }
        if (items == null) {
            items = new ArrayList();
        }
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items == null ? null : (Product)items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * A new row creates a holder that stores itself as the view's tag, so a recycled convertView
     * gives back its holder through getTag. The fetcher, the position, the tab's report parameters
     * and the session are passed as extras in the order bind reads them.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        if (convertView == null) {
            holder = new ListItemHolder(pageFragment);
            holder.createView(pageFragment.getActivity());
            convertView = holder.itemView;
        }
        else {
            holder = (ListItemHolder)convertView.getTag();
        }

        Product item = (Product)items.get(position);

        holder.bind(item, pageFragment.getImageFetcher(), position, pageFragment.tab.reportParams, pageFragment.session);
        return convertView;
    }

    final EWallPageFragment pageFragment;

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
