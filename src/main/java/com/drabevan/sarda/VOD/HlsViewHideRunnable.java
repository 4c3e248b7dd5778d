/*
 * Runnable that hides LiveVideoPlayerActivity's static controls layout by setting it GONE, and
 * prints any exception, such as a null layout, rather than throwing.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class HlsViewHideRunnable implements Runnable {

    final ZoomableSurfaceViewHLS view;

    HlsViewHideRunnable(ZoomableSurfaceViewHLS view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
