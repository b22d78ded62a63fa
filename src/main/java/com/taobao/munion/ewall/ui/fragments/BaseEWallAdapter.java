/*
 * Keeps a list of Product items, a column count and an image loader for an AdapterView, and leaves
 * getView to subclasses. Items come in through the constructor or appendItems. setColumnCount
 * passes a changed count to the loader and triggers a redraw. Every row reports the same view type
 * and uses its position as its id.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import com.taobao.munion.model.Product;
import com.umeng.newxp.view.handler.utils.c;

public abstract class BaseEWallAdapter extends BaseAdapter {
    public BaseEWallAdapter(EWallPageFragment fragment, List items, c imageLoader, int columnCount) {
        this.fragment = fragment;
        this.items = items;
        this.columns = columnCount;
        this.imageLoader = imageLoader;
    }

    public int getColumnCount() {
        return columns;
    }

    /**
     * An unchanged count is a no-op; otherwise the loader gets a(columnCount) and the list redraws.
     */
    public void setColumnCount(int columnCount) {
        if (columnCount != this.columns) {
            this.columns = columnCount;
            imageLoader.a(columnCount);
            notifyDataSetChanged();
        }
    }

    /**
     * With clearOld, the old list is dropped and a new ArrayList is started, so the list given to
     * the constructor is no longer touched. Otherwise, new items are added in place to the current
     * list. A null newItems adds nothing. No redraw is requested here.
     */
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

    int columns = 0;
    protected List items;
    private final c imageLoader;
    final EWallPageFragment fragment;

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
