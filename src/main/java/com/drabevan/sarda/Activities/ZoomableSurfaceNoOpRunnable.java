/*
 * Runnable whose run method does nothing; it only holds a reference to the zoomable surface view.
 */
package com.drabevan.sarda.Activities;

class ZoomableSurfaceNoOpRunnable implements Runnable {

    final ZoomableSurfaceViewAccerlated surface;

    ZoomableSurfaceNoOpRunnable(ZoomableSurfaceViewAccerlated surface) {
        this.surface = surface;
    }

    @Override
    public void run() {
    }

}
