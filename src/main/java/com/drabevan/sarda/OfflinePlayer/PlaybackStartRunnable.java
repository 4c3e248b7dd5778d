package com.drabevan.sarda.OfflinePlayer;

class PlaybackStartRunnable implements Runnable {
    final PlaybackStarter starter;

    PlaybackStartRunnable(PlaybackStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.owner.startPlayback();
    }
}
