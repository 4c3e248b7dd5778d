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
            NewRioActivity_Audio.overlayView.setVisibility(View.GONE);
            NewRioActivity_Audio.controlsView.setVisibility(View.GONE);
            NewRioActivity_Audio.infoView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
