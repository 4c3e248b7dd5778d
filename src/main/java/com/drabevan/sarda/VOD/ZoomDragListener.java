/*
 * Touch listener that shows the overlay on every touch, passes the event to the scale detector,
 * and drags the view with one finger while media.enabled is true. Taking a second pointer down
 * turns dragging off until the next ACTION_UP turns it back on.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class ZoomDragListener implements View.OnTouchListener {

    final ZoomableSurfaceViewAntMedia media;
    ZoomDragListener(ZoomableSurfaceViewAntMedia media){
        this.media=media;
    }
    /**
     * Offset from the finger's raw screen point to the view's position; it is taken on ACTION_DOWN
     * and kept for the whole drag so the view does not jump under the finger.
     */
    float dragOffsetX, dragOffsetY;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        media.handler.post(media.showOverlayRunnable);

        media.scaleDetector.onTouchEvent(event);

        // Dragging is only allowed while a single pointer is down
        if (event.getPointerCount() > 1) {
            media.enabled = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            media.enabled = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = media.getX() - event.getRawX();
                dragOffsetY = media.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (media.enabled) {
                    // A zero-duration animation moves the view at once, and clampToBounds then
                    // pulls it back inside its limits.
                    media.animate()
                            .x(event.getRawX() + dragOffsetX)
                            .y(event.getRawY() + dragOffsetY)
                            .setDuration(0)
                            .start();
                    media.clampToBounds(media);
                }
                break;

            default:
                return true;
        }

        return true;
    }

}
