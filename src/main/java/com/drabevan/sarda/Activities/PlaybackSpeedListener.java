/*
 * Click handler that sets the playback speed to 1.25 through applySpeed and then closes the bottom
 * sheet; if applySpeed throws, the sheet stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class PlaybackSpeedListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.applySpeed(1.25f);
            activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    PlaybackSpeedListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
