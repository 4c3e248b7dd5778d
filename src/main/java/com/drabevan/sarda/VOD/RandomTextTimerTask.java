/*
 * Timer task that posts a RandomMoveRunnable to the UI thread on each firing, because Android
 * views may only be changed there.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class RandomTextTimerTask extends TimerTask {

    final LiveVideoPlayerActivity activity;

    RandomTextTimerTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomMoveRunnable(this));
    }
}
