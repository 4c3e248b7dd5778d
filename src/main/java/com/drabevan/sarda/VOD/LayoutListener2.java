/*
 * Global layout callback that holds a ZoomableSurfaceView; onGlobalLayout does nothing on each
 * pass and never reads the surface.
 */
package com.drabevan.sarda.VOD;

import android.view.ViewTreeObserver;

class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceView surface;

    LayoutListener2(ZoomableSurfaceView surface) {
        this.surface = surface;
    }

    @Override
    public void onGlobalLayout() {
        // no-op
    }
}
