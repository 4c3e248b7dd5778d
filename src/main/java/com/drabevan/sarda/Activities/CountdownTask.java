package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// Counts the seconds the image is shown; recordSession clears the count.
class CountdownTask extends TimerTask {
    final DisplayImage activity;

    CountdownTask(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds += 1;
    }
}
