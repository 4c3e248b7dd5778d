/*
 * Click handler for a DisplayPDF_Local screen that stops the heartbeat timer, starts MainActivity
 * and then finishes the current screen, in that order.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

/**
 * Cancels the timer and returns to the main screen.
 */
class ExitToMainClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    @Override
    public void onClick(View v) {
        try {
            if (activity.heartbeatTimer != null) {
                activity.heartbeatTimer.cancel();
                activity.heartbeatTimer = null;
            }
            Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task; if
            // startActivity throws, the catch skips finish and the screen stays open.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(mainIntent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExitToMainClickListener(DisplayPDF_Local activity) {
        this.activity = activity;
    }
}
