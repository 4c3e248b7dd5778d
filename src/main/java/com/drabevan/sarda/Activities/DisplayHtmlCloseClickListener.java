/*
 * Click handler that cancels and clears the activity's heartbeat timer, if one exists, and then
 * finishes the activity.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayHtmlCloseClickListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    @Override
    public void onClick(View view) {
        try {
            if (this.content.heartbeatTimer != null) {
                // The timer is cancelled before finish so it does not keep running after the
                // screen closes. Setting the field to null lets the check skip this on a repeated
                // click.
                this.content.heartbeatTimer.cancel();
                this.content.heartbeatTimer = null;
            }
            this.content.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayHtmlCloseClickListener(DisplayHTMLContent displayHTMLContent) {
        this.content = displayHTMLContent;
    }
}
