/*
 * Runnable that adds one to accumulatedTime on the activity held by the given ImageTimerTask, each
 * time it runs.
 */
package com.drabevan.sarda.OfflinePlayer;

class TimerUiRunnable implements Runnable {
    final ImageTimerTask task;

    TimerUiRunnable(ImageTimerTask imageTimerTask) {
        this.task = imageTimerTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.activity.accumulatedTime += 1L;
    }
}
