/*
 * Timer tick that moves its work onto the image activity's UI thread, because TimerTask.run
 * executes on the Timer's background thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class DisplayImageTimerTask extends TimerTask {
    final DisplayImage owner;

    DisplayImageTimerTask(DisplayImage displayImage) {
        this.owner = displayImage;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new CounterIncrementTask(this));
    }
}
