/*
 * Play/pause button handler for the audio player activity. If the player was set to play, it
 * pauses the player and records the position. It then cancels the activity's five timers and saves
 * progress and watch history. The tag dialog is shown whether or not a pause happened.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseClickListener implements View.OnClickListener{
    final NewRioActivity_Audio_Local outer;

     PlayPauseClickListener(NewRioActivity_Audio_Local newRioActivity_audio_local){
         this.outer=newRioActivity_audio_local;
     }

    @Override
    public void onClick(View view) {
        try {
            // The play-when-ready flag is stored in a static field, so other code can see whether
            // playback was running when this button was pressed.
            NewRioActivity_Audio_Local.wasPlaying = outer.player.getPlayWhenReady();
            if (NewRioActivity_Audio_Local.wasPlaying) {
                outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                // The button icon is switched before the player is paused.
                outer.player.setPlayWhenReady(false);
                // The position is captured after pausing, so the saved value matches where
                // playback stopped.
                outer.savedPosition = outer.player.getCurrentPosition();
                outer.isActive = true;
                // Each timer is cancelled, purged of queued tasks and nulled. The null check keeps
                // repeated presses from failing on timers that are already gone.
                if (outer.playbackTimer != null) {
                    outer.playbackTimer.cancel();
                    outer.playbackTimer.purge();
                    outer.playbackTimer = null;
                }
                if (outer.seekTimer != null) {
                    outer.seekTimer.cancel();
                    outer.seekTimer.purge();
                    outer.seekTimer = null;
                }
                if (outer.hideTimer != null) {
                    outer.hideTimer.cancel();
                    outer.hideTimer.purge();
                    outer.hideTimer = null;
                }
                if (outer.autoSaveTimer != null) {
                    outer.autoSaveTimer.cancel();
                    outer.autoSaveTimer.purge();
                    outer.autoSaveTimer = null;
                }
                if (outer.positionTimer != null) {
                    outer.positionTimer.cancel();
                    outer.positionTimer.purge();
                    outer.positionTimer = null;
                }
                // Saves run after the timers stop, so no timer task writes in between.
                outer.saveProgress();
                outer.saveWatchHistory();
            }
            // This dialog is reached on both paths, including when the player was already paused.
            outer.showTagDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
