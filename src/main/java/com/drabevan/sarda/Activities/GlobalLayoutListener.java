/*
 * Holds a ZoomableSurfaceViewAudio and receives global layout callbacks from a view tree observer;
 * its handler body is empty.
 */
package com.drabevan.sarda.Activities;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZoomableSurfaceViewAudio zoomView;

    GlobalLayoutListener(ZoomableSurfaceViewAudio zoomableSurfaceViewAudio) {
        this.zoomView = zoomableSurfaceViewAudio;
    }

    @Override
    public void onGlobalLayout() {

    }
}
