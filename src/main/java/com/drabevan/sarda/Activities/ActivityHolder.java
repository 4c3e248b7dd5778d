package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// The player's 30-second upload timer: sends the watch data on the screen's thread.
class ActivityHolder extends TimerTask {
    final NewRioActivity_Audio activity;

    ActivityHolder(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::uploadWatchData);
    }
}
