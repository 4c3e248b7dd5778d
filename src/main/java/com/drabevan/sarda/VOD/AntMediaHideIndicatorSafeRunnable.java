/*
 * Serves as the hide-overlay task of ZoomableSurfaceViewAntMedia. It sets the activity's static
 * playerContainer to GONE, and any exception is printed rather than passed to the thread that runs
 * it.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class AntMediaHideIndicatorSafeRunnable implements Runnable {
    final ZoomableSurfaceViewAntMedia surface;

    AntMediaHideIndicatorSafeRunnable(ZoomableSurfaceViewAntMedia surface) {
        this.surface = surface;
    }

    @Override
    public void run() {

        try {

            AntMediaLiveVideoPlayerActivity.playerContainer.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
