/*
 * Runnable tied to a ZoomableSurfaceViewAccerlated host whose run method changes no state.
 */
package com.drabevan.sarda.Activities;

class AcceleratedSurfaceRunnable implements Runnable {
    final ZoomableSurfaceViewAccerlated host;

    @Override
    public void run() {
        // Does nothing
    }

    AcceleratedSurfaceRunnable(ZoomableSurfaceViewAccerlated surfaceView) {
        this.host = surfaceView;
    }
}
