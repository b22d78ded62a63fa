/*
 * Dialog button handler that asks the fragment to delete its current selectedItem whichever button
 * is pressed, so selectedItem must be set beforehand.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.DialogInterface;

class FavDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteSelectedAsyc(fragment.selectedItem);

    }

    FavDialogClickListener(FavListCommonFragment fragment) {
        this.fragment = fragment;

    }

    final FavListCommonFragment fragment;
}
