package com.drabevan.sarda.VOD;

class PlaybackCounterRunnable implements Runnable {

    final PlaybackCounterTask holder;
    PlaybackCounterRunnable(PlaybackCounterTask holder){
        this.holder=holder;
    }

    @Override
    public void run() {
        if (holder.activity.speedMode == 2) {
            holder.activity.playbackCount += holder.activity.playbackSpeed;
        } else {
            holder.activity.playbackCount+=1.0;
        }

    }
}
