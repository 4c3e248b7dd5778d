/*
 * Runnable that hides the player controls by setting both the static controlsLayout and the
 * activity's controlsContainer to GONE. If the first call throws, controlsContainer keeps its
 * current visibility.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class HideViewsRunnable implements Runnable {

    final LiveVideoPlayerActivity activity;
    HideViewsRunnable(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
            activity.controlsContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
