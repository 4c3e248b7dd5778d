/*
 * Global-layout listener that holds a zoomable HLS surface view and takes no action on each layout
 * pass.
 */
package com.drabevan.sarda.VOD;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZoomableSurfaceViewHLS view;

    LayoutListener(ZoomableSurfaceViewHLS view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
    }
}
