/*
 * Video surface that passes every touch to a pinch-scale detector and posts a reveal runnable on
 * the main thread. It records its first laid-out size as the base size, with scale limits from 1
 * to 5.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

/** The offline video player's surface: pinch to zoom, and the controls shown again for a while. */
public class ZoomableSurfaceView_Local extends SurfaceView {
    Handler handler = new Handler(Looper.getMainLooper());
    float scale = 1;
    float minScale = 1;
    float maxScale = 5;
    float baseWidth;
    float baseHeight;
    ScaleGestureDetector scaleDetector;
    Runnable revealRunnable = new ControlsRevealRunnable(this);
    /**
     * Both runnable fields point to the same ControlsRevealRunnable.
     */
    Runnable hideRunnable = revealRunnable;

    public ZoomableSurfaceView_Local(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is captured only on the first layout where both base values are still 0, so
        // later layouts keep the original size.
        if (baseWidth == 0 && baseHeight == 0) {
            baseWidth = getWidth();
            baseHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Every touch event, including pinch moves, posts the reveal runnable again.
        handler.post(revealRunnable);
        // Returning true consumes every touch, so the surface keeps receiving the rest of each
        // gesture.
        return true;
    }

    void applyScale(View view) {
        // Only asks for a new layout; the scale itself is not applied here.
        view.requestLayout();
    }
}
