/*
 * Background job that posts device information, logs the reply, and then checks for an app update
 * without prompting.
 */
package com.obretia.dailyspeech;

import android.os.Looper;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.HttpUtil;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.UpdateChecker;

class StatsRunnable implements Runnable {

    final ChooseLanActivity activity;

    StatsRunnable(ChooseLanActivity chooseLanActivity) {
        activity = chooseLanActivity;
    }

    @Override
    public void run() {
        // Gives this thread a Looper so the calls below can use a Handler. prepare throws if the
        // thread already has one, so this must not run on the main thread.
        Looper.prepare();
        String result = HttpUtil.postDeviceInfo(activity);
        Logger.debug(AppConfig.APP_DIR_NAME, "统计发送返回结果：" + result);
        UpdateChecker.checkUpdateQuietly(activity);
        // Blocks while running queued messages and does not return until the looper is quit, so it
        // has to be the last step.
        Looper.loop();
    }
}
