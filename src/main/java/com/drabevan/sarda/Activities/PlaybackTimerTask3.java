/*
 * On each timer run, posts a new UiThreadRunnable to DisplayTextDocuments' UI thread, because a
 * TimerTask runs on its Timer's background thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PlaybackTimerTask3 extends TimerTask {
    final DisplayTextDocuments documents;

    PlaybackTimerTask3(DisplayTextDocuments documents) {
        this.documents = documents;
    }

    @Override
    public void run() {
        documents.runOnUiThread(new UiThreadRunnable(this));
    }
}
