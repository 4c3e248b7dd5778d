/*
 * Click handler that leaves the HTML screen for MainActivity. It clears the activity's handler
 * queue, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the current activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class HtmlHomeClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // removeCallbacksAndMessages(null) drops every queued callback and message, so no
            // posted task runs against the finishing activity.
            if (this.activity.handler != null) {
                this.activity.handler.removeCallbacksAndMessages(null);
            }
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HtmlHomeClickListener(DisplayHTMLContent_Local displayHTMLContent_Local) {
        this.activity = displayHTMLContent_Local;
    }
}
