/*
 * Grid adapter that binds Product items into GridItemHolder cells and gives each cell's image a
 * height equal to the current column count. setColumnCount swaps in a new LayoutParams, tells the
 * fragment's image fetcher and redraws. getView then reapplies the params to any cell whose height
 * no longer matches.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.taobao.munion.model.Product;
import com.umeng.newxp.view.handler.utils.c;

/**
 * Grid adapter whose column count doubles as the image height. Width is MATCH_PARENT and
 * height is columns, shared through one LayoutParams.
 */
public class GridAdapter extends BaseEWallAdapter {

    public GridAdapter(EWallPageFragment fragment, List items, c imageLoader, int columnCount) {
        super(fragment, items, imageLoader, columnCount);
        this.pageFragment = fragment;
        this.items = items;
        this.columns = columnCount;
        // Until a positive count is known, the height is MATCH_PARENT. For example, columns
        // 240 gives MATCH_PARENT by 240.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                columns <= 0 ? LinearLayout.LayoutParams.MATCH_PARENT : columns);
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public void setColumnCount(int columnCount) {
        if (columnCount != this.columns) {
            this.columns = columnCount;
            // A new object is created rather than the old one changed, so cells still holding the
            // old params keep the old height until getView compares and replaces them. For
            // example, going from 0 to 300 makes params of MATCH_PARENT by 300.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, columns);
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

    public View getView(int position, View convertView, ViewGroup parent) {

        GridItemHolder holder;
        if (convertView == null) {
            holder = new GridItemHolder(pageFragment);
            holder.createView(pageFragment.getActivity());
            convertView = holder.itemView;
            // A fresh cell gets the current params at once, so the height check below normally
            // finds them matching.
            holder.imageView.setLayoutParams(layoutParams);
        }
        else {
            holder = (GridItemHolder)convertView.getTag();
        }

        // A recycled view may still carry the height of a previous column size
        if (holder.imageView.getLayoutParams().height != this.columns) {
            holder.imageView.setLayoutParams(layoutParams);
        }

        Product item = (Product)items.get(position);

        // The extras are the fetcher, the position, the tab report parameters and the session, in
        // the order GridItemHolder.bind casts them.
        holder.bind(item, pageFragment.getImageFetcher(), position, pageFragment.tab.reportParams, pageFragment.session);
        return convertView;
    }

    final EWallPageFragment pageFragment;
    private LinearLayout.LayoutParams layoutParams;

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
