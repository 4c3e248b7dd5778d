/*
 * Timer task for the local image screen that posts a RandomTextPlacementTask to the UI thread on
 * each run, so its view work happens on the main thread rather than the timer's thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class ImageRefreshTask extends TimerTask {

    ImageRefreshTask(DisplayImage_Local displayImage_Local) {
        super();
        this.outer = displayImage_Local;
    }

    public void run() {
        this.outer.runOnUiThread(new RandomTextPlacementTask(this));
    }

    final DisplayImage_Local outer;
}
