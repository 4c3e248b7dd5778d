/*
 * Timer task that runs on the timer's background thread and posts RandomPositionRunnable4 to the
 * activity's UI thread, so any view work happens there.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class DisplayHtmlTimerTask extends TimerTask {
    final DisplayHTMLContent content;

    @Override
    public void run() {
        content.runOnUiThread(new RandomPositionRunnable4(this));
    }

    DisplayHtmlTimerTask(DisplayHTMLContent content) {
        this.content=content;
    }
}
