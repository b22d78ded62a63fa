/*
 * Forwards the wall's pause and resume events to both statistics trackers, so time spent on the
 * wall is reported like any other screen; creation needs no tracking and does nothing.
 */
package com.obretia.dailyspeech;

import android.content.Context;

import com.stats.agent.StatisticsTracker;
import com.quavivik.appwall2.WallLifecycle;
import com.obretia.dailyspeech.net.AnalyticsHelper;

public class AppWallCallback implements WallLifecycle {

    final ChooseLanActivity activity;

    public AppWallCallback(ChooseLanActivity chooseLanActivity) {
        activity = chooseLanActivity;
    }

    @Override
    public void onWallCreate(Context context) {

    }

    @Override
    public void onWallPause(Context context) {
        // Both trackers get each event, in the same order for pause and for resume.
        StatisticsTracker.onPause(context);
        AnalyticsHelper.onPause(context);
    }

    @Override
    public void onWallResume(Context context) {
        StatisticsTracker.onResume(context);
        AnalyticsHelper.onResume(context);
    }

}
