/*
 * Pinch-zoom handler for ZoomableSurfaceViewAudio. On each scale event it logs the current scale
 * and size, then multiplies minScale by the gesture factor and clamps the result. It then resizes
 * the view through new layout params and calls constrainView on it.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Network.NotificationPayload;

class ZoomableSurfaceScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

    final ZoomableSurfaceViewAudio view;

    ZoomableSurfaceScaleListener(final ZoomableSurfaceViewAudio audio){
        view = audio;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.e(NotificationPayload.decode(""),
                view.minScale + PublishingRecord.decode("")
                        +view.viewWidth+NotificationPayload.decode("")+view.viewHeight
        );
        view.minScale *= detector.getScaleFactor();
        // Clamps to the range from scaleFactor to maxScale. For example, minScale 1.0 with gesture
        // factor 1.5 and maxScale 3 becomes 1.5, while a factor of 4 stops at 3.
        view.minScale =  Math.max(view.scaleFactor, Math.min(view.minScale,
                view.maxScale));

        // New size is viewWidth and viewHeight times the scale, truncated to int; 400 by 300 at
        // 1.5 gives 600 by 450.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)
                (view.viewWidth*view.minScale), (int)(view.viewHeight * view.minScale));
        view.setLayoutParams(params);
        view.constrainView(view);
        // Returning true marks the event as consumed, so the detector measures the next factor
        // from this step.
        return true;
    }
}
