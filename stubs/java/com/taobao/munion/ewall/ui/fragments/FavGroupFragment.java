package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's fragment holding the favourites lists.
 */
public class FavGroupFragment extends Fragment {
}
