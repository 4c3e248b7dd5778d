/*
 * Timer task that, at each run, posts a CounterIncrementRunnable4 built from itself to the image
 * viewer's UI thread instead of running it on the Timer's thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {

    final DisplayImage_Local activity;

    UiThreadTimerTask(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CounterIncrementRunnable4(this));
    }
}
