/*
 * Click listener for a LiveVideoPlayerActivity that calls showSpeedSelectSheet and then dismisses
 * speedSheet, printing any exception instead of passing it on.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View v) {
        try {
            owner.showSpeedSelectSheet();
            owner.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogListener2(LiveVideoPlayerActivity holder) {
        owner = holder;
    }
}
