package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// Counts the seconds the image is shown (CounterIncrementRunnable2, on the screen's thread); recordSession clears the count.
class CountdownTask extends TimerTask {
    final DisplayImage host;

    CountdownTask(DisplayImage activity) {
        this.host = activity;
    }

    @Override
    public void run() {
        host.runOnUiThread(new CounterIncrementRunnable2(this));
    }
}
