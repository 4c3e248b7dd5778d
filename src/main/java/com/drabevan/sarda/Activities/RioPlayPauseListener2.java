/*
 * If playback is running, the click pauses the player, records the position and the autoPlay flag,
 * cancels the five timers, and saves progress and segments. After that, whether or not it paused,
 * the query dialog opens when the network is available. All state lives in NewRioActivity fields
 * and its static wasPlaying flag.
 */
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
            // wasPlaying is static, so every instance shares it. It records whether playback was
            // running at the moment of the click.
            NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
            if (NewRioActivity.wasPlaying) {
                rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                rioActivity.player.setPlayWhenReady(false);
                // The position is read right after playback is halted, so resumePosition matches
                // the pause point.
                rioActivity.resumePosition = rioActivity.player.getCurrentPosition();
                rioActivity.autoPlay = true;
                if (rioActivity.progressTimer != null) {
                    rioActivity.progressTimer.cancel();
                    rioActivity.progressTimer.purge();
                    rioActivity.progressTimer = null;
                }
                if (rioActivity.autoHideTimer != null) {
                    rioActivity.autoHideTimer.cancel();
                    rioActivity.autoHideTimer.purge();
                    rioActivity.autoHideTimer = null;
                }
                if (rioActivity.updateTimer != null) {
                    rioActivity.updateTimer.cancel();
                    rioActivity.updateTimer.purge();
                    rioActivity.updateTimer = null;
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
                // These saves happen only when playback was running; a click on an already paused
                // player skips both.
                rioActivity.saveProgress();
                rioActivity.saveSegments();
            }
            // The query dialog depends only on connectivity, not on the earlier playing state.
            // Without network the click ends here.
            if (rioActivity.isNetworkAvailable()) {
                rioActivity.showQueryDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
