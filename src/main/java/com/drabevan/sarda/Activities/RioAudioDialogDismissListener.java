/*
 * Dismisses the audio player screen's speed dialog on tap, printing any exception, for example
 * when the dialog field is still null.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioAudioDialogDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    RioAudioDialogDismissListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
