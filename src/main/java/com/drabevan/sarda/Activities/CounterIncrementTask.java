/*
 * Runnable that adds one to the pendingAmount counter of the owner reached through its
 * DisplayImageTimerTask each time it runs.
 */
package com.drabevan.sarda.Activities;

class CounterIncrementTask implements Runnable {
    final DisplayImageTimerTask outer;

    CounterIncrementTask(DisplayImageTimerTask ticker) {
        this.outer = ticker;
    }

    @Override
    public void run() {
        outer.owner.pendingAmount += 1L;
    }
}
