/*
 * Dismisses the audio player screen's bottom sheet on tap, printing any exception, for example
 * when the sheet field is still null.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioAudioDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    RioAudioDismissListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
