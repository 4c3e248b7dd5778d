package com.drabevan.sarda.OvanMediaEngineOnline;

import java.util.TimerTask;

/**
 * TimerTask that dispatches its work onto the activity UI thread.
 */
class ProgressTimerTask extends TimerTask {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    ProgressTimerTask(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.runOnUiThread(new RandomPositionRunnable(this));
    }
}
