/*
 * Global-layout listener bound to a ZoomableSurfaceViewAWSDemo; its onGlobalLayout body is empty,
 * so layout passes trigger nothing.
 */
package com.drabevan.sarda.VOD;

import android.view.ViewTreeObserver;

class SurfaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAWSDemo surface;

    SurfaceLayoutListener(ZoomableSurfaceViewAWSDemo zoomableSurfaceViewAWS) {
        this.surface = zoomableSurfaceViewAWS;
    }
    @Override
    public void onGlobalLayout() {
    }
}
