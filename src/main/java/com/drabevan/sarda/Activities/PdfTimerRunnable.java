package com.drabevan.sarda.Activities;

// Counts one second of reading; saveUsage adds the count to the stored time.
class PdfTimerRunnable implements Runnable {
    final PdfTimerTask task;

    PdfTimerRunnable(PdfTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.pendingCount += 1;
    }
}
