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
            activity.saveCurrentStatus();
            activity.saveViewRecord();
            activity.statusText.setText("");
            if (activity.checkTimer != null) {
                activity.checkTimer.cancel();
                activity.checkTimer = null;
            }
            activity.editor.remove(ActionRecord.keyFor(""));
            activity.editor.apply();
            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0);
            activity.retryCount = 0;
            activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            PlaybackState.setStream((CBFSStorageStream) null);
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
            if (activity.checkTimer != null) {
                activity.checkTimer.cancel();
                activity.checkTimer = null;
            }
            activity.isPaused = true;
            activity.isReleased = true;
            activity.networkTime = 0;
            activity.averageSpeed = 0.0;
            activity.bufferedTime = 0;
            activity.lastMessage = null;
            activity.viewStart = 0;
            activity.sessionDate = new Date();
            activity.sessionId = 0;
            activity.lastSeekTime = 0;
            activity.pausedTime = 0;
            activity.lastTimestamp = 0;
            activity.pendingTask = null;
            activity.startDateText = null;
            activity.isBuffering = false;
            activity.lastPauseTime = 0;
            activity.startedAt = 0;
            activity.elapsedTime = 0.0;
            activity.authToken = null;
            activity.videoDuration = 0;
            activity.watchedMs = 0;
            activity.remainingWatchTime = 0.0;
            activity.bufferStart = 0;
            activity.retryDelay = 0;
            activity.progressRatio = 0.0;
            activity.sessionDate = new Date();
            activity.sessionStart = 0;
            activity.sessionId = 0;
            activity.lastSeekTime = 0;
            activity.pausedTime = 0;
            activity.lastTimestamp = 0;
            activity.pendingTask = null;
            activity.startDateText = null;
            activity.isBuffering = false;
            activity.lastPauseTime = 0;
            activity.startedAt = 0;
            activity.elapsedTime = 0.0;
            activity.authToken = null;
            activity.videoDuration = 0;
            activity.watchedMs = 0;
            activity.remainingWatchTime = 0.0;
            activity.totalPaused = 0;
            activity.lastWatchStart = 0;
            activity.endDateText = null;
            activity.progressRatio = 0.0;
            activity.sessionDate = new Date();
            activity.sessionStart = 0;
            activity.volume = 0.0;
            activity.queryText = "";
            if (activity.timeoutHandler != null) {
                activity.timeoutHandler.removeCallbacksAndMessages(null);
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
