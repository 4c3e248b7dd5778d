/*
 * Touch listener that lets a ZoomableSurfaceView be dragged with one finger while every event also
 * goes to its scale detector for pinch zoom. The down event records the offset between the view's
 * position and the finger's raw screen position, and each move reapplies that offset so the view
 * follows the finger. The enabled flag is cleared while more than one pointer is down and set
 * again on up, so a pinch never drags.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener4 implements View.OnTouchListener {
    float dX;
    float dY;
    final ZoomableSurfaceView view;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each touch posts showOverlayRunnable before any gesture handling.
        view.handler.post(view.showOverlayRunnable);

        view.scaleDetector.onTouchEvent(event);

        // Dragging is disabled while more than one finger is down
        if (event.getPointerCount() > 1) {
            view.enabled = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.enabled = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For example, a view at x 100 touched at raw x 150 gives dX -50, so a later move
                // to raw x 200 places the view at x 150.
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (view.enabled) {
                    // A zero duration makes the move take effect at once.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();

                    // The view is passed to clampToBounds after each applied move.
                    view.clampToBounds(view);
                }
                break;

            default:
                // Other actions are consumed without moving the view.
                return true;
        }

        return true;
    }

    DragTouchListener4(ZoomableSurfaceView holder) {
        view = holder;
    }
}
