package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.taobao.munion.model.Product;
import com.umeng.newxp.view.handler.utils.c;

/**
 * Grid adapter whose column count doubles as the image height. Width is -1 (MATCH_PARENT) and
 * height is columns, shared through one LayoutParams.
 */
public class GridAdapter extends BaseEWallAdapter {

    public GridAdapter(EWallPageFragment fragment, List items, c imageLoader, int colum) {
        super(fragment, items, imageLoader, colum);
        this.fragment3 = fragment;
        this.items = items;
        this.columns = colum;
        // Until a positive count is known, the height is -1 (MATCH_PARENT). For example, columns
        // 240 gives MATCH_PARENT by 240.
        layoutParams = new LinearLayout.LayoutParams(-1, columns <= 0 ? -1 : columns);
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public void setColumnCount(int colum) {
        if (colum != this.columns) {
            this.columns = colum;
            // Unlike the constructor, this has no fallback, and the value becomes the height as
            // is.
            layoutParams = new LinearLayout.LayoutParams(-1, columns);
            // Uses the fragment's image fetcher, not the loader held by the base class.
            fragment3.getImageFetcher().a(colum);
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
            holder = new GridItemHolder(fragment3);
            holder.createView(fragment3.getActivity());
            convertView = holder.itemView;
            holder.imageView.setLayoutParams(layoutParams);
        }
        else {
            holder = (GridItemHolder)convertView.getTag();
        }

        // A recycled view may still carry the height of a previous column size
        if (holder.imageView.getLayoutParams().height != this.columns) {
            // While columns is 0, the placeholder height -1 never matches, so params are reapplied
            // on every bind.
            holder.imageView.setLayoutParams(layoutParams);
        }

        Product item = (Product)items.get(position);

        holder.bind(item, fragment3.getImageFetcher(), position, fragment3.tab.reportParams, fragment3.session);
        return convertView;
    }

    final EWallPageFragment fragment3;
    private LinearLayout.LayoutParams layoutParams;

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
