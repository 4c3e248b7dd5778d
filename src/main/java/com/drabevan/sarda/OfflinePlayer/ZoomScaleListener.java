/*
 * Pinch-zoom listener that resizes a ZoomableSurfaceView_Local to its base size times a clamped
 * scale factor, then lets the view apply that scale.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceView_Local view;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Update scale factor
        view.scale *= detector.getScaleFactor();
        // Example: scale 1.0, factor 1.5 and limits 0.5 and 3.0 give 1.5, so a 1000x500 base
        // becomes 1500x750. The int cast truncates any fraction.
        view.scale = Math.max(view.minScale, Math.min(view.scale, view.maxScale));

        // Update layout size
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (view.baseWidth * view.scale),
                (int) (view.baseHeight * view.scale)
        );
        // New FrameLayout params replace the old ones, so margins or gravity set earlier are
        // dropped.
        view.setLayoutParams(params);

        view.applyScale(view);
        // Returning true marks the event as handled, so the next factor is measured from this span
        // rather than accumulated.
        return true;
    }

    ZoomScaleListener(ZoomableSurfaceView_Local view) {
        this.view = view;
    }

}
