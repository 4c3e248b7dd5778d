/*
 * Click listener that calls showSpeedSelectSheet and then dismisses speedSheet, in that order; an
 * exception from the first call is printed and skips the dismiss.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;
    DismissDialogClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSelectSheet();
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
