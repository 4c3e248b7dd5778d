/*
 * Click handler for NewRioActivity that opens the speed sheet and then dismisses speedDialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final NewRioActivity activity;

    DismissDialogClickListener2(NewRioActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If showSpeedSheet throws, the dismiss is skipped, so speedDialog stays open and the
            // error is only logged.
            activity.showSpeedSheet();
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
