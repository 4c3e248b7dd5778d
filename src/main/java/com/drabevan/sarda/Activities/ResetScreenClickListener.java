/*
 * Click handler that tears down the NewRioActivity playback screen and closes it. It hides the
 * static bottom panel and container, calls recordPlayback, clearState and hideControls, clears a
 * saved preference and the stream held by PlaybackState, stops the player, cancels the timers,
 * resets the playback fields, calls initPlayer and then finish. An exception stops the sequence at
 * that point and is only printed, so finish is then never reached.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.util.ResponseKeys;
import com.drabevan.sarda.media.PlaybackState;

import java.util.Date;

class ResetScreenClickListener implements View.OnClickListener {
    final NewRioActivity Outer;

    ResetScreenClickListener(NewRioActivity activity) {
        this.Outer = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            NewRioActivity.bottomPanel.setVisibility(View.GONE);
            NewRioActivity.containerLayout.setVisibility(View.GONE);
            // recordPlayback is called before clearState and before any field below is reset, so
            // it runs against the state as it was at the click.
            Outer.recordPlayback();
            Outer.clearState();
            Outer.hideControls();
            Outer.titleText.setText("");
            // hideTimer is cancelled before the rest of the teardown; the later hideTimer blocks
            // find it null unless a call in between sets it again.
            if (Outer.hideTimer != null) {
                Outer.hideTimer.cancel();
                Outer.hideTimer = null;
            }

            Outer.currentPath = null;
            // Removes the entry stored under the decoded key; apply writes the removal
            // asynchronously.
            Outer.prefsEditor.remove(ResponseKeys.decode(""));
            Outer.prefsEditor.apply();
            Outer.player.stop();
            Outer.player.release();
            Outer.player.seekTo(0L);
            // activeCount is static, so every NewRioActivity instance sees this reset.
            NewRioActivity.activeCount = 0;
            Outer.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
            // The cast picks the CBFSStorageStream overload of setStream, clearing the stream held
            // by PlaybackState.
            PlaybackState.setStream((CBFSStorageStream)null);
            Outer.resetView(Outer.surfaceView);
            // Timer.cancel stops future runs and purge drops the cancelled tasks from its queue;
            // nulling the field lets the later checks skip it.
            if (Outer.progressTimer != null) {
                Outer.progressTimer.cancel();
                Outer.progressTimer.purge();
                Outer.progressTimer = null;
            }

            if (Outer.backgroundTimer != null) {
                Outer.backgroundTimer.cancel();
                Outer.backgroundTimer.purge();
                Outer.backgroundTimer = null;
            }

            if (Outer.clockTimer != null) {
                Outer.clockTimer.cancel();
                Outer.clockTimer.purge();
                Outer.clockTimer = null;
            }

            if (Outer.bufferTimer != null) {
                Outer.bufferTimer.cancel();
                Outer.bufferTimer.purge();
                Outer.bufferTimer = null;
            }

            if (Outer.hideTimer != null) {
                Outer.hideTimer.cancel();
                Outer.hideTimer.purge();
                Outer.hideTimer = null;
            }

            // enabled and autoStart become true, counters, ratios and text fields return to zero
            // or null, and lastAccessDate becomes the current time.
            Outer.enabled = true;
            Outer.autoStart = true;
            Outer.nextIndex = 0L;
            Outer.completionRatio = 0.0D;
            Outer.lastPlayedMs = 0L;
            Outer.alertDialog = null;
            Outer.currentPosition = 0L;
            Outer.lastAccessDate = new Date();
            Outer.groupId = 0L;
            Outer.markerTime = 0L;
            Outer.lastSyncTime = 0L;
            Outer.episodeId = 0L;
            Outer.startDateText = null;
            Outer.endDateText = null;
            Outer.hasError = false;
            Outer.maxViews = 0L;
            Outer.elapsedTimeMs = 0L;
            Outer.volume = 0.0D;
            Outer.multiplier = null;
            Outer.duration = 0L;
            Outer.bufferedMs = 0L;
            Outer.speed = 0.0D;
            Outer.accessType = 0L;
            Outer.lastDurationMs = 0L;
            Outer.playbackRate = 0.0D;
            Outer.lastAccessDate = new Date();
            Outer.offsetMs = 0L;
            Outer.groupId = 0L;
            Outer.markerTime = 0L;
            Outer.lastSyncTime = 0L;
            Outer.episodeId = 0L;
            Outer.startDateText = null;
            Outer.endDateText = null;
            Outer.hasError = false;
            Outer.maxViews = 0L;
            Outer.elapsedTimeMs = 0L;
            Outer.volume = 0.0D;
            Outer.multiplier = null;
            Outer.duration = 0L;
            Outer.bufferedMs = 0L;
            Outer.speed = 0.0D;
            Outer.clientId = 0L;
            Outer.trackName = null;
            Outer.playbackRate = 0.0D;
            Outer.lastAccessDate = new Date();
            Outer.offsetMs = 0L;
            // initPlayer runs after the fields are reset, and the timer blocks after it cancel
            // every timer that is non-null at that point, including any it started.
            Outer.initPlayer();
            Outer.progressRatio = 0.0D;
            Outer.subtitle = "";
            if (Outer.progressTimer != null) {
                Outer.progressTimer.cancel();
                Outer.progressTimer.purge();
                Outer.progressTimer = null;
            }

            if (Outer.backgroundTimer != null) {
                Outer.backgroundTimer.cancel();
                Outer.backgroundTimer.purge();
                Outer.backgroundTimer = null;
            }

            if (Outer.clockTimer != null) {
                Outer.clockTimer.cancel();
                Outer.clockTimer.purge();
                Outer.clockTimer = null;
            }

            if (Outer.bufferTimer != null) {
                Outer.bufferTimer.cancel();
                Outer.bufferTimer.purge();
                Outer.bufferTimer = null;
            }

            if (Outer.hideTimer != null) {
                Outer.hideTimer.cancel();
                Outer.hideTimer.purge();
                Outer.hideTimer = null;
            }

            // finish comes last, so the activity closes only after all of the state above is
            // reset.
            Outer.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
