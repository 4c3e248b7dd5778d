/*
 * Hides the playback controls layout, bottom bar and top bar held in NewRioActivity_Audio's static
 * fields, setting each to GONE so it also frees its layout space.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final ZoomableSurfaceViewAudio audio;

    HideViewsRunnable(ZoomableSurfaceViewAudio audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        try {
            // Views are hidden in order; if one call throws, the catch skips the rest, which stay
            // visible.
            NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.bottomBar.setVisibility(View.GONE);
            NewRioActivity_Audio.topBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
