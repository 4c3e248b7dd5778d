/*
 * Click handler that sets the owner's playback speed to 0.5 and then dismisses the speed selection
 * sheet, printing any exception.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class VolumeDimClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;


    VolumeDimClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // If applySpeed throws, the dismiss call is skipped and the sheet stays open.
            owner.applySpeed(0.5f);
            owner.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
