package com.drabevan.sarda.Activities;

import android.view.View;

class OrientationToggleListener implements View.OnClickListener {

    final WebActivity activity;

    OrientationToggleListener(WebActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        try {
            int screenOrientation = this.activity.getResources().getConfiguration().orientation;
            if (screenOrientation == 2) {
                this.activity.setRequestedOrientation(1);
            } else if (screenOrientation == 1) {
                this.activity.setRequestedOrientation(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
