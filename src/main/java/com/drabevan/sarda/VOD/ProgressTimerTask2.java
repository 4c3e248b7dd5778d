/*
 * Timer task that moves each tick onto the UI thread by posting a TimerTickRunnable built from
 * this task, since a TimerTask runs on the timer's background thread.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class ProgressTimerTask2 extends TimerTask {
    final AntMediaLiveVideoPlayerActivity owner;

    ProgressTimerTask2(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new TimerTickRunnable(this));
    }
}
