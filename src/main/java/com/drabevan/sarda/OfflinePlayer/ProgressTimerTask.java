/*
 * Timer task that calls saveUsageRecord on the image viewer at each run. It catches and prints any
 * exception, so one failure does not end the Timer's thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final DisplayImage_Local activity;

    ProgressTimerTask(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.saveUsageRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
