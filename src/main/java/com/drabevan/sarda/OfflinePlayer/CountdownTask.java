/*
 * TimerTask that, on each run, records the end of the held activity's HTML session and then
 * flushes the session record. It calls the activity directly rather than through runOnUiThread, so
 * under java.util.Timer both calls run on the timer's own thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

// Saves the offline HTML session every 20 seconds.
class CountdownTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    CountdownTask(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Catching every exception matters here because an exception thrown from a TimerTask run
        // ends a java.util.Timer's thread and stops all later runs.
        try {
            // Ends the session before flushing, keeping the same order on every tick.
            activity.recordEndOfSession();
            activity.flushSessionRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
