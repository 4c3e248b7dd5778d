/*
 * Runnable that calls startPlaybackTimer on the activity held by the given DisplayCheckTask.
 */
package com.drabevan.sarda.OfflinePlayer;

class StartTimerRunnable implements Runnable {
    final DisplayCheckTask task;

    StartTimerRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.startPlaybackTimer();
    }
}
