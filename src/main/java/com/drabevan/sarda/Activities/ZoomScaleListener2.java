/*
 * Pinch handler for the zoomable surface view that rescales its layout size on each scale event.
 */
package com.drabevan.sarda.Activities;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final ZoomableSurfaceView outer;


    ZoomScaleListener2(ZoomableSurfaceView zoomableSurfaceView)
    {
        this.outer = zoomableSurfaceView;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        outer.minScale *= detector.getScaleFactor();

        // minScale holds the running scale, clamped between scaleFactor and maxScale; with bounds
        // 1 and 3, a scale of 2.5 times a factor of 1.4 gives 3.5 and is held at 3.
        outer.minScale = Math.max(outer.scaleFactor, Math.min(outer.minScale,outer.maxScale));


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (outer.viewWidth *outer.minScale),((int) (outer.viewHeight*outer.minScale)));

        outer.setLayoutParams(layoutParams);

        outer.constrainView( outer);

        return true;
    }
}
