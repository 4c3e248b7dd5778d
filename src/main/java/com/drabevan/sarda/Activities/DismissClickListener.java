/*
 * Speed option click in the audio player: it shows the speed sheet and then closes the speed
 * dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final NewRioActivity_Audio activity;

    DismissClickListener(NewRioActivity_Audio activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        try {
            // The sheet is shown before the dialog is closed; an exception in either call is
            // printed and stops the steps after it.
            this.activity.showSpeedSheet();
            this.activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
