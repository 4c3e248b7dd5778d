package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiPostTimerTask extends TimerTask {
    UiPostTimerTask(DisplayPDF_Local owner) {
        this.owner = owner;
    }

    final DisplayPDF_Local owner;

    /**
     * Timer threads cannot touch views, so the update is handed to the UI thread.
     */
    @Override
    public void run() {
        //this function will post the change to the main UI.
        owner.runOnUiThread(new CounterIncrementRunnable2(this));
    }
}
