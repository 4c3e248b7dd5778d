/*
 * Handles the close control of the live player by tearing playback down in a fixed order and then
 * finishing the activity. It cancels and clears each of five timers, records the view and saves
 * stats, drops pending retry work, deletes the local video file if it exists, removes an intent
 * extra, releases and resets the player, and finishes.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.Models.Question;

import java.io.File;

class CloseCleanupListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    CloseCleanupListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.streamTimer != null) {
                owner.streamTimer.cancel();
                owner.streamTimer = null;
            }
            if (owner.viewTimer != null) {
                owner.viewTimer.cancel();
                owner.viewTimer = null;
            }
            if (owner.watchTimer != null) {
                owner.watchTimer.cancel();
                owner.watchTimer = null;
            }
            if (owner.saveTimer != null) {
                owner.saveTimer.cancel();
                owner.saveTimer = null;
            }
            if (owner.validationTimer != null) {
                owner.validationTimer.cancel();
                owner.validationTimer = null;
            }
            // Stats are recorded only after every timer has been cancelled and nulled, and before
            // the player is released.
            owner.recordView();
            owner.saveStats();
            if (owner.retryHandler != null) {
                owner.retryHandler.removeCallbacksAndMessages(null);
            }
            if (owner.videoFilePath != null) {
                File file = new File(owner.videoFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            owner.getIntent().removeExtra(Question.lookup(""));
            owner.releasePlayer();
            owner.resetPlaybackState();
            owner.finish();
        } catch (Exception e) {
            // Any exception stops the remaining steps, so a failure partway leaves the activity
            // open.
            e.printStackTrace();
        }
    }
}
