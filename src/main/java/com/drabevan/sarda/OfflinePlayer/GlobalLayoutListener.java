/*
 * Registers as a view-tree global layout callback for a ZoomableSurfaceViewAudio_Local but does
 * nothing when layout passes finish.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.ViewTreeObserver;

/**
 * Empty callback for onGlobalLayout tree observer.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAudio_Local owner;

    @Override
    public void onGlobalLayout() {
        // No-op
    }

    GlobalLayoutListener(ZoomableSurfaceViewAudio_Local owner) {
        this.owner = owner;
    }
}
