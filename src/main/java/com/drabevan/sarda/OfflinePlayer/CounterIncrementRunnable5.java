/*
 * Adds one to the text-document activity's elapsed counter. TextDocumentTimerTask posts it to the
 * UI thread, so the counter changes only there.
 */
package com.drabevan.sarda.OfflinePlayer;

class CounterIncrementRunnable5 implements Runnable {
    final TextDocumentTimerTask task;

    CounterIncrementRunnable5(TextDocumentTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.elapsed += 1;
    }
}
