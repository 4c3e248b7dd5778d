package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

/**
 * TimerTask that dispatches its work onto the activity UI thread.
 */
class UiThreadTimerTask2 extends TimerTask {
    final DisplayPDF_Local host;

    UiThreadTimerTask2(DisplayPDF_Local host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.runOnUiThread(new CounterIncrementRunnable3(this));
    }
}
