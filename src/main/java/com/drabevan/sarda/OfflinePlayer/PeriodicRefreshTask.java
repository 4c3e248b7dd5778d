/*
 * Timer task for the text-document viewer that calls saveSession and then recordProgress on the
 * timer's background thread. An exception from either is caught and logged, so it does not escape
 * run and end the Timer's thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class PeriodicRefreshTask extends TimerTask {
    final DisplayTextDocuments_Local activity;

    PeriodicRefreshTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.saveSession();
            activity.recordProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
