package com.drabevan.sarda.OfflinePlayer;

// A second display (screen cast/capture) while the video plays: the playback stops.
class MultipleDisplaysRunnable implements Runnable {
    final DisplayCheckTask3 task;

    MultipleDisplaysRunnable(DisplayCheckTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.stopPlayback();
    }
}
