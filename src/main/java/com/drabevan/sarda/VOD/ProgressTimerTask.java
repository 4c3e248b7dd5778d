/*
 * Each timer tick posts a PlaybackEndTask to the owner's UI thread, so view work stays off the
 * Timer thread.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final LiveVideoPlayerActivity state;


    ProgressTimerTask(LiveVideoPlayerActivity owner) {
        this.state = owner;
    }

    @Override
    public void run() {
        state.runOnUiThread(new PlaybackEndTask(this));
    }
}
