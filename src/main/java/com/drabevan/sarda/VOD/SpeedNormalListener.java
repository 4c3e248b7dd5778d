/*
 * Click handler in the speed sheet that sets normal speed with applySpeed(1.0f) and then dismisses
 * the sheet; if applySpeed throws, the sheet stays open.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class SpeedNormalListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    SpeedNormalListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.applySpeed(1.0f);
            owner.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
