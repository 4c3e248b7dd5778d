/*
 * Shows the controls layout and container, then restarts the 10-second countdown to the host's
 * hide runnable. Removing any pending callback first means repeated runs push the hide back
 * instead of queuing several.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class ShowControlsRunnable2 implements Runnable {
    final LiveVideoPlayerActivity host;

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
            host.controlsContainer.setVisibility(View.VISIBLE);
            host.uiHandler.removeCallbacks(host.hideViewsRunnable);
            host.uiHandler.postDelayed(host.hideViewsRunnable, 10000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ShowControlsRunnable2(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
