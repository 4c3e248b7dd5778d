/*
 * Handles the audio player's play/pause button: it picks the button icon from activity.canResume
 * and, in both branches, steps playback back by backwardStepMs.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(View view) {
        try {
            if (!activity.canResume) {
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // The step is taken only while the result stays above zero: delayMs 12000 with
                // backwardStepMs 5000 seeks to 7000, but a delayMs of 5000 or less leaves delayMs
                // and the player position unchanged.
                if (((int) activity.delayMs) - activity.backwardStepMs > 0) {
                    activity.delayMs -= activity.backwardStepMs;
                    activity.player.seekTo((int) activity.delayMs);
                }
                return;
            }
            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            if (((int) activity.delayMs) - activity.backwardStepMs > 0) {
                activity.delayMs -= activity.backwardStepMs;
                activity.player.seekTo((int) activity.delayMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseListener(NewRioActivity_Audio audio) {
        this.activity = audio;
    }
}
