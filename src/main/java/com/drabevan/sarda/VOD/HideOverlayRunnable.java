/*
 * When run, hides the static controls layout shared through the player activity class; any
 * exception, such as a null layout, is printed and swallowed.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class HideOverlayRunnable implements Runnable {

    final ZoomableSurfaceView host;

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HideOverlayRunnable(ZoomableSurfaceView host) {
        this.host = host;
    }
}
