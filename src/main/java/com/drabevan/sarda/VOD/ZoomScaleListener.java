/*
 * Pinch listener that multiplies zoomView.scale by each gesture step's factor and clamps it
 * between minScale and maxScale. It then resizes the view to its original width and height times
 * that scale and keeps it inside its bounds.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableSurfaceViewAWSDemo zoomView;

    ZoomScaleListener(ZoomableSurfaceViewAWSDemo zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.e(RawDataKeys.tagFor(""),  zoomView.scale + FileItem.labelFor("") + zoomView.originalWidth+RawDataKeys.tagFor("")+zoomView.originalHeight);
        zoomView.scale *= detector.getScaleFactor();
        // Clamp example: with scale 2.0, factor 1.5 and maxScale 2.5, the product 3.0 is cut to
        // 2.5.
        zoomView.scale = Math.max(zoomView.minScale, Math.min(zoomView.scale, zoomView.maxScale));

        // Sizes come from the stored original dimensions, not the current ones, so the (int)
        // truncation does not build up over many scale steps.
        int newWidth = (int) (zoomView.originalWidth * zoomView.scale);
        int newHeight = (int) (zoomView.originalHeight * zoomView.scale);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWidth, newHeight);
        zoomView.setLayoutParams(params);

        zoomView.clampToBounds(zoomView);
        return true;
    }
}
