/*
 * Layout callback that fills in the adapter's column count from RecyclingImageView.a. This happens
 * only while the adapter still reports zero and that value is positive, so later layouts change
 * nothing.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.ViewTreeObserver;

import com.umeng.newxp.view.handler.ewall.RecyclingImageView;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EWallPageFragment fragment;

    GlobalLayoutListener(EWallPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.adapter != null && fragment.adapter.getColumnCount() == 0) {
            if (RecyclingImageView.a > 0) {
                fragment.adapter.setColumnCount(RecyclingImageView.a);
            }
        }
    }
}
