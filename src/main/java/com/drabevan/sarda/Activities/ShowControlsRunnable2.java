/*
 * Runnable that always shows NewRioActivity_Audio's static bottom bar. Only when PlaybackState's
 * stream has a non-zero length does it also show the controls and top bar and reschedule the
 * surface view's handler callbacks.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.media.PlaybackState;

class ShowControlsRunnable2 implements Runnable {
        final ZoomableSurfaceViewAudio surfaceView;

        ShowControlsRunnable2(ZoomableSurfaceViewAudio surfaceView) {
            this.surfaceView = surfaceView;
        }

        @Override
        public void run() {

            try {


                NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);


                if (PlaybackState.getStorage().getLength() != 0) {

                    NewRioActivity_Audio.controlsLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.topBar.setVisibility(View.VISIBLE);

                    // Cancels a pending zoomRunnable and schedules resetRunnable 10000 ms (10 s)
                    // later. Any exception, such as NullPointerException when getStorage returns
                    // null, is printed and the rest is skipped.
                    surfaceView.handler.removeCallbacks(surfaceView.zoomRunnable);
                    surfaceView.handler.postDelayed(surfaceView.resetRunnable, 10000);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
