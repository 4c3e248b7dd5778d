/*
 * Player listener that drives the live player activity from player events. On the ended state it
 * tears the session down: it clears one intent extra, releases and resets the player, cancels and
 * nulls each of five timers, saves the status and the view record, clears pending handler work and
 * finishes the activity. On the ready state it copies the duration into the seek bar and end-time
 * label, schedules the hide task and closes the loading dialogs. Position jumps made while seeking
 * save the position. Errors show the player's message and then either reset playback or save the
 * position.
 */
package com.drabevan.sarda.VOD;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;

class AntMediaPlayerEventListener implements Player.Listener {

    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaPlayerEventListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }


    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            // Any exception is printed and ends the teardown at the step that threw; it never
            // leaves the callback.
            try {
                // Playback has ended — finish cleanly without showing any toast message
                activity.getIntent().removeExtra(LogTags.decode(""));
                activity.releasePlayer();
                activity.resetPlayback();
                // Setting each timer field to null after cancel lets every null check treat that
                // timer as already stopped.
                if (activity.playbackTimer != null) {
                    activity.playbackTimer.cancel();
                    activity.playbackTimer = null;
                }
                if (activity.secondTimer != null) {
                    activity.secondTimer.cancel();
                    activity.secondTimer = null;
                }
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer = null;
                }
                if (activity.syncTimer != null) {
                    activity.syncTimer.cancel();
                    activity.syncTimer = null;
                }
                if (activity.updateTimer != null) {
                    activity.updateTimer.cancel();
                    activity.updateTimer = null;
                }
                activity.saveCurrentStatus();
                activity.saveViewRecord();
                // Passing null removes every pending runnable and message on this handler, so none
                // of them runs after finish.
                if (activity.timeoutHandler != null) {
                    activity.timeoutHandler.removeCallbacksAndMessages(null);
                }
                activity.finish();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            if (playbackState == Player.STATE_READY) {
                activity.duration = activity.player.getDuration();
                // retryCount acts as a once-only flag. The seek bar max is taken from the first
                // ready event only, and later ready events, such as those after rebuffering, leave
                // it unchanged.
                if (activity.retryCount == 0) {
                    // Duration is in milliseconds, so a 90-minute stream gives 5,400,000, which
                    // fits an int.
                    activity.seekBar.setMax((int) activity.duration);
                    activity.retryCount = 1;
                }
                activity.finalTimeText.setText(activity.formatDuration(activity.duration));
                // Posts the hide task to run 100 ms after the player becomes ready.
                activity.progressHandler.postDelayed(activity.hideControlsTask, 100);
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo previousPosition, Player.PositionInfo newPosition, int reason) {
        // Only jumps that happen while the activity's seeking flag is set save the position.
        if (activity.seeking)
            activity.saveCurrentPosition();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // Show the player's error message
            ExoPlaybackException exoError = activity.player.getPlayerError();
            // getPlayerError returns null when the player holds no error, and then no dialog is
            // shown.
            if (exoError != null) {
                activity.showMessageDialog(exoError.getMessage());
                // Falling behind the live window resets playback rather than saving a position
                // outside the window; any other error saves the current position.
                if (AntMediaLiveVideoPlayerActivity.isBehindLiveWindow(exoError)) {
                    activity.resetPlayback();
                }
                else {
                    activity.saveCurrentPosition();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
