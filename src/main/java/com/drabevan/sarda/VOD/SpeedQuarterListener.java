/*
 * Click handler in the speed sheet that sets quarter speed with applySpeed(0.25f) and then
 * dismisses the sheet; if applySpeed throws, the sheet stays open.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class SpeedQuarterListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    SpeedQuarterListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.applySpeed(0.25f);
            owner.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
