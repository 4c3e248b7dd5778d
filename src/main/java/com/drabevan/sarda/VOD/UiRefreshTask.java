/*
 * Timer task that switches to the activity's UI thread on each run and executes a
 * ContentController built with this task.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity activity;
    UiRefreshTask(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new ContentController(this));
    }
}
