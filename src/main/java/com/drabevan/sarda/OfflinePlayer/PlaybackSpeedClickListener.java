/*
 * Click handler for one option in the audio player's speed dialog: it sets playback speed to 1.25,
 * then dismisses the dialog, and any exception is only printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class PlaybackSpeedClickListener implements View.OnClickListener {

    final NewRioActivity_Audio_Local activity;

    PlaybackSpeedClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(1.25f);
            activity.speedSelectsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
