/*
 * Pinch-zoom handler that scales the host surface view by resizing its layout params from its
 * original size.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.drabevan.sarda.ModuleDownload.ContentCache;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText;

class ZoomScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableSurfaceView host;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.e(ContentCache.decode(""), host.scale + MeetingUiText.KeyTexts.decode("") + host.originalWidth + ContentCache.decode("") + host.originalHeight);
        // The factor is applied cumulatively and clamped: scale 1.0 with factor 1.5 and maxScale
        // 1.2 ends at 1.2.
        host.scale *= detector.getScaleFactor();
        host.scale = Math.max(host.minScale, Math.min(host.scale, host.maxScale));
        // Sizes are truncated to int, and clampToBounds runs after the resize so it sees the new
        // size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (host.originalWidth * host.scale), (int) (host.originalHeight * host.scale));
        host.setLayoutParams(params);
        host.clampToBounds(host);

        // Returning true marks the event handled, so the next factor is measured from this event.
        return true;
    }

    ZoomScaleListener2(ZoomableSurfaceView host) {
        super();
        this.host = host;
    }
}
