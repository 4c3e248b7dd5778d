/*
 * Click handler for the audio screen's play/pause button. It stores in the static wasPlaying flag
 * whether the player was playing at the moment of the click. If it was, it pauses playback, swaps
 * the button icon, remembers the position, cancels up to five timers and then saves progress and
 * segments. The tag dialog is shown in either case, and any exception is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class AudioPlayPauseClickListener implements View.OnClickListener {

    final NewRioActivity_Audio audio;

    @Override
    public void onClick(View view) {
        try {
            // Read before anything is paused, so the flag reflects the player state at the click.
            NewRioActivity_Audio.wasPlaying = audio.player.getPlayWhenReady();

            if (NewRioActivity_Audio.wasPlaying) {
                audio.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                audio.player.setPlayWhenReady(false);
                audio.resumePosition = audio.player.getCurrentPosition();

                audio.autoPlay = true;

                // Each timer is cancelled, purged and set to null, so a null check like this one
                // treats it as stopped and a repeated click skips it.
                if (audio.autoHideTimer != null) {
                    audio.autoHideTimer.cancel();
                    audio.autoHideTimer.purge();
                    audio.autoHideTimer = null;
                }

                if (audio.progressTimer != null) {
                    audio.progressTimer.cancel();
                    audio.progressTimer.purge();
                    audio.progressTimer = null;
                }

                if (audio.bufferTimer != null) {
                    audio.bufferTimer.cancel();
                    audio.bufferTimer.purge();
                    audio.bufferTimer = null;
                }

                if (audio.updateTimer != null) {
                    audio.updateTimer.cancel();
                    audio.updateTimer.purge();
                    audio.updateTimer = null;
                }

                if (audio.hideTimer != null) {
                    audio.hideTimer.cancel();
                    audio.hideTimer.purge();
                    audio.hideTimer = null;
                }

                // Progress is saved only after resumePosition has been updated to the paused
                // position.
                audio.saveProgress();
                audio.saveSegments();
            }
            // Runs whether or not playback was paused.
            audio.showTagDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioPlayPauseClickListener(NewRioActivity_Audio audio) {
        this.audio = audio;
    }
}
