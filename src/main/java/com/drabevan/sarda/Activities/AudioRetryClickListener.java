/*
 * Opens the speed dialog of the audio player screen when the bound view is tapped, printing any
 * exception instead of letting it propagate.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioRetryClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioRetryClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
