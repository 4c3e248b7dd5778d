/*
 * TimerTask that runs on the Timer's background thread and, on each tick, posts a new
 * CounterIncrementRunnable to the HTML activity's UI thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class HtmlTimerTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    HtmlTimerTask(DisplayHTMLContent_Local displayHTMLContent_Local) {
        this.activity = displayHTMLContent_Local;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.activity.runOnUiThread(new CounterIncrementRunnable(this));
    }
}
