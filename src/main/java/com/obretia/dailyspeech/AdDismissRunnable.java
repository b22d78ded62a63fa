package com.obretia.dailyspeech;

import com.quavivik.appwall.ADView;

class AdDismissRunnable implements Runnable {

    final ChooseLanActivity activity;
    final ADView adView;

    AdDismissRunnable(ChooseLanActivity chooseLanActivity, ADView adView1) {
        activity = chooseLanActivity;
        adView = adView1;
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
