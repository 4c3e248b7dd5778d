/*
 * Lets one finger drag the ZoomableSurfaceViewHLS while every touch is also passed to its
 * scaleDetector. A second pointer turns dragging off, and an event whose action is 1 (ACTION_UP)
 * turns it back on.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener2 implements View.OnTouchListener {
    float offsetX;
    float offsetY;
    final ZoomableSurfaceViewHLS view;


    DragTouchListener2(ZoomableSurfaceViewHLS view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        if(event.getPointerCount() > 1) {
            view.enabled = false;
        } else if(event.getAction() == 1) {
            view.enabled = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset from the finger to the view's position in screen coordinates, so the same
                // point stays under the finger; e.g. view x 100 and finger x 150 give -50.
                this.offsetX = view.getX() - event.getRawX();
                this.offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(view.enabled) {
                    view.animate()
                            .x(event.getRawX() + this.offsetX)
                            .y(event.getRawY() + this.offsetY)
                            .setDuration(0)
                            .start();
                    // Keeps the moved view inside its bounds after each move.
                    view.clampToBounds(view);
                }
                break;
            default:
                return true;
        }
        return true;
    }

}
