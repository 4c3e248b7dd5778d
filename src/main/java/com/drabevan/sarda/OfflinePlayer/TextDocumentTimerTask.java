/*
 * Timer task that posts CounterIncrementRunnable5 to the UI thread on each tick, so the elapsed
 * counter of DisplayTextDocuments_Local changes only there.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class TextDocumentTimerTask extends TimerTask {
    final DisplayTextDocuments_Local activity;

    TextDocumentTimerTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CounterIncrementRunnable5(this));
    }
}
