package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.media.PlaybackState;

/**
 * Shows the ad container. If the current stream is non-empty, also shows
 * the controls and bottom layouts and reschedules the handler callbacks.
 */
class ShowControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAudio_Local owner;

    @Override
    public void run() {
        try {
            NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
            if (PlaybackState.currentStream().getLength() != 0L) {
                NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.VISIBLE);
                owner.handler.removeCallbacks(owner.hideRunnable);
                owner.handler.postDelayed(owner.showRunnable, 10000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ShowControlsRunnable(ZoomableSurfaceViewAudio_Local owner) {
        this.owner = owner;
    }
}
