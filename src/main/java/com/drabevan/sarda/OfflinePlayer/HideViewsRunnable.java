/*
 * Runnable that hides three static views of NewRioActivity_Local by setting each to GONE. It never
 * reads its own activity field.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final NewRioActivity_Local activity;

    HideViewsRunnable(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // All three calls share one try, so if an earlier call throws, the views after it stay
            // visible.
            NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
            NewRioActivity_Local.bottomOverlay.setVisibility(View.GONE);
            NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
