/*
 * Makes the controls, bottom overlay and bottom layout visible, all held in static fields of
 * NewRioActivity_Local, and then reschedules the host's handler tasks.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

/**
 * Runnable that shows the player controls and reschedules the delayed task.
 */
class ShowControlsRunnable2 implements Runnable {
    final NewRioActivity_Local host;

    ShowControlsRunnable2(NewRioActivity_Local host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Local.controlsLayout.setVisibility(View.VISIBLE);
            NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
            NewRioActivity_Local.bottomLayout.setVisibility(View.VISIBLE);

            // Cancels the pending hide task so it cannot hide what was just shown, then posts
            // resumeRunnable to run 10000 ms later.
            host.handler.removeCallbacks(host.hideControlsTask);
            host.handler.postDelayed(host.resumeRunnable, 10000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
