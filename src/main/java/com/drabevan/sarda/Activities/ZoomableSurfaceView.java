/*
 * SurfaceView that gets pinch zoom and dragging from helper objects built with this view:
 * ZoomTouchListener receives touches, ZoomScaleListener2 drives the ScaleGestureDetector, and
 * ZoomableSurfaceLayoutListener is called on layout passes. The view itself holds package-visible
 * state: the drag flag, the scale and its 1 to 5 range, the size and bounds from the first layout,
 * a Handler and two Runnables. Each of the three constructors stores the context and calls init,
 * so XML inflation and code construction end up wired the same way.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceView extends SurfaceView

    {

        boolean dragging;
        float viewHeight;
        float viewWidth;
        int leftBound;
        int rightBound;
        int topBound;
        int bottomBound;

        /**
         * Bound to the looper of the thread that constructs the view, which for views is normally
         * the main thread.
         */
        Handler handler = new Handler();
        /**
         * The scale is kept between 1x and 5x and starts at 1, unzoomed.
         */
        float minScale = 1f;
        float scaleFactor = 1.f;
        float maxScale = 5f;
        ScaleGestureDetector scaleDetector;
        Context context;
        Runnable postRunnable = new ShowControlsRunnable(this);
        Runnable updateRunnable = new HideViewsRunnable5(this);


        public ZoomableSurfaceView(Context context) {
            super(context);
            this.context = context;
            // viewHeight, and viewWidth by default, start at zero, so onLayout records the first
            // laid-out size.
            viewHeight = 0;


            init();



        }




        private void init() {



            setOnTouchListener(new ZoomTouchListener(this));
            // The detector is built from the context stored by the constructor, so that assignment
            // must happen before init.
            scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener2(this));

            getViewTreeObserver().addOnGlobalLayoutListener(new ZoomableSurfaceLayoutListener(this));


        }

        public ZoomableSurfaceView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            viewHeight = 0;


            init();
                                                                    }

        public ZoomableSurfaceView(Context context, AttributeSet attrs,
                                   int defStyle) {
            super(context, attrs, defStyle);
            this.context = context;
            viewHeight = 0;

            init();
                                                                       }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right,
                                int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // Size and bounds are captured only on the first layout. Later layouts keep them, so
            // constrainView always clamps against the original frame. The bounds are positions
            // relative to the parent.
            if (viewWidth == 0 && viewHeight == 0) {
                viewWidth = getWidth();
                viewHeight = getHeight();
                leftBound = left;
                rightBound = right;
                topBound = top;
                bottomBound = bottom;
                }
                                               }

        // Constrains the view to leftBound, rightBound etc.
        final void constrainView(View view) {

            // Treats the view as at least as large as its bounds: a left edge inside leftBound
            // snaps back to it, and a right edge short of rightBound is moved to end there; top
            // and bottom work the same way. For example, with bounds 0..1080, width 2000 and x
            // -1000, the right edge is 1000, so x becomes -920. Zero-duration animations make each
            // correction immediate.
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

        @Override
        public void setSecure(boolean isSecure) {
            super.setSecure(isSecure);
        }




    }
