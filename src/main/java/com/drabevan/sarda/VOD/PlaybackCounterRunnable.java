/*
 * Runnable that adds one tick to owner.pendingWatchTime: playbackSpeed when playMode is 2,
 * otherwise 1.0, so a tick at speed 1.5 in mode 2 adds 1.5.
 */
package com.drabevan.sarda.VOD;

class PlaybackCounterRunnable implements Runnable {

    final PlayerTimerTask holder;
    PlaybackCounterRunnable(PlayerTimerTask holder){
        this.holder=holder;
    }

    @Override
    public void run() {
        if (holder.owner.playMode == 2) {
            holder.owner.pendingWatchTime += holder.owner.playbackSpeed;
        } else {
            holder.owner.pendingWatchTime+=1.0;
        }

    }
}
