/*
 * Timer task for NewRioActivity_Local that posts a TimerTextUpdater to the UI thread on each tick,
 * because Android views may be touched only from that thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class ProgressTimerTask3 extends TimerTask {
    final NewRioActivity_Local activity;

    ProgressTimerTask3(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new TimerTextUpdater(this));
    }
}
