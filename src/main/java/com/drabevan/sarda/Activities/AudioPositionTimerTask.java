/*
 * Timer task that, on each tick, posts a WatchTimerTask to the audio activity's UI thread, because
 * TimerTask.run executes on the timer's background thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class AudioPositionTimerTask extends TimerTask {

    final NewRioActivity_Audio activity;

    @Override
    public void run() {
        activity.runOnUiThread(new WatchTimerTask(this));
    }

    AudioPositionTimerTask(NewRioActivity_Audio audio) {
        this.activity = audio;
    }
}
