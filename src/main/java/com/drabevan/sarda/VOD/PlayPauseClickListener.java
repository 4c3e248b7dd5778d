/*
 * Click listener that toggles play and pause, with activity.canResume as the shared state: true
 * means paused and ready to resume. Pausing stops playback, stores the player position in
 * lastSyncTime, cancels each timer that exists and saves the status and view record. Resuming
 * seeks back to lastSyncTime, plays, and starts the timers and heartbeat again.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseClickListener implements View.OnClickListener {

    final AntMediaLiveVideoPlayerActivity activity;

    PlayPauseClickListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.canResume) {
                // While isLoaded is true, a click in the paused state returns at once; the reset
                // listener leaves both canResume and isLoaded true.
                if (activity.isLoaded) {
                    return;
                }
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                activity.player.seekTo(activity.lastSyncTime);
                activity.player.setPlayWhenReady(true);
                activity.canResume = false;
                activity.startPositionTimer();
                activity.startCheckTimer();
                activity.startSecondTimer();
                activity.startPeriodicTimer();
                activity.startHeartbeat();
            } else {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // The position is read after play-when-ready is cleared, so the saved time is
                // where the pause took hold and the next resume seeks there.
                activity.lastSyncTime = activity.player.getCurrentPosition();
                activity.canResume = true;
                // The null checks let a pause go through when a timer was never created or has
                // already been cleared, and nulling each one marks it as stopped.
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
