/*
 * Runnable that makes the controls, ad container and bottom layout visible, withdraws any pending
 * hideTask from uiHandler and schedules refreshTask.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class AudioShowControlsTask implements Runnable {
    final NewRioActivity_Audio_Local activity;

    AudioShowControlsTask(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The three views are static fields of the activity class, so this acts on whichever
            // views were last assigned there.
            NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.VISIBLE);
            NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
            NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.VISIBLE);
            this.activity.uiHandler.removeCallbacks(this.activity.hideTask);
            // postDelayed takes milliseconds, so refreshTask runs after ten seconds.
            this.activity.uiHandler.postDelayed(this.activity.refreshTask, 10000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
