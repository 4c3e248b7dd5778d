package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final LiveVideoPlayerActivity owner;


    ProgressTimerTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new PlaybackEndTask(this));
    }
}
