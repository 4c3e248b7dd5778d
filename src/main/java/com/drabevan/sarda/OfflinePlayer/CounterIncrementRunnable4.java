/*
 * Runnable that adds one to the lastSyncTime counter of the activity held by its UiThreadTimerTask
 * each time it runs.
 */
package com.drabevan.sarda.OfflinePlayer;

class CounterIncrementRunnable4 implements Runnable {

    CounterIncrementRunnable4(UiThreadTimerTask uiThreadTimerTask) {
        super();
        this.outer = uiThreadTimerTask;
    }

    public void run() {
        this.outer.activity.lastSyncTime += 1L;
    }

    final UiThreadTimerTask outer;
}
