package com.drabevan.sarda.Activities;

// Counts one second of the session; saveSession clears the count.
class PdfUiUpdateRunnable implements Runnable {
    final PdfTimerTask2 task;

    PdfUiUpdateRunnable(PdfTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.pendingElapsed += 1;
    }
}
