/*
 * Timer task that, on each tick of the Timer's background thread, posts a RandomPositionRunnable3
 * built with this task to the image activity's UI thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class DisplayImageTimerTask2 extends TimerTask{

    final DisplayImage displayImage;

    DisplayImageTimerTask2(DisplayImage displayImage) {
        this.displayImage = displayImage;
    }

    @Override
    public void run() {
        displayImage.runOnUiThread(new RandomPositionRunnable3(this));
    }
}
