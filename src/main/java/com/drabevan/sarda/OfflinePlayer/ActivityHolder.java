package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

// Moves the audio player's title watermark (RandomPositionTask) on the UI thread at each tick.
class ActivityHolder extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    ActivityHolder(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionTask(this));
    }
}
