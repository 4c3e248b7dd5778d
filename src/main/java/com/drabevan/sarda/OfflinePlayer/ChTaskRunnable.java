/*
 * Runnable that, when run, asks the activity held by the given DisplayMonitorTask to save its
 * watch history.
 */
package com.drabevan.sarda.OfflinePlayer;

class ChTaskRunnable implements Runnable {
    final DisplayMonitorTask task;

    ChTaskRunnable(DisplayMonitorTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.saveWatchHistory();
    }
}
