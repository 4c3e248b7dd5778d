/*
 * Runnable that calls startPlayback on the activity held by its DisplayCheckTask3 when it runs.
 */
package com.drabevan.sarda.OfflinePlayer;

class PlaybackStartRunnable implements Runnable {
    final DisplayCheckTask3 starter;

    PlaybackStartRunnable(DisplayCheckTask3 starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.activity.startPlayback();
    }
}
