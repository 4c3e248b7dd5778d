/*
 * Close-button handler that cancels and clears the activity's heartbeat timer, if one exists, and
 * then finishes the activity; exceptions are printed rather than thrown.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayHtmlCloseListener2 implements View.OnClickListener {
    final DisplayHTMLContent content;

    @Override
    public void onClick(View v) {
        try {
            if (content.heartbeatTimer != null) {
                content.heartbeatTimer.cancel();
                // Nulling the field makes a repeated click skip the cancel.
                content.heartbeatTimer = null;
            }
            content.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    DisplayHtmlCloseListener2(DisplayHTMLContent content) {
        this.content = content;
    }
}
