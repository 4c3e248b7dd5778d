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
                if (((int) owner.seekPosition) + owner.controlHideDelay <= owner.duration) {
                    owner.seekPosition = owner.seekPosition + owner.controlHideDelay;
                    owner.player.seekTo((int) owner.seekPosition);
                    owner.player.setPlayWhenReady(true);
                }
            } else {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) owner.seekPosition) + owner.controlHideDelay <= owner.duration) {
                    owner.seekPosition = owner.seekPosition + owner.controlHideDelay;
                    owner.player.seekTo((int) owner.seekPosition);
                    owner.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
