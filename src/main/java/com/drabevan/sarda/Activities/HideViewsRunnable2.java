/*
 * Hides the player's controls, bottom bar and top bar, which are held in static fields of
 * NewRioActivity.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewsRunnable2 implements Runnable {

    final NewRioActivity activity;

    HideViewsRunnable2(NewRioActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        try {
            // Views are hidden in this order; if one throws, the exception is printed and the
            // views after it stay visible.
            NewRioActivity.controlsLayout.setVisibility(View.GONE);
            NewRioActivity.bottomBar.setVisibility(View.GONE);
            NewRioActivity.topBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
