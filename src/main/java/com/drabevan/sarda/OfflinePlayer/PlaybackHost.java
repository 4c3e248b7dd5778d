package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

// Runs the player's watch-time check (PlaybackTimeTask) on the UI thread at each tick.
class PlaybackHost extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    PlaybackHost(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackTimeTask(this));
    }
}
