package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

// Play/pause button
class RioPlayPauseListener implements View.OnClickListener {
    final NewRioActivity host;

    RioPlayPauseListener(NewRioActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!this.host.autoStart) {
                // Switch to "pause" graphic icon and seek forward in media
                this.host.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                if ((int) this.host.playbackPosition + this.host.seekStep <= this.host.lastSeekMs) {
                    this.host.playbackPosition += (long) this.host.seekStep;
                    this.host.player.seekTo((int) this.host.playbackPosition);
                    this.host.player.setPlayWhenReady(true);
                }
            } else {
                // Switch to "play" graphic icon and skip ahead in media
                this.host.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                if ((int) this.host.playbackPosition + this.host.seekStep <= this.host.lastSeekMs) {
                    this.host.playbackPosition += (long) this.host.seekStep;
                    this.host.player.seekTo((int) this.host.playbackPosition);
                    this.host.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
