/*
 * Click listener that resets playback speed to normal (1.0) and closes the speed selection dialog;
 * an exception from either step is printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class ResetVolumeClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;

    ResetVolumeClickListener(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        try {
            outer.setPlaybackSpeed(1.0f);
            outer.speedSelectsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
