/*
 * Applies a fixed 1.25x playback speed to the held audio activity, then closes its bottom sheet.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

/**
 * Sets audio playback speed.
 */
class PlaybackSpeedClickListener implements android.view.View.OnClickListener {

    final NewRioActivity_Audio audioActivity;

    PlaybackSpeedClickListener(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }

    /**
     * Sets audio playback speed.
     *
     * @param v the view
     */
    @Override
    public void onClick(View v) {
        try {
            // If applySpeed throws, the exception is logged and the bottom sheet stays open.
            audioActivity.applySpeed(1.25f);
            audioActivity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
