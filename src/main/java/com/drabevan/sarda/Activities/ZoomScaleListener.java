/*
 * Pinch-zoom handler for ZoomableSurfaceViewAccerlated. It multiplies the view's scale by each
 * gesture step, clamps the result to the view's limits, resizes the view through FrameLayout
 * params and then recomputes its bounds.
 */
package com.drabevan.sarda.Activities;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableSurfaceViewAccerlated view;

    ZoomScaleListener(ZoomableSurfaceViewAccerlated view2) {
        this.view = view2;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // getScaleFactor is the change since the previous event, so multiplying adds up the zoom
        // over time. For example, 1.5 × 1.2 gives 1.8.
        this.view.scaleFactor *= detector.getScaleFactor();
        ZoomableSurfaceViewAccerlated zoomableSurfaceView = this.view;
        // Clamp the scale between the view's minimum and maximum
        zoomableSurfaceView.scaleFactor = Math.max(zoomableSurfaceView.minScale, Math.min(this.view.scaleFactor, this.view.maxScale));
        // New size is the base size times the scale. For example, 1000×600 at 1.8 gives 1800×1080,
        // with the cast dropping any fraction.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (this.view.viewWidth * this.view.scaleFactor), (int) (this.view.viewHeight * this.view.scaleFactor));
        this.view.setLayoutParams(layoutParams);
        ZoomableSurfaceViewAccerlated zoomableSurfaceView2 = this.view;
        // Bounds are updated after the new layout params are set.
        zoomableSurfaceView2.updateBounds(zoomableSurfaceView2);
        // Returning true marks the event as handled, so the detector measures the next factor from
        // this point.
        return true;
    }
}
