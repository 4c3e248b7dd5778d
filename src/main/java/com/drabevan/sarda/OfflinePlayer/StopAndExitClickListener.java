/*
 * Handles the offline audio player's stop button. It saves the resume position, clears the title
 * and cancels the activity's timers. It then saves progress and watch history, stops and releases
 * the player, and clears the shared stream and a stored pref. Finally it returns to MainActivity
 * and finishes. Any exception ends the sequence at that point and is only logged.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.media.PlaybackState;

class StopAndExitClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View view) {
        try {
            activity.saveResumePosition();
             activity.titleText.setText("");
            activity.emptyMessage = null;

            // Each timer is cancelled and purged so queued tasks are dropped. Nulling it makes the
            // later null checks skip it.
            if (activity.playbackTimer != null) {
                activity.playbackTimer.cancel();
                activity.playbackTimer.purge();
                activity.playbackTimer = null;
            }

            if (activity.seekTimer != null) {
                activity.seekTimer.cancel();
                activity.seekTimer.purge();
                activity.seekTimer = null;
            }

            if (activity.hideTimer != null) {
                activity.hideTimer.cancel();
                activity.hideTimer.purge();
                activity.hideTimer = null;
            }

            if (activity.autoSaveTimer != null) {
                activity.autoSaveTimer.cancel();
                activity.autoSaveTimer.purge();
                activity.autoSaveTimer = null;
            }

            if (activity.positionTimer != null) {
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;
            }

             // Progress and watch history are saved before the player is stopped and released.
             activity.saveProgress();
             activity.saveWatchHistory();
             activity.player.stop();
             activity.player.release();
             activity.player.seekTo(0);
            // playerState is static, so resetting it to 0 also affects any later instance of the
            // audio activity.
            NewRioActivity_Audio_Local.playerState = 0;
            PlaybackState.setStream((CBFSStorageStream) null); // clear the current stream
             // commit() writes the removal synchronously before the screen is left.
             activity.prefsEditor.remove(StatsModel.lookup("")).commit();

            // This second pass repeats the same checks. Because each timer was nulled above, it
            // only acts on a timer created again by the calls in between.
            if (activity.playbackTimer != null) {
                activity.playbackTimer.cancel();
                activity.playbackTimer.purge();
                activity.playbackTimer = null;
            }

            if (activity.seekTimer != null) {
                activity.seekTimer.cancel();
                activity.seekTimer.purge();
                activity.seekTimer = null;
            }

            if (activity.hideTimer != null) {
                activity.hideTimer.cancel();
                activity.hideTimer.purge();
                activity.hideTimer = null;
            }

            if (activity.autoSaveTimer != null) {
                activity.autoSaveTimer.cancel();
                activity.autoSaveTimer.purge();
                activity.autoSaveTimer = null;
            }

            if (activity.positionTimer != null) {
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;
            }

            // CLEAR_TOP brings back an existing MainActivity and drops activities above it before
            // this screen finishes.
            Intent playIntent = new Intent( activity, MainActivity.class);
            playIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             activity.startActivity(playIntent);
             activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        StopAndExitClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
