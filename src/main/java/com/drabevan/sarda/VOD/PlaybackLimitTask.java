package com.drabevan.sarda.VOD;

// Each second of playback (UiRefreshTask): adds the played time, at the chosen speed in speed mode 2,
// to the watch time the view record stores (saveViewRecord).
class PlaybackLimitTask implements Runnable {
    final UiRefreshTask task;

    PlaybackLimitTask(UiRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.maxViews == 2) {
            task.activity.pendingSeconds += task.activity.playbackSpeed;
        } else {
            task.activity.pendingSeconds += 1.0;
        }
    }
}
