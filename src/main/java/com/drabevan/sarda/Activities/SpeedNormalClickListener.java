/*
 * Calls applySpeed with 1.0 on NewRioActivity, then closes its bottom sheet. If applySpeed throws,
 * the exception is printed and the sheet stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SpeedNormalClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    public void onClick(View view) {
        try {
            this.activity.applySpeed(1.0F);
            this.activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SpeedNormalClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
