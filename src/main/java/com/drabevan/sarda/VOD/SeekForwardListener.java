/*
 * Click handler that advances the live player by controlHideDelay from elapsedTime, sets the
 * play/pause icon from the paused flag and tells the player to play when ready.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

class SeekForwardListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    SeekForwardListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!owner.paused) {
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // The jump happens only if it lands at or before duration; e.g. elapsedTime 50000,
                // step 10000 and duration 55000 give 60000, so it is skipped. Both branches call
                // setPlayWhenReady(true), even when paused is set.
                if (((int) owner.elapsedTime) + owner.controlHideDelay <= owner.duration) {
                    owner.elapsedTime = owner.elapsedTime + owner.controlHideDelay;
                    owner.player.seekTo((int) owner.elapsedTime);
                    owner.player.setPlayWhenReady(true);
                }
            } else {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) owner.elapsedTime) + owner.controlHideDelay <= owner.duration) {
                    owner.elapsedTime = owner.elapsedTime + owner.controlHideDelay;
                    owner.player.seekTo((int) owner.elapsedTime);
                    owner.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
