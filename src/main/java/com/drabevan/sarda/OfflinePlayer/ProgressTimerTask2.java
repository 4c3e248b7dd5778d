/*
 * Timer task that runs each tick as a TickRunnable on the UI thread, because Timer fires its tasks
 * on a background thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class ProgressTimerTask2 extends TimerTask
{
    final NewRioActivity_Local activity;

    @Override
    public void run() {
        activity.runOnUiThread(new TickRunnable(this));
    }
    ProgressTimerTask2(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
