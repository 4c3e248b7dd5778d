/*
 * Click handler that calls the audio activity's showSpeedSheet and then dismisses its speedDialog,
 * printing any exception rather than letting it propagate.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    DismissDialogClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSheet();
            activity.speedDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
