/*
 * Wraps a ZoomableSurfaceViewAWS reference as a Runnable, and running it changes no state.
 */
package com.drabevan.sarda.VOD;

class SurfaceViewRunnable implements Runnable {
    final ZoomableSurfaceViewAWS surfaceView;

    @Override
    public void run() {
    }

    SurfaceViewRunnable(ZoomableSurfaceViewAWS surfaceView) {
        this.surfaceView = surfaceView;
    }
}
