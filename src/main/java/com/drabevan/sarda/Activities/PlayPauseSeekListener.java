/*
 * Click handler that sets the play/pause icon according to canResume and, in either case, moves
 * playback back by backwardStepMs when there is room.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseSeekListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            if (!activity.canResume) {
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Example: with delayMs 30000 and a step of 10000, the result is 20000 and the
                // player seeks there. With delayMs 8000, 8000 minus 10000 is -2000, so neither the
                // position nor the player changes. A result of exactly 0 also skips the seek.
                if ((int) activity.delayMs - activity.backwardStepMs > 0) {
                    activity.delayMs = activity.delayMs - activity.backwardStepMs;
                    activity.player.seekTo((int) activity.delayMs);
                }
            } else {
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) activity.delayMs - activity.backwardStepMs > 0) {
                    activity.delayMs = activity.delayMs - activity.backwardStepMs;
                    activity.player.seekTo((int) activity.delayMs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseSeekListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
