package com.drabevan.sarda.Activities;

import android.view.View;

// Posted when the screen is touched: shows the player's control bars again.
class ProgressRunnable implements Runnable {
    final NewRioActivity_Audio activity;

    ProgressRunnable(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewRioActivity_Audio.controlsLayout.setVisibility(View.VISIBLE);
        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
        NewRioActivity_Audio.topBar.setVisibility(View.VISIBLE);
    }
}
