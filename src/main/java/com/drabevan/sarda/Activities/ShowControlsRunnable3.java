package com.drabevan.sarda.Activities;

import android.view.View;

class ShowControlsRunnable3 implements Runnable {
    final NewRioActivity activity;

    @Override
    public void run() {

        try {

            NewRioActivity.bottomPanel.setVisibility(View.VISIBLE);
            NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
            NewRioActivity.containerLayout.setVisibility(View.VISIBLE);

            // Reset auto-hide timer
            activity.handler.removeCallbacks(activity.hideControlsRunnable);
            activity.handler.postDelayed(activity.autoHideRunnable, 10000); // 10 seconds
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ShowControlsRunnable3(NewRioActivity activity) {
        this.activity = activity;
    }
}
