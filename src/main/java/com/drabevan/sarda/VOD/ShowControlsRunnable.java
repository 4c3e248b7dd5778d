/*
 * Shows LiveVideoPlayerActivity's static controls layout, removes any pending show task from the
 * surface's handler, and posts the hide task for 10 seconds later. Any exception is printed
 * instead of thrown.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class ShowControlsRunnable implements Runnable {
    final ZoomableSurfaceView surface;

    ShowControlsRunnable(ZoomableSurfaceView surface) {
        this.surface = surface;
    }

    @Override
    public void run() {

        try {

            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
            surface.handler.removeCallbacks(surface.showOverlayRunnable);
            surface.handler.postDelayed(surface.hideOverlayRunnable, 10000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
