package com.drabevan.sarda.VOD;

import java.util.TimerTask;

// Every 30 s: stores the position to resume the stream from.
class ResumeSaveTask extends TimerTask {
    final LiveVideoPlayerActivity activity;

    ResumeSaveTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::saveResumeState);
    }
}
