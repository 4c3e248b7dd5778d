/*
 * Zoomable, draggable SurfaceView built the same way as its sibling views, but with its own
 * helpers: ZoomTouchListener for touches, ZoomScaleListener for the ScaleGestureDetector, and
 * AcceleratedLayoutListener for layout passes. It keeps the same package-visible state: the drag
 * flag, the scale between 1 and 5, the first-layout size and bounds, a Handler, a
 * ZoomableSurfaceNoOpRunnable and a private AcceleratedSurfaceRunnable. Each constructor stores
 * the context, zeroes viewHeight and then calls init, which can build the detector only after the
 * context is set.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewAccerlated extends SurfaceView

    {

        boolean dragging;
        float viewHeight;
        float viewWidth;
        int leftBound;
        int rightBound;
        int topBound;
        int bottomBound;

        /**
         * Created on the constructing thread's looper, usually the main thread.
         */
        Handler handler = new Handler();
        /**
         * The scale range is 1x to 5x, starting at 1.
         */
        float minScale = 1f;
        float scaleFactor = 1.f;
        float maxScale = 5f;
        Runnable updateRunnable = new ZoomableSurfaceNoOpRunnable(this);
        Context context;
        ScaleGestureDetector scaleDetector;


        public ZoomableSurfaceViewAccerlated(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            this.viewHeight = 0;


            init();
                                                                                    }

        // Constrains the view to leftBound, rightBound etc.
        final void constrainView(View view) {

            // Pulls the view back so it covers the recorded bounds: x is capped at leftBound, and
            // the right edge is kept at or beyond rightBound; the same is done for y. For example,
            // with bounds 0..720, height 1500 and y -900, the bottom is 600, so y becomes -780. A
            // duration of 0 applies each move at once.
            if (view.getX() > leftBound) {
                view.animate().x(leftBound).y(view.getY()).setDuration(0)
                        .start();
            }

            if ((view.getWidth() + view.getX()) < rightBound) {
                view.animate().x(rightBound - view.getWidth()).y(view.getY())
                        .setDuration(0).start();
            }

            if (view.getY() > topBound) {
                view.animate().x(view.getX()).y(topBound).setDuration(0).start();
            }

            if ((view.getHeight() + view.getY()) < bottomBound) {
                view.animate().x(view.getX()).y(bottomBound - view.getHeight())
                        .setDuration(0).start();
                    }
        }


        public ZoomableSurfaceViewAccerlated(Context context) {
            super(context);
            this.context = context;
            this.viewHeight = 0;


            init();
                                                            }

        public ZoomableSurfaceViewAccerlated(Context context, AttributeSet attrs,
                                             int defStyle) {
            super(context, attrs, defStyle);
            this.context = context;
            // Each constructor must store the context before init, which builds the scale detector
            // from it.
            this.viewHeight = 0;


            init();
                                                                               }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right,
                                int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // Records size and bounds once, on the first layout, while both sizes are still zero;
            // after that they never change, so clamping uses the first frame even when the view is
            // scaled.
            if (viewWidth == 0 && viewHeight == 0) {
                viewWidth = getWidth();
                viewHeight = getHeight();
                leftBound = left;
                rightBound = right;
                topBound = top;
                bottomBound = bottom;
                    }
                                                              }

        /**
         * Declared after the constructors, but field initializers run before any constructor body,
         * so this runnable already exists when init is called.
         */
        private Runnable postRunnable = new AcceleratedSurfaceRunnable(this);

        private void init()

        {

            this.setOnTouchListener(new ZoomTouchListener(this));
            scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));

            // The layout listener gets this view and is called on every global layout pass of its
            // tree.
            getViewTreeObserver().addOnGlobalLayoutListener(new AcceleratedLayoutListener(this));

        }

        @Override
        public void setSecure(boolean isSecure)
        {
            super.setSecure(isSecure);
        }



    }
