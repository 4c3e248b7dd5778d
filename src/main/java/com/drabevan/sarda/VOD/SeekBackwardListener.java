/*
 * Click handler that rewinds the live player by seekDelay from elapsedTime and sets the play/pause
 * icon from the paused flag.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

class SeekBackwardListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    SeekBackwardListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!owner.paused) {
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Seeks only when the result stays above zero; e.g. elapsedTime 8000 and seekDelay
                // 10000 give -2000, so nothing moves, and a result of exactly zero is skipped too.
                if (((int) owner.elapsedTime) - owner.seekDelay > 0) {
                    owner.elapsedTime = owner.elapsedTime - owner.seekDelay;
                    owner.player.seekTo((int) owner.elapsedTime);
                }
            } else {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) owner.elapsedTime) - owner.seekDelay > 0) {
                    owner.elapsedTime = owner.elapsedTime - owner.seekDelay;
                    owner.player.seekTo((int) owner.elapsedTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
