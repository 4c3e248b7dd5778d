/*
 * Timer task that, each time the Timer's background thread runs it, posts a RandomPositionTask
 * built with this task to the text documents activity's UI thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class DisplayTextDocumentsTimerTask extends TimerTask {

    final DisplayTextDocuments displayTextActivity;

    DisplayTextDocumentsTimerTask(DisplayTextDocuments displayTextActivity) {
        this.displayTextActivity = displayTextActivity;
    }

    @Override
    public void run() {
        displayTextActivity.runOnUiThread(new RandomPositionTask(this));
    }
}
