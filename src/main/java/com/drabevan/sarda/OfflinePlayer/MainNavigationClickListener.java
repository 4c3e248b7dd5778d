/*
 * Click handler that leaves the HTML content screen for MainActivity. It first cancels and clears
 * the heartbeat timer and passes null to removeCallbacksAndMessages, which drops every pending
 * callback and message on the handler. It then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes the current activity. Any exception is printed, and the steps after it are skipped.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class MainNavigationClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local activity;

    @Override
    public void onClick(View v) {
        try {
            if(activity.heartbeatTimer != null) {
                activity.heartbeatTimer.cancel();
                activity.heartbeatTimer = null;
            }
            if(activity.handler != null) {
                activity.handler.removeCallbacksAndMessages(null);
            }
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    MainNavigationClickListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }
}
