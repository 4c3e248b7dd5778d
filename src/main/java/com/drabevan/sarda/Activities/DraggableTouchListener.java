/*
 * Moves the zoomable audio view with one finger and feeds every touch event to its scale detector
 * for pinch zoom. Each event also posts the view's zoom runnable to its handler. Dragging is
 * switched off while more than one pointer is down and switched back on at ACTION_UP. The offset
 * recorded on ACTION_DOWN keeps the view from jumping under the finger.
 */
package com.drabevan.sarda.Activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drag and pinch-zoom handling on the overlay surface.
 */
class DraggableTouchListener implements View.OnTouchListener {
    final ZoomableSurfaceViewAudio audioView;
    /**
     * Distance from the finger's raw screen position to the view's position, captured on
     * ACTION_DOWN. For example, a view at x=100 touched at rawX=150 gives -50, so a move to
     * rawX=200 places the view at 150.
     */
    float dragOffsetX;
    float dragOffsetY;

    DraggableTouchListener(ZoomableSurfaceViewAudio audioView) {
        this.audioView = audioView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        audioView.handler.post(audioView.zoomRunnable);
        audioView.scaleDetector.onTouchEvent(event);

        /* Disable dragging while zooming */
        if (event.getPointerCount() > 1) {
            audioView.dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            /* Re-enable dragging after pinch gesture ends */
            audioView.dragging = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragOffsetX = audioView.getX() - event.getRawX();
                dragOffsetY = audioView.getY() - event.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (audioView.dragging) {
                    // A zero-duration animation places the view at once, and constrainView is then
                    // called on it.
                    audioView.animate()
                            .x(event.getRawX() + dragOffsetX)
                            .y(event.getRawY() + dragOffsetY)
                            .setDuration(0)
                            .start();
                    audioView.constrainView(audioView);
                }
                break;
            }

            default:
                break;
        }

        // Returning true consumes the gesture, so the later MOVE and UP events keep reaching this
        // listener.
        return true;
    }
}
