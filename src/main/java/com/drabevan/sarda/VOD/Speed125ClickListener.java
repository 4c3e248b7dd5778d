/*
 * Click handler that sets the player to 1.25x speed and closes the speed selection sheet, printing
 * any exception instead of propagating it.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class Speed125ClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;

    Speed125ClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.applySpeed(1.25f);
            activity.speedSelectSheet.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
