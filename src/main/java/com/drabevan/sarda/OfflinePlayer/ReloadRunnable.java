/*
 * Runnable that calls showScreenCastDialog on the outer object of the given DisplayCheckTask.
 */
package com.drabevan.sarda.OfflinePlayer;

class ReloadRunnable implements Runnable {
    final DisplayCheckTask task;

    @Override
    public void run() {
        task.outer.showScreenCastDialog();
    }

    ReloadRunnable(DisplayCheckTask task) {
        this.task = task;
    }
}
