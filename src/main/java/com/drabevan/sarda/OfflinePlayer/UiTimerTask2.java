/*
 * A timer task that, on each run, posts a LabelRandomPlacer built with itself to the host
 * activity's UI thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiTimerTask2 extends TimerTask {

    final DisplayHTMLContent_Local host;


    UiTimerTask2(DisplayHTMLContent_Local htmlActivity) {
        this.host = htmlActivity;
    }

    @Override
    public void run() {
        host.runOnUiThread(new LabelRandomPlacer(UiTimerTask2.this));
    }

}
