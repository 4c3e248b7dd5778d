/*
 * TimerTask whose ticks run on the Timer's background thread, so each one hands a new
 * TimerUpdateRunnable to the activity's UI thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class AudioTimerTask extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.activity.runOnUiThread(new TimerUpdateRunnable(this));
    }

    AudioTimerTask(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }
}
