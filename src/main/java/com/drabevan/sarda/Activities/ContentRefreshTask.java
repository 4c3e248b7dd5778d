/*
 * TimerTask that saves DisplayHTMLContent's user progress and then its watch session each time it
 * fires.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class ContentRefreshTask extends TimerTask {

    final DisplayHTMLContent activity;

    @Override
    public void run() {
        // An exception escaping run() would kill the Timer's thread and cancel the timer, so
        // failures are only logged.
        try {
            this.activity.saveUserProgress();
            this.activity.saveWatchSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentRefreshTask(DisplayHTMLContent displayHTMLContent) {
        this.activity = displayHTMLContent;
    }
}
