/*
 * Shows NewRioActivity's speed sheet and then dismisses its speed dialog. If showing the sheet
 * throws, the dismiss is skipped and the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class LogoSpeedsClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    public void onClick(View view) {
        try {
            this.activity.showSpeedSheet();
            this.activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    LogoSpeedsClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
