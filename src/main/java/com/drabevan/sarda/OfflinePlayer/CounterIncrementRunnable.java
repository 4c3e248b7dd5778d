package com.drabevan.sarda.OfflinePlayer;

/**
 * Runnable that increments the owner's tick counter.
 */
class CounterIncrementRunnable implements Runnable {
    final HtmlTimerTask tracker;

    @Override
    public void run() {
        tracker.activity.pendingDuration++;
    }

    CounterIncrementRunnable(HtmlTimerTask tracker) {
        this.tracker = tracker;
    }
}
