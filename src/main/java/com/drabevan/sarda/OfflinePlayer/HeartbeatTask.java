/*
 * Polls the display service from the timer's background thread and, when more than one display is
 * present, hands control to the activity's cast dialog on the UI thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Context;
import android.hardware.display.DisplayManager;

import java.util.TimerTask;

// Every 30 s: a second display (screen cast) stops the page; showCastDialog ends this poll.
class HeartbeatTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    HeartbeatTask(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager.getDisplays().length > 1) {
                // Dialog work must run on the main thread, so the call is posted there instead of
                // running on the timer thread.
                activity.runOnUiThread(activity::showCastDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
