package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

// Counts one second of reading; recordProgress adds the count to the stored time.
class TickTask extends TimerTask {
    final DisplayTextDocuments_Local activity;

    TickTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingDelta += 1;
    }
}
