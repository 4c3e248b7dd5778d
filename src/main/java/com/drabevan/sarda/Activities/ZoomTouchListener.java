/*
 * Lets a one-finger drag move the zoomable surface view while every event also goes to its scale
 * detector. On press it records the offset between the view and the finger. On each move it places
 * the view at the finger position plus that offset and then clamps it with constrainView.
 */
package com.drabevan.sarda.Activities;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomableSurfaceView view;

    ZoomTouchListener(ZoomableSurfaceView view) {
        this.view = view;
    }

    float offsetX;
    float offsetY;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.handler.post(view.postRunnable);
        // Scale and move the surface view
        view.scaleDetector.onTouchEvent(event);
        // A multi-finger gesture turns dragging off until a single-pointer finger-up turns it back
        // on.
        if (event.getPointerCount() > 1) view.dragging = false;
        else if (event.getAction() == MotionEvent.ACTION_UP) view.dragging = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (view.dragging) {
                    view.animate().x(event.getRawX() + offsetX).y(event.getRawY() + offsetY).setDuration(0).start();

                    // Fix the bounds of the surface view
                    view.constrainView(view);
                }
                break;
        }
        return true;
    }
}
