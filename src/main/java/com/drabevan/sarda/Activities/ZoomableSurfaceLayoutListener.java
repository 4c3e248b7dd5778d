/*
 * Global layout listener that holds a ZoomableSurfaceView reference and takes no action when the
 * view tree is laid out.
 */
package com.drabevan.sarda.Activities;

import android.view.ViewTreeObserver;

class ZoomableSurfaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceView surfaceView;

    ZoomableSurfaceLayoutListener(ZoomableSurfaceView zoomableSurfaceView) {
        this.surfaceView = zoomableSurfaceView;
    }

    @Override
    public void onGlobalLayout() {
        // Nothing to do on layout changes.
    }
}
