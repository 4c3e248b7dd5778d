/*
 * TimerTask whose run, on each tick, posts a RandomPositionTextRunnable to the activity's UI
 * thread. The post is needed because a TimerTask runs on the timer's background thread, not the UI
 * thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final DisplayPDF_Local activity;

    UiRefreshTask(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionTextRunnable(this));
    }
}
