/*
 * Lets one finger drag the surface view while every event also goes to its scale detector for
 * pinch zoom. The shared enabled flag turns dragging off once a second pointer appears, and turns
 * it back on at a single-pointer ACTION_UP.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    float offsetX;
    float offsetY;
    final ZoomableSurfaceViewAWSDemo surface;
    DragTouchListener(ZoomableSurfaceViewAWSDemo surface) {
        this.surface = surface;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        surface.handler.post(surface.showOverlayRunnable);
        surface.scaleDetector.onTouchEvent(event);

        if (event.getPointerCount() > 1) {
            // ❗ Pinch ke time drag disable
            surface.enabled = false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                surface.enabled = true;
            }
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Stores the gap between the view's position and the finger's raw screen position,
                // so MOVE keeps the same grab point. For example, view x 100 and finger x 160 give
                // an offset of -60.
                offsetX = surface.getX() - event.getRawX();
                offsetY = surface.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (surface.enabled) {
                    surface.animate()
                            .x(event.getRawX() + offsetX)
                            .y(event.getRawY() + offsetY)
                            .setDuration(0)
                            .start();

                    surface.clampToBounds(surface);
                }
                break;
        }

        // Returning true consumes the event, so the later MOVE and UP events keep coming to this
        // listener.
        return true;
    }
}
