/*
 * Runnable that makes the player's controls, bottom bar and top bar visible and restarts the
 * countdown that hides them again.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ShowControlsRunnable3 implements Runnable {
    final NewRioActivity activity;

    @Override
    public void run() {

        try {

            // These views are static fields of NewRioActivity, reached through the class rather
            // than through this activity instance.
            NewRioActivity.controlsLayout.setVisibility(View.VISIBLE);
            NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
            NewRioActivity.topBar.setVisibility(View.VISIBLE);

            // Reset auto-hide timer
            activity.handler.removeCallbacks(activity.hideControlsTask);
            activity.handler.postDelayed(activity.hideControlsTask, 10000); // 10 seconds
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ShowControlsRunnable3(NewRioActivity activity) {
        this.activity = activity;
    }
}
