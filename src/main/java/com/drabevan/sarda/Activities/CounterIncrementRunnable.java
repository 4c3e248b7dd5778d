/*
 * Runnable that adds one to the counter on the task held by the given PdfTimerTask2.
 */
package com.drabevan.sarda.Activities;

class CounterIncrementRunnable implements Runnable {
    final PdfTimerTask2 timerTask;

    @Override
    public void run() {
        timerTask.task.counter += 1L;
    }

    CounterIncrementRunnable(PdfTimerTask2 timerTask2) {
        timerTask = timerTask2;
    }
}
