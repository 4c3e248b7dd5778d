/*
 * Runnable that holds a zoomable HLS surface view and does nothing when run.
 */
package com.drabevan.sarda.VOD;

class NoOpRunnable implements Runnable {

    final ZoomableSurfaceViewHLS view;

    NoOpRunnable(ZoomableSurfaceViewHLS view) {
        this.view = view;
    }

    @Override
    public void run() {}
}
