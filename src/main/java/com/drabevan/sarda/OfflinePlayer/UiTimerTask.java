/*
 * Timer task that, on each run, hands a RandomTextPlacementAltTask to the activity's UI thread,
 * because its own timer thread must not touch views.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final NewRioActivity_Local activity;

    UiTimerTask(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextPlacementAltTask(this));
    }
}
