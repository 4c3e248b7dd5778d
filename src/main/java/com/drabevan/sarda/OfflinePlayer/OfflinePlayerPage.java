package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

// Runs the player's watch-time check (WatchTimeLimitTask) on the UI thread at each tick.
class OfflinePlayerPage extends TimerTask {
    final NewRioActivity_Local activity;

    OfflinePlayerPage(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new WatchTimeLimitTask(this));
    }
}
