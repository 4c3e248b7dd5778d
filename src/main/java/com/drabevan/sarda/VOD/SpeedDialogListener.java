/*
 * Click listener that sets a LiveVideoPlayerActivity to 2.0 playback speed through applySpeed and
 * then dismisses speedSelectSheet, printing any exception.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class SpeedDialogListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View v) {
        try {
            owner.applySpeed(2.0f);
            owner.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SpeedDialogListener(LiveVideoPlayerActivity holder) {
        owner = holder;
    }
}
