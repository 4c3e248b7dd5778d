package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayToggleClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {
        try {
            if (!this.activity.enabled) {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                this.activity.player.setPlayWhenReady(false);
                this.activity.savedPosition = this.activity.player.getCurrentPosition();
                this.activity.enabled = true;
                if (this.activity.progressTimer != null) {
                    this.activity.progressTimer.cancel();
                    this.activity.progressTimer.purge();
                    this.activity.progressTimer = null;
                }
                if (this.activity.backgroundTimer != null) {
                    this.activity.backgroundTimer.cancel();
                    this.activity.backgroundTimer.purge();
                    this.activity.backgroundTimer = null;
                }
                if (this.activity.clockTimer != null) {
                    this.activity.clockTimer.cancel();
                    this.activity.clockTimer.purge();
                    this.activity.clockTimer = null;
                }
                if (this.activity.bufferTimer != null) {
                    this.activity.bufferTimer.cancel();
                    this.activity.bufferTimer.purge();
                    this.activity.bufferTimer = null;
                }
                if (this.activity.hideTimer != null) {
                    this.activity.hideTimer.cancel();
                    this.activity.hideTimer.purge();
                    this.activity.hideTimer = null;
                }
                this.activity.recordPlayback();
                this.activity.startPlayback();
            } else if (!this.activity.autoStart) {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                this.activity.player.seekTo(this.activity.resumePosition);
                this.activity.player.setPlayWhenReady(true);
                this.activity.enabled = false;
                this.activity.startCountdown();
                this.activity.startTimer();
                this.activity.startClockTimer();
                this.activity.startHeartbeat();
                this.activity.startCheckTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayToggleClickListener(NewRioActivity avideoindirectactivity) {
        this.activity = avideoindirectactivity;
    }
}
