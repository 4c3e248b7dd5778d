/*
 * Runnable for the zoomable surface view that shows the player's bottom bar and, once the current
 * stream has data, the controls and top bar, then reschedules work on the surface view's handler.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.media.PlaybackState;

class ShowControlsRunnable
    implements Runnable
{
    final ZoomableSurfaceView surfaceView;

    @Override
    public void run()
    {
        try
        {
        	// The bottom bar is shown even when the stream is still empty.
        	NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
            // The panels are only shown once the current stream has content
            if (PlaybackState.getCurrentStream().getLength() != 0L)
            {
            	NewRioActivity.controlsLayout.setVisibility(View.VISIBLE);
            	NewRioActivity.topBar.setVisibility(View.VISIBLE);
                // Pending postRunnable callbacks are removed and updateRunnable is posted to run
                // 10000 ms (10 seconds) later.
                surfaceView.handler.removeCallbacks(surfaceView.postRunnable);
                surfaceView.handler.postDelayed(surfaceView.updateRunnable, 10000L);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    ShowControlsRunnable(ZoomableSurfaceView zoomablesurfaceview)
    {
        this.surfaceView = zoomablesurfaceview;
    }
}
