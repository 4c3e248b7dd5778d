/*
 * Timer task that posts a RandomPositionUpdater to the activity's UI thread on each tick, because
 * views may only be changed from that thread.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class RandomPositionTimerTask extends TimerTask {

    final AntMediaLiveVideoPlayerActivity activity;

    RandomPositionTimerTask(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionUpdater(this));
    }
}
