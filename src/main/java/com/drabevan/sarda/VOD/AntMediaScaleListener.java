/*
 * Applies pinch zoom to a ZoomableSurfaceViewAntMedia. Each scale event multiplies the view's
 * scale, clamps it, resizes the view from its first recorded size and pulls it back inside its
 * first recorded bounds.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.drabevan.sarda.Activities.LookupKeys;
import com.drabevan.sarda.Models.AddressRecord;

class AntMediaScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAntMedia surface;

    AntMediaScaleListener(ZoomableSurfaceViewAntMedia surface) {
        this.surface = surface;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        // Logs the scale from before this step together with the recorded width and height.
        Log.e(LookupKeys.lookup(""), surface.scale + AddressRecord.lookup("") + surface.originalWidth + LookupKeys.lookup("") + surface.originalHeight);
        surface.scale *= detector.getScaleFactor();
        // Keeps scale between minScale and maxScale, 1 and 5 by default. For example, 4.5 times a
        // factor of 1.2 gives 5.4, which is clamped to 5.
        surface.scale = Math.max(surface.minScale, Math.min(surface.scale, surface.maxScale));

        // The new size comes from the recorded original size, not the current one, so rounding
        // does not compound. For example, 1080x608 at scale 2 becomes 2160x1216.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (surface.originalWidth * surface.scale), (int) (surface.originalHeight * surface.scale)
        );
        surface.setLayoutParams(lp);


        surface.clampToBounds(surface);
        // Returning true marks the event as handled, so the detector measures the next factor from
        // this point.
        return true;
    }
}
