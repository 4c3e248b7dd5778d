/*
 * Scale-gesture listener that resizes a ZoomableSurfaceViewAWS: it multiplies the view's scale by
 * each gesture's factor, clamps the result between minScale and maxScale, and sets new FrameLayout
 * size from originalWidth and originalHeight times that scale.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.drabevan.sarda.TextDecoder;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;

class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAWS owner;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Logs the scale and original size from before this step.
        Log.e(TextDecoder.decodeString(""), owner.scale + ModuleRepository.decodeString("") + owner.originalWidth + TextDecoder.decodeString("") + owner.originalHeight);
        owner.scale *= detector.getScaleFactor();
        // If scale is 1.0, the factor is 3.0 and maxScale is 2.0, the product 3.0 is clamped to
        // 2.0.
        owner.scale = Math.max(owner.minScale, Math.min(owner.scale, owner.maxScale));

        // The int casts truncate, so an original width of 101 at scale 1.5 gives 151.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (owner.originalWidth * owner.scale), (int) (owner.originalHeight * owner.scale));
        owner.setLayoutParams(params);

        // Clamping runs after the new size is set, so it works with the resized view.
        owner.clampToBounds(owner);
        return true;
    }

    PinchZoomListener(ZoomableSurfaceViewAWS holder) {
        owner = holder;
    }
}
