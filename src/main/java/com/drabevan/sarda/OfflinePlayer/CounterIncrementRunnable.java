package com.drabevan.sarda.OfflinePlayer;

/**
 * Runnable that increments the owner's tick counter.
 */
class CounterIncrementRunnable implements Runnable {
    final ProgressTracker tracker;

    @Override
    public void run() {
        tracker.owner.tickCount++;
    }

    CounterIncrementRunnable(ProgressTracker tracker) {
        this.tracker = tracker;
    }
}
