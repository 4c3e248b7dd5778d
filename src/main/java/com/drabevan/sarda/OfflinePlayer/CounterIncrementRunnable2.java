/*
 * Runnable that adds one to pendingDuration on the activity that owns the given UiPostTimerTask,
 * each time it runs.
 */
package com.drabevan.sarda.OfflinePlayer;

class CounterIncrementRunnable2 implements Runnable {
    final UiPostTimerTask task;

    CounterIncrementRunnable2(UiPostTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.pendingDuration += 1L;
    }
}
