/*
 * Runnable that hides the audio activity's static controls and bottom layouts with GONE, so they
 * also stop taking layout space.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class HideViewsTask implements Runnable{
    final NewRioActivity_Audio_Local owner;

    HideViewsTask(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }

    @Override
    public void run() {
        NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
        NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
    }
}
