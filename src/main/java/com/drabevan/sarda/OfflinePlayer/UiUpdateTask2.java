/*
 * Timer task for the local HTML content screen that posts a TimeCounterRunnable to the UI thread
 * on every run.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTask2 extends TimerTask {
    final DisplayHTMLContent_Local outer;

    UiUpdateTask2(DisplayHTMLContent_Local local) {
        super();
        outer = local;
    }

    public void run() {
        this.outer.runOnUiThread(new TimeCounterRunnable(this));
    }
}
