/*
 * Runnable that hides the player controls by setting both the static controlsLayout and the
 * owner's controlsContainer to GONE, which also removes them from layout.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class HideControlsRunnable2 implements Runnable {
    final LiveVideoPlayerActivity owner;

    HideControlsRunnable2(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        owner.controlsContainer.setVisibility(View.GONE);
    }
}
