/*
 * Runs on the Timer's background thread and posts a TimerTickRunnable, given this task, to the
 * activity's UI thread so view work happens there.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    PlaybackTimerTask(NewRioActivity_Audio audio) {
        this.activity = audio;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new TimerTickRunnable(this));
    }
}
