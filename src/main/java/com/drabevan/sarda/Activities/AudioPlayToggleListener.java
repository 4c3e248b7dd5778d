/*
 * Toggles playback of NewRioActivity_Audio's player on each click, using the activity's autoPlay
 * flag as its paused state. When paused, it seeks to the saved resumePosition, starts playback,
 * starts four timers and calls prepareRecords. When playing, it stops the player, stores the
 * position, cancels up to five timers and saves progress and segments. All state lives on the
 * shared activity instance, so both branches must keep autoPlay, resumePosition and the timer
 * fields consistent.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class AudioPlayToggleListener implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    @Override
    public void onClick(View view) {
        try {
            // autoPlay true means playback is paused and waiting, so this branch resumes it.
            if (audioActivity.autoPlay) {
                // While canResume is set, the click is ignored and no state changes.
                if (audioActivity.canResume) {
                    return;
                }
                audioActivity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // The seek comes before setPlayWhenReady so playback restarts at the position the
                // pause branch saved.
                audioActivity.player.seekTo(audioActivity.resumePosition);
                audioActivity.player.setPlayWhenReady(true);
                audioActivity.autoPlay = false;
                audioActivity.startTimer();
                audioActivity.startProgressTimer();
                audioActivity.startPositionTimer();
                audioActivity.startUpdateTimer();
                audioActivity.prepareRecords();
            } else {
                audioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                audioActivity.player.setPlayWhenReady(false);
                // The position is read after stopping so the next resume seeks to where playback
                // actually halted.
                audioActivity.resumePosition = audioActivity.player.getCurrentPosition();
                audioActivity.autoPlay = true;
                // Each timer is cancelled, purged and nulled; a cancelled java.util.Timer cannot
                // take new tasks, and the null checks let a repeated pause skip timers that are
                // already gone.
                if (audioActivity.autoHideTimer != null) {
                    audioActivity.autoHideTimer.cancel();
                    audioActivity.autoHideTimer.purge();
                    audioActivity.autoHideTimer = null;
                }
                if (audioActivity.progressTimer != null) {
                    audioActivity.progressTimer.cancel();
                    audioActivity.progressTimer.purge();
                    audioActivity.progressTimer = null;
                }
                if (audioActivity.bufferTimer != null) {
                    audioActivity.bufferTimer.cancel();
                    audioActivity.bufferTimer.purge();
                    audioActivity.bufferTimer = null;
                }
                if (audioActivity.updateTimer != null) {
                    audioActivity.updateTimer.cancel();
                    audioActivity.updateTimer.purge();
                    audioActivity.updateTimer = null;
                }
                if (audioActivity.hideTimer != null) {
                    audioActivity.hideTimer.cancel();
                    audioActivity.hideTimer.purge();
                    audioActivity.hideTimer = null;
                }
                audioActivity.saveProgress();
                audioActivity.saveSegments();
            }
        } catch (Exception e) {
            // An exception is printed and swallowed, which can leave the toggle partly applied.
            e.printStackTrace();
        }
    }

    AudioPlayToggleListener(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }
}
