/*
 * Click handler that tears down a local playback session and returns to MainActivity. It hides two
 * static views, saves the record, stops playback and stores the resume position. It clears the
 * text, the pending path and one preference key, stops and releases the player, and passes the
 * surface to resetSurface. It cancels five timers, resets the session fields to zero, false, null
 * or a new Date, and calls initPlayer before navigating. All steps share one try block, so any
 * exception aborts the rest of the sequence at that point.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.media.PlaybackState;

import java.util.Date;

class LocalResetClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            NewRioActivity_Local.LC.setVisibility(View.GONE);
            NewRioActivity_Local.ba.setVisibility(View.GONE);
            // saveRecord, stopPlayback and saveResumePosition run before any session field is
            // reset, so they still see this session's values.
            this.activity.saveRecord();
            this.activity.stopPlayback();
            this.activity.saveResumePosition();
            this.activity.myText.setText("");
            // bufferTimer is cancelled here and checked again further down; by then it is null, so
            // the second check does nothing.
            if (this.activity.bufferTimer != null) {
                this.activity.bufferTimer.cancel();
                this.activity.bufferTimer = null;
            }
            this.activity.pendingPath = null;
            // The removal is only staged on the editor; apply() then writes it asynchronously
            // without blocking the click.
            this.activity.prefsEditor.remove(RawDataKeys.getKey(""));
            this.activity.prefsEditor.apply();
            // stop() halts playback before release() frees the player's resources.
            this.activity.player.stop();
            this.activity.player.release();
            this.activity.player.seekTo(0L);
            // currentIndex is static, so resetting it affects every instance of the activity
            // class.
            NewRioActivity_Local.currentIndex = 0;
            this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
            // The cast pins the null argument to the CBFSStorageStream parameter type, clearing
            // the stream held statically by PlaybackState.
            PlaybackState.setStorageStream((CBFSStorageStream) null);
            // resetSurface is static and takes the activity and its videoSurface explicitly.
            NewRioActivity_Local newRioActivity_Local = this.activity;
            NewRioActivity_Local.resetSurface(newRioActivity_Local, newRioActivity_Local.videoSurface);
            if (this.activity.hideTimer != null) {
                this.activity.hideTimer.cancel();
                this.activity.hideTimer = null;
            }
            if (this.activity.positionTimer != null) {
                this.activity.positionTimer.cancel();
                this.activity.positionTimer = null;
            }
            if (this.activity.hideTimer2 != null) {
                this.activity.hideTimer2.cancel();
                this.activity.hideTimer2 = null;
            }
            if (this.activity.heartbeatTimer != null) {
                this.activity.heartbeatTimer.cancel();
                this.activity.heartbeatTimer = null;
            }
            if (this.activity.bufferTimer != null) {
                this.activity.bufferTimer.cancel();
                this.activity.bufferTimer = null;
            }
            // Reset all session state before returning to the main screen
            this.activity.firstLoad = true;
            // Several fields, such as accountId and lastPlayed2, are assigned more than once in
            // this block, and the repeat writes the same value again. creationDate gets a new Date
            // each time and keeps the last one.
            this.activity.canResume = true;
            this.activity.chunkCount = 0L;
            this.activity.durationSec = 0.0d;
            this.activity.lastChunk = 0L;
            this.activity.searchQuery = null;
            this.activity.cachedTime = 0L;
            // creationDate gets the current time rather than a zero or null value.
            this.activity.creationDate = new Date();
            this.activity.lastPlayed2 = 0L;
            this.activity.lastTick = 0L;
            this.activity.accountId = 0L;
            this.activity.lastPosition2 = 0L;
            this.activity.pendingUrl = null;
            this.activity.accountName = null;
            this.activity.dirty = false;
            this.activity.expiryTime = 0L;
            this.activity.elapsed2 = 0L;
            this.activity.aspectRatio = 0.0d;
            this.activity.subtitle = null;
            this.activity.baseDuration = 0L;
            this.activity.durationMs = 0L;
            this.activity.playedSeconds = 0.0d;
            this.activity.lastSyncTime = 0L;
            this.activity.lastPosition3 = 0L;
            this.activity.lastPosition = 0.0d;
            this.activity.creationDate = new Date();
            this.activity.lastPlayed = 0L;
            this.activity.lastPlayed2 = 0L;
            this.activity.lastTick = 0L;
            this.activity.accountId = 0L;
            this.activity.lastPosition2 = 0L;
            this.activity.pendingUrl = null;
            this.activity.accountName = null;
            this.activity.dirty = false;
            this.activity.expiryTime = 0L;
            this.activity.elapsed2 = 0L;
            this.activity.aspectRatio = 0.0d;
            this.activity.subtitle = null;
            this.activity.baseDuration = 0L;
            this.activity.durationMs = 0L;
            this.activity.playedSeconds = 0.0d;
            this.activity.userId = 0L;
            this.activity.startTime = 0L;
            this.activity.currentPath = null;
            this.activity.lastPosition = 0.0d;
            this.activity.creationDate = new Date();
            this.activity.lastPlayed = 0L;
            // initPlayer runs after the release and after most fields are cleared. durationSeconds
            // and displayTitle are cleared only after it returns.
            this.activity.initPlayer();
            this.activity.durationSeconds = 0.0d;
            this.activity.displayTitle = "";
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
            // task, and finish() then closes this screen.
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            // An exception at any earlier step leaves the later steps undone, including
            // navigation, so the user stays on this screen.
            e.printStackTrace();
        }
    }

    LocalResetClickListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }
}
