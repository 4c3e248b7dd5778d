/*
 * Runnable that holds a ZoomableSurfaceViewAWSDemo but does nothing when run.
 */
package com.drabevan.sarda.VOD;

class SurfaceNoopRunnable implements Runnable {
    final ZoomableSurfaceViewAWSDemo surface;

    SurfaceNoopRunnable(ZoomableSurfaceViewAWSDemo surface) {
        this.surface = surface;
    }

    @Override
    public void run() {
        // no-op
    }
}
