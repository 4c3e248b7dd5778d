/*
 * Pinch handler that resizes the HLS surface by multiplying its scale by each gesture's factor and
 * clamping it to minScale and maxScale. It applies the result as new layout params and then calls
 * clampToBounds.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.drabevan.sarda.Models.LogLabels;
import com.drabevan.sarda.ZoomRio.zoom.helper.TagLabels;

class ZoomScaleListener3 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewHLS surface;

    ZoomScaleListener3(ZoomableSurfaceViewHLS surface) {
        this.surface = surface;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Logged before the update, so the message shows the previous scale.
        Log.e(TagLabels.lookup(""),
                surface.scale + LogLabels.lookup("") + surface.originalWidth
                        + TagLabels.lookup("") + surface.originalHeight);
        surface.scale *= detector.getScaleFactor();
        // E.g. scale 1.0 with factor 1.5 and maxScale 1.2 ends at 1.2, so an 800×450 original
        // becomes 960×540; the int casts drop any fraction.
        surface.scale = Math.max(surface.minScale, Math.min(surface.scale, surface.maxScale));

        // New FrameLayout params replace the old ones, so any earlier gravity or margins are lost.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (surface.originalWidth * surface.scale),
                (int) (surface.originalHeight * surface.scale)
        );
        surface.setLayoutParams(layoutParams);
        surface.clampToBounds(surface);

        // Returning true tells the detector the factor was used, so the next factor is measured
        // from this event.
        return true;
    }
}
