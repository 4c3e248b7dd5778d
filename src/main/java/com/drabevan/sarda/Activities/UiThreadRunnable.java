package com.drabevan.sarda.Activities;

// Counts one second of reading on the UI thread; saveSession adds the count to the stored time.
class UiThreadRunnable implements Runnable {
    final PlaybackTimerTask3 task;

    UiThreadRunnable(PlaybackTimerTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.documents.pendingMillis += 1;
    }
}
