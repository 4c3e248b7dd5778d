/*
 * Global layout listener that holds a zoomable surface view; each layout pass calls
 * onGlobalLayout, which does nothing.
 */
package com.drabevan.sarda.VOD;

import android.view.ViewTreeObserver;

class EmptyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAWS view;


    EmptyLayoutListener(ZoomableSurfaceViewAWS view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
    }
}
