/*
 * Runnable created for a ZoomableSurfaceView that hides NewRioActivity's controls layout, bottom
 * bar and top bar through their static fields.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewsRunnable5 implements Runnable {
        final ZoomableSurfaceView owner;

        @Override
        public void run() {
            // If one view is null, the exception stops the sequence there and the views after it
            // keep their visibility.
            try {
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.bottomBar.setVisibility(View.GONE);
                NewRioActivity.topBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    HideViewsRunnable5(ZoomableSurfaceView zoomablesurfaceview) {
        owner = zoomablesurfaceview;
    }
}
