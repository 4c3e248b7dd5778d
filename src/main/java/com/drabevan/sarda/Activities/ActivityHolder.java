package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// The player's 30-second upload timer: sends the watch data on the screen's thread (TaskStartRunnable).
class ActivityHolder extends TimerTask {
    final NewRioActivity_Audio task;

    ActivityHolder(NewRioActivity_Audio activity) {
        this.task = activity;
    }

    @Override
    public void run() {
        task.runOnUiThread(new TaskStartRunnable(this));
    }
}
