/*
 * Broadcast receiver that resets the ranking activity's list on every broadcast it gets, whatever
 * the intent carries.
 */
package com.obretia.dailyspeech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 收到广播后重置排行列表
class RankResetReceiver extends BroadcastReceiver {

    final BaseRankActivity activity;

    RankResetReceiver(BaseRankActivity baseRankActivity) {
        activity = baseRankActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.resetListView();
    }
}
