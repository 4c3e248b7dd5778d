package com.drabevan.sarda.Activities;

import android.view.View;

class LogoSpeedsClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    public void onClick(View view) {
        try {
            this.activity.showSpeedSelectSheet();
            this.activity.speedBottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    LogoSpeedsClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
