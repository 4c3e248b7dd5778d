/*
 * Touch handler that lets one finger drag the zoomable surface while passing every event to its
 * scale detector. Each event posts the overlay runnable, and a multi-pointer event disables
 * dragging until the next ACTION_UP turns it back on.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener3 implements View.OnTouchListener {
    final ZoomableSurfaceViewAWS view;

    float dragX;
    float dragY;

    DragTouchListener3(ZoomableSurfaceViewAWS view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.handler.post(view.showOverlayRunnable);
        view.scaleDetector.onTouchEvent(event);

        if (event.getPointerCount() > 1) {
            view.enabled = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.enabled = true;
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stores the offset from finger to view so the grab point stays fixed during MOVE;
            // e.g. view x=100 and rawX=150 give dragX=-50, so a later rawX=200 moves the view to
            // 150.
            dragX = view.getX() - event.getRawX();
            dragY = view.getY() - event.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (view.enabled) {
                view.animate()
                        .x(event.getRawX() + dragX)
                        .y(event.getRawY() + dragY)
                        .setDuration(0)
                        .start();
                view.clampToBounds(view);
            }
        }

        // Returning true consumes the event so the later MOVE and UP events keep arriving here.
        return true;
    }
}
