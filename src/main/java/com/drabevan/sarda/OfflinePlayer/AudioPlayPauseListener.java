/*
 * Click handler for the audio player's play/pause button. When the player is set to play, it
 * pauses it, switches the button to its play icon, saves the position, cancels the activity's
 * timers and persists progress and watch history. When the player is not set to play, the only
 * effect is the upload check that follows. That check runs separately from the pause branch and
 * calls uploadData whenever the activity reports it is playing.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.R;

class AudioPlayPauseListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // wasPlaying is the static flag also written by AudioEventReceiver, so the last writer
            // of either decides its value.
            NewRioActivity_Audio_Local.wasPlaying = this.activity.player.getPlayWhenReady();
            if (NewRioActivity_Audio_Local.wasPlaying) {
                this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                this.activity.player.setPlayWhenReady(false);
                this.activity.savedPosition = this.activity.player.getCurrentPosition();
                this.activity.isActive = true;
                // Cancel then null, so a timer that was never started is skipped and a cancelled
                // one is never reused.
                if (this.activity.playbackTimer != null) {
                    this.activity.playbackTimer.cancel();
                    this.activity.playbackTimer = null;
                }
                if (this.activity.seekTimer != null) {
                    this.activity.seekTimer.cancel();
                    this.activity.seekTimer = null;
                }
                if (this.activity.hideTimer != null) {
                    this.activity.hideTimer.cancel();
                    this.activity.hideTimer = null;
                }
                if (this.activity.autoSaveTimer != null) {
                    this.activity.autoSaveTimer.cancel();
                    this.activity.autoSaveTimer = null;
                }
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer = null;
                }
                // Progress and history are saved only on the pause path, after savedPosition is
                // updated and the timers are cancelled.
                this.activity.saveProgress();
                this.activity.saveWatchHistory();
            }
            // This runs after the pause branch, so it sees the state left by
            // setPlayWhenReady(false); what isPlaying returns then depends on the activity.
            if (this.activity.isPlaying()) {
                this.activity.uploadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioPlayPauseListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }
}
