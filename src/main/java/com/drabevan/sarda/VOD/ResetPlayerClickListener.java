/*
 * Click listener that ends a viewing session. It saves the current status and view record, removes
 * a stored preference entry, stops and releases the player, clears the PlaybackState storage and
 * cancels the timers. It then resets the activity's session, rate, timing and count fields to
 * zero, null, empty or a new Date, drops pending handler callbacks and finishes the activity.
 * Everything runs in one try block, so an exception at any step skips all later steps, including
 * finish().
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

import java.util.Date;

class ResetPlayerClickListener implements View.OnClickListener {

    final AntMediaLiveVideoPlayerActivity activity;
    ResetPlayerClickListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Status and view record are saved first, while the session fields still hold their
            // values; saving after the resets below would record zeros.
            activity.saveCurrentStatus();
            activity.saveViewRecord();
            activity.infoText.setText("");
            // updateTimer is cancelled here and checked again further down; that later check finds
            // it null and does nothing.
            if (activity.updateTimer != null) {
                activity.updateTimer.cancel();
                activity.updateTimer = null;
            }
            activity.prefsEditor.remove(ActionRecord.keyFor(""));
            // apply() commits the removal to the in-memory preferences at once and writes it to
            // disk asynchronously.
            activity.prefsEditor.apply();
            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0);
            activity.retryCount = 0;
            activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // The cast picks which setStorage overload receives the null.
            PlaybackState.setStorage((CBFSStorageStream) null);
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
            // With both canResume and isLoaded true, PlayPauseClickListener returns from a click
            // without acting.
            activity.canResume = true;
            activity.isLoaded = true;
            activity.recordId = 0;
            activity.rateValue2 = 0.0;
            activity.playerStatus = 0;
            activity.lastMessage = null;
            activity.timeOffset = 0;
            activity.currentDate2 = new Date();
            activity.sessionId = 0;
            activity.lastResumeDate = 0;
            activity.timeOffset = 0;
            activity.lastCheckTime = 0;
            activity.remoteText = null;
            activity.playerDevice = null;
            activity.validWindow = false;
            activity.lastResumeDate = 0;
            activity.courseId = 0;
            activity.elapsedTime = 0.0;
            activity.rateValue1 = null;
            activity.videoDuration = 0;
            activity.rateValue = 0;
            activity.rate = 0.0;
            activity.permissionMode = 0;
            activity.allowedHours = 0;
            activity.watchAllowance = 0.0;
            activity.currentDate2 = new Date();
            activity.sessionWatched = 0;
            activity.sessionId = 0;
            activity.lastResumeDate = 0;
            activity.timeOffset = 0;
            activity.lastCheckTime = 0;
            activity.remoteText = null;
            activity.playerDevice = null;
            activity.validWindow = false;
            activity.lastResumeDate = 0;
            activity.courseId = 0;
            activity.elapsedTime = 0.0;
            activity.rateValue1 = null;
            activity.videoDuration = 0;
            activity.rateValue = 0;
            activity.rate = 0.0;
            activity.totalView = 0;
            activity.viewCount = 0;
            activity.endDate = null;
            activity.watchAllowance = 0.0;
            activity.currentDate2 = new Date();
            activity.sessionWatched = 0;
            activity.speedFactor = 0.0F;
            activity.statusMessage = "";
            // Passing null to removeCallbacksAndMessages drops every pending runnable and message
            // on timeoutHandler, so none of them runs after finish.
            if (activity.timeoutHandler != null) {
                activity.timeoutHandler.removeCallbacksAndMessages(null);
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
