package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// Counts the seconds of the HTML session; saveUserProgress clears the count.
class SessionTask extends TimerTask {
    final DisplayHTMLContent activity;

    SessionTask(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingMillis += 1;
    }
}
