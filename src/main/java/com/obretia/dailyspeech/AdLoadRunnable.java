/*
 * Runnable that makes the given ADView load an ad when it runs. The caller decides which thread or
 * handler runs it, and when.
 */
package com.obretia.dailyspeech;

import com.quavivik.appwall.ADView;

class AdLoadRunnable implements Runnable {

    final ChooseLanActivity activity;
    final ADView adView;

    AdLoadRunnable(ChooseLanActivity chooseLanActivity, ADView adView) {
        activity = chooseLanActivity;
        this.adView = adView;
    }

    @Override
    public void run() {
        // If the ad view is null, nothing is loaded.
        if (null != adView)
        {
            adView.loadAd();
        }
    }

}
