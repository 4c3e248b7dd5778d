/*
 * Timer task that, on each run, posts a RandomPositionRunnable2 to the web activity's UI thread,
 * since Timer runs tasks off the main thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class WebTimerTask extends TimerTask {

    final WebActivity activity;

    WebTimerTask(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable2(this));
    }
}
