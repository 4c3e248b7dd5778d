/*
 * Click listener that applies 1.5x playback speed through applySpeed, then dismisses
 * speedSelectSheet; if applySpeed throws, the sheet stays open and the exception is printed.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class SpeedOneAndHalfClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;
    SpeedOneAndHalfClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.applySpeed(1.5f);
            activity.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
