/*
 * Timer task that, on each firing, posts a PlaybackEndChecker to the activity's UI thread and
 * gives the checker itself as its reference.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {

    final AntMediaLiveVideoPlayerActivity activity;

    UiTimerTask(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackEndChecker(this));
    }
}
