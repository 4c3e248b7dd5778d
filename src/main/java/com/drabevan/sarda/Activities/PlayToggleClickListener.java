/*
 * Toggles video playback in NewRioActivity. When autoPlay is false, the click pauses: it shows the
 * play icon, stops the player, stores the position, cancels the timers and saves progress and
 * segments. When autoPlay is true and canResume is false, it resumes from the stored position and
 * restarts the timers. When both are true, the click does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayToggleClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {
        try {
            // Here autoPlay being false means playback is running. Setting it to true marks the
            // paused state that the next click resumes from.
            if (!this.activity.autoPlay) {
                this.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                this.activity.player.setPlayWhenReady(false);
                // Stored before the timers stop so the resume branch can seek back; for example, a
                // pause at 42000 ms resumes with seekTo(42000).
                this.activity.resumePosition = this.activity.player.getCurrentPosition();
                this.activity.autoPlay = true;
                // Each timer is cancelled, purged of its cancelled tasks and set to null. The null
                // checks then let a second pause skip timers that are already cleared.
                if (this.activity.progressTimer != null) {
                    this.activity.progressTimer.cancel();
                    this.activity.progressTimer.purge();
                    this.activity.progressTimer = null;
                }
                if (this.activity.autoHideTimer != null) {
                    this.activity.autoHideTimer.cancel();
                    this.activity.autoHideTimer.purge();
                    this.activity.autoHideTimer = null;
                }
                if (this.activity.updateTimer != null) {
                    this.activity.updateTimer.cancel();
                    this.activity.updateTimer.purge();
                    this.activity.updateTimer = null;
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
                this.activity.saveProgress();
                this.activity.saveSegments();
            } else if (!this.activity.canResume) {
                this.activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                this.activity.player.seekTo(this.activity.resumePosition);
                this.activity.player.setPlayWhenReady(true);
                this.activity.autoPlay = false;
                this.activity.startProgressTimer();
                this.activity.startTimer();
                this.activity.startUpdateTimer();
                this.activity.startPositionTimer();
                this.activity.prepareRecords();
            }
        } catch (Exception e) {
            // Any exception in either branch is printed, and the remaining steps of that branch
            // are skipped.
            e.printStackTrace();
        }
    }

    PlayToggleClickListener(NewRioActivity avideoindirectactivity) {
        this.activity = avideoindirectactivity;
    }
}
