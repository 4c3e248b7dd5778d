package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// Counts the seconds the HTML page is open; saveWatchSession adds them to the stored time.
class ClockTask extends TimerTask {
    final DisplayHTMLContent activity;

    ClockTask(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.carryOver += 1;
    }
}
