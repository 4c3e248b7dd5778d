/*
 * Runnable that adds one to the host's elapsedMillis counter on each run, reaching the host
 * through the wrapped timer task.
 */
package com.drabevan.sarda.OfflinePlayer;

class CounterIncrementRunnable3 implements Runnable {
    final UiThreadTimerTask2 outer;

    CounterIncrementRunnable3(UiThreadTimerTask2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.host.elapsedMillis += 1L;
    }
}
