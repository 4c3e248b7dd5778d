/*
 * Hides the AntMedia player by setting the activity's static playerContainer view to GONE whenever
 * this task is run or posted.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class AntMediaHideIndicatorRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaHideIndicatorRunnable(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AntMediaLiveVideoPlayerActivity.playerContainer.setVisibility(View.GONE);
    }
}
