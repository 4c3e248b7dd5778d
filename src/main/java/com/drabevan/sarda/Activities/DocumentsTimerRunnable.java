package com.drabevan.sarda.Activities;

// Counts one second on the UI thread; finishSession clears the count.
class DocumentsTimerRunnable implements Runnable {
    final DocumentsTimerTask task;

    DocumentsTimerRunnable(DocumentsTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.elapsedOffset += 1;
    }
}
