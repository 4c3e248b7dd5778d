package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

// Runs the player's watch-time check (PlaybackTimerTick) on the UI thread at each tick.
class AudioSessionHost extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    AudioSessionHost(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackTimerTick(this));
    }
}
