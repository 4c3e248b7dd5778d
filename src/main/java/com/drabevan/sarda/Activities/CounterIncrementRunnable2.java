/*
 * Runnable that adds one to the tick counter held by the host of the countdown task it was given.
 */
package com.drabevan.sarda.Activities;

class CounterIncrementRunnable2 implements Runnable {
    final CountdownTask task;

    @Override
    public void run() {
        task.host.tickCount += 1;
    }

    CounterIncrementRunnable2(CountdownTask task) {
        this.task = task;
    }
}
