/*
 * Runnable that sets the audio screen's static controlsLayout and topBar to GONE, so both stop
 * taking layout space until made visible again.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioHideViewsRunnable implements Runnable {
    final NewRioActivity_Audio host;

    AudioHideViewsRunnable(NewRioActivity_Audio audio) {
        this.host = audio;
    }

    @Override
    public void run() {
        // Hides the static control bars
        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
        NewRioActivity_Audio.topBar.setVisibility(View.GONE);
    }
}
