/*
 * Each timer tick hands a PlaybackCounterRunnable to the owner's UI thread, since TimerTask.run
 * executes on the Timer's background thread.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class PlayerTimerTask extends TimerTask {
    final LiveVideoPlayerActivity owner;

    PlayerTimerTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new PlaybackCounterRunnable(this));
    }
}
