/*
 * Zoomable, draggable SurfaceView whose gestures are handled by helpers built from this view:
 * DraggableTouchListener takes touches, ZoomableSurfaceScaleListener feeds the
 * ScaleGestureDetector, and GlobalLayoutListener runs on layout passes. Shared state sits in
 * package-visible fields: the drag flag, the 1 to 5 scale range, the size and bounds from the
 * first layout, a Handler, and two Runnables (ShowControlsRunnable2 and HideViewsRunnable). The
 * context alone is private. Every constructor stores the context and zeroes viewHeight before
 * calling init, because init needs the context for the detector.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewAudio extends SurfaceView

    {
        /**
         * Private here, while the same field is package-visible in the sibling views.
         */
        private Context context;

        boolean dragging;
        float viewHeight, viewWidth;

        int leftBound, rightBound, topBound, bottomBound;
        /**
         * Bound to the looper of the thread that creates the view, normally the main thread.
         */
        Handler handler = new Handler();
        /**
         * The scale is limited to 1x through 5x and starts at 1.
         */
        float minScale = 1f;
        float scaleFactor = 1.f;
        float maxScale = 5f;
        ScaleGestureDetector scaleDetector;
        /**
         * Both runnables are created with this view before any constructor body runs.
         */
        Runnable zoomRunnable = new ShowControlsRunnable2(this);
        Runnable resetRunnable = new HideViewsRunnable(this);

        public ZoomableSurfaceViewAudio(Context context) {
            super(context);
            this.context = context;
            this.viewHeight = 0;
            init();
        }

        private void init() {
            this.setOnTouchListener(new DraggableTouchListener(this));
            // The scale detector needs the context stored just before init is called.
            scaleDetector = new ScaleGestureDetector(context, new ZoomableSurfaceScaleListener(this));

            getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));


        }

        // Constrain the view inside of bounds
        final void constrainView(View currentView) {
            //prevent the view from going past bounds. E.g. the left border of the view is to the right of the left bound etc.
            if (currentView.getX() > leftBound) {
                // The left edge may not sit inside leftBound, so it snaps back to it; the
                // following checks do the same for the right, top and bottom. For example, with
                // bounds 0..1080, width 1600 and x 50, x becomes 0.
                currentView.animate().x(leftBound).y(currentView.getY())
                        .setDuration(0).start();
            }

            // The right edge must reach rightBound. With bounds 0..1080, width 1600 and x -700,
            // the right edge is 900, so x becomes -520.
            if ((currentView.getWidth() + currentView.getX()) < rightBound) {
                currentView.animate()
                        .x(rightBound - currentView.getWidth())
                        .y(currentView.getY()).setDuration(0).start();
            }

            if (currentView.getY() > topBound) {
                currentView.animate().x(currentView.getX()).y(topBound)
                        .setDuration(0).start();
            }

            if ((currentView.getHeight() + currentView.getY()) < bottomBound) {
                currentView.animate().x(currentView.getX())
                        .y(bottomBound - currentView.getHeight()).setDuration(0)
                        .start();
            }
        }


        public ZoomableSurfaceViewAudio(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            this.viewHeight = 0;
            init();
        }

        public ZoomableSurfaceViewAudio(Context context, AttributeSet attrs,
                                        int defStyle) {
            super(context, attrs, defStyle);
            this.context = context;
            this.viewHeight = 0;
            init();
        }

        @Override
        public void setSecure(boolean isSecure) {
            super.setSecure(isSecure);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // if the view size has not yet been set...
            if (viewWidth == 0 && viewHeight == 0) {
                // get the dimension of the view...
                viewWidth = getWidth();
                viewHeight = getHeight();
                // and the bounds...
                leftBound = left;
                rightBound = right;
                topBound = top;
                bottomBound = bottom;
            }

        }


    }
