/*
 * Runnable that hides the player's controls and bottom layouts by setting both to GONE, so they
 * also give up their space in the layout.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class HideViewsRunnable2 implements Runnable {
    final NewRioActivity_Local outer;

    HideViewsRunnable2(NewRioActivity_Local outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
        NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
    }
}
