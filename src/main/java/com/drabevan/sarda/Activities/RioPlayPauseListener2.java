package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

/**
 * Pauses playback if it is playing, stops all timers, then resets the
 * player state when the player is ready.
 */
class RioPlayPauseListener2 implements View.OnClickListener {
    final NewRioActivity rioActivity;

    RioPlayPauseListener2(NewRioActivity rioActivity) {
        this.rioActivity = rioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
            if (NewRioActivity.wasPlaying) {
                rioActivity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                rioActivity.player.setPlayWhenReady(false);
                rioActivity.savedPosition = rioActivity.player.getCurrentPosition();
                rioActivity.enabled = true;
                if (rioActivity.progressTimer != null) {
                    rioActivity.progressTimer.cancel();
                    rioActivity.progressTimer.purge();
                    rioActivity.progressTimer = null;
                }
                if (rioActivity.backgroundTimer != null) {
                    rioActivity.backgroundTimer.cancel();
                    rioActivity.backgroundTimer.purge();
                    rioActivity.backgroundTimer = null;
                }
                if (rioActivity.clockTimer != null) {
                    rioActivity.clockTimer.cancel();
                    rioActivity.clockTimer.purge();
                    rioActivity.clockTimer = null;
                }
                if (rioActivity.bufferTimer != null) {
                    rioActivity.bufferTimer.cancel();
                    rioActivity.bufferTimer.purge();
                    rioActivity.bufferTimer = null;
                }
                if (rioActivity.hideTimer != null) {
                    rioActivity.hideTimer.cancel();
                    rioActivity.hideTimer.purge();
                    rioActivity.hideTimer = null;
                }
                rioActivity.recordPlayback();
                rioActivity.showPausedUi();
            }
            if (rioActivity.isPlayerReady()) {
                rioActivity.resetPlayerState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
