package com.taobao.munion.ewall2;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the ad SDK's login page fragment; the navigator opens it by class name.
 */
public class Ewall2LoginWebView extends Fragment {
}
