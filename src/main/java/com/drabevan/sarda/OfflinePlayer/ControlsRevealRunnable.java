/*
 * Runnable bound to a ZoomableSurfaceView_Local that always shows the bottom overlay. Only when
 * the loaded stream has a non-zero length does it also show the control and bottom bars, cancel
 * the view's pending hideRunnable and schedule revealRunnable again after 10 seconds. Any
 * exception is logged and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.media.PlaybackState;

class ControlsRevealRunnable implements Runnable {
    final ZoomableSurfaceView_Local view;

    @Override
    public void run() {
        try {
            NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
            // Playback controls are only revealed once a non-empty stream is loaded
            if (PlaybackState.getStream().getLength() != 0L) {
                NewRioActivity_Local.controlsLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Local.bottomLayout.setVisibility(View.VISIBLE);
                view.handler.removeCallbacks(view.hideRunnable);
                view.handler.postDelayed(view.revealRunnable, 10000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ControlsRevealRunnable(ZoomableSurfaceView_Local view) {
        this.view = view;
    }
}
