package com.drabevan.sarda.Activities;

import android.view.View;

/**
 * Retry button handler for NewRioActivity: it only opens the activity's speed dialog and prints
 * any exception from that call.
 */
class NewRioRetryListener implements View.OnClickListener {
    final NewRioActivity activity;

    NewRioRetryListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        try {
            activity.showSpeedDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
