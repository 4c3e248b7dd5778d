/*
 * Tears down the audio activity's playback session on click and returns to MainActivity. The order
 * is: hide the controls and persist progress, segments and resume state; stop and release the
 * player and clear the shared PlaybackState stream and the surface; cancel the five timer fields
 * and reset the session fields; then start MainActivity and finish. Everything runs in one try
 * block, so one failing step stops the rest.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util.KeyStrings;
import com.drabevan.sarda.media.PlaybackState;

import java.util.Date;

class AudioResetClickListener implements View.OnClickListener
{
    /**
     * Audio activity whose player, timers and session fields this listener tears down.
     */
    final NewRioActivity_Audio audio;

    @Override
    public void onClick(View view)
    {
        try {
            // controlsLayout, topBar and playbackState are static on NewRioActivity_Audio, so
            // these changes are seen by every instance.
            NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.topBar.setVisibility(View.GONE);
            // Saving comes first, while the player and session fields still hold this session's
            // values; the resets below clear them.
            this.audio.saveProgress();
            this.audio.saveSegments();
            this.audio.saveResumeState();
            this.audio.messageText.setText("");
            // The message timer is cancelled early, before the message is cleared; the later timer
            // blocks then find it null and skip it.
            if (this.audio.hideTimer != null)
            {
                this.audio.hideTimer.cancel();
                this.audio.hideTimer = null;
            }
            this.audio.pendingMessage = null;
            // Removes one stored preference entry and applies the change before the player is torn
            // down.
            this.audio.prefsEditor.remove(KeyStrings.decode(""));
            this.audio.prefsEditor.apply();
            // Stops and releases the player, then sets the shared playbackState to 0 and the
            // button image to ic_new_video_40.
            this.audio.player.stop();
            this.audio.player.release();
            this.audio.player.seekTo(0L);
            NewRioActivity_Audio.playbackState = 0;
            this.audio.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // Detaches the stream held by PlaybackState so it no longer points at this session's
            // storage stream.
            PlaybackState.setStream((CBFSStorageStream) null);
            this.audio.releaseSurface(this.audio.surfaceView);
            // Each timer is cancelled, purged and set to null, so the null checks skip any already
            // cleared and no field keeps a cancelled timer.
            if (this.audio.autoHideTimer != null) {
                this.audio.autoHideTimer.cancel();
                this.audio.autoHideTimer.purge();
                this.audio.autoHideTimer = null;
            }
            if (this.audio.progressTimer != null) {
                this.audio.progressTimer.cancel();
                this.audio.progressTimer.purge();
                this.audio.progressTimer = null;
            }
            if (this.audio.bufferTimer != null) {
                this.audio.bufferTimer.cancel();
                this.audio.bufferTimer.purge();
                this.audio.bufferTimer = null;
            }
            if (this.audio.updateTimer != null) {
                this.audio.updateTimer.cancel();
                this.audio.updateTimer.purge();
                this.audio.updateTimer = null;
            }
            if (this.audio.hideTimer != null) {
                this.audio.hideTimer.cancel();
                this.audio.hideTimer.purge();
                this.audio.hideTimer = null;
            }
            // Session fields go back to their starting values: autoPlay and canResume true,
            // counts, positions and ratios 0, ids and text null, createdDate a new timestamp.
            this.audio.autoPlay = true;
            this.audio.canResume = true;
            this.audio.segmentCount = 0;
            this.audio.averageSpeed2 = 0.0;
            this.audio.lastPlayPosition = 0;
            this.audio.episodeId = null;
            this.audio.lastRecordCount = 0;
            this.audio.createdDate = new Date();
            this.audio.endPositionMs = 0;
            this.audio.lastSeekTime = 0;
            this.audio.resetTime = 0;
            this.audio.courseId2 = 0;
            this.audio.errorMessage2 = null;
            this.audio.audioTitle = null;
            this.audio.isLive = false;
            this.audio.pendingOffset = 0;
            this.audio.startTime = 0;
            this.audio.bufferRatio = 0.0;
            this.audio.sessionToken = null;
            this.audio.lastSeekPos = 0;
            this.audio.bufferStartTime = 0;
            this.audio.progressFraction = 0.0;
            this.audio.elapsedTime = 0;
            this.audio.bufferedMs = 0;
            this.audio.progressRatio = 0.0;
            this.audio.createdDate = new Date();
            this.audio.bytesDownloaded = 0;
            this.audio.endPositionMs = 0;
            this.audio.lastSeekTime = 0;
            this.audio.resetTime = 0;
            this.audio.courseId2 = 0;
            this.audio.errorMessage2 = null;
            this.audio.audioTitle = null;
            this.audio.isLive = false;
            this.audio.pendingOffset = 0;
            this.audio.startTime = 0;
            this.audio.bufferRatio = 0.0;
            this.audio.sessionToken = null;
            this.audio.lastSeekPos = 0;
            this.audio.bufferStartTime = 0;
            this.audio.progressFraction = 0.0;
            this.audio.cacheTime = 0;
            this.audio.subtitleText = null;
            this.audio.progressRatio = 0.0;
            this.audio.createdDate = new Date();
            this.audio.bytesDownloaded = 0;
            // Further state is reset through resetState before totalTime and displayTitle are
            // cleared.
            this.audio.resetState();
            this.audio.totalTime = 0.0;
            this.audio.displayTitle = "";
            // The timer teardown repeats after resetState, cancelling whichever timer fields are
            // non-null at this point.
            if (this.audio.autoHideTimer != null) {
                this.audio.autoHideTimer.cancel();
                this.audio.autoHideTimer.purge();
                this.audio.autoHideTimer = null;
            }
            if (this.audio.progressTimer != null) {
                this.audio.progressTimer.cancel();
                this.audio.progressTimer.purge();
                this.audio.progressTimer = null;
            }
            if (this.audio.bufferTimer != null) {
                this.audio.bufferTimer.cancel();
                this.audio.bufferTimer.purge();
                this.audio.bufferTimer = null;
            }
            if (this.audio.updateTimer != null) {
                this.audio.updateTimer.cancel();
                this.audio.updateTimer.purge();
                this.audio.updateTimer = null;
            }
            if (this.audio.hideTimer != null) {
                this.audio.hideTimer.cancel();
                this.audio.hideTimer.purge();
                this.audio.hideTimer = null;
            }
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
            // task; finish then closes this screen either way.
            Intent intent = new Intent(this.audio.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.audio.startActivity(intent);
            this.audio.finish();
        } catch (Exception e)
        {
            // A failure in any step skips everything after it, so the screen may stay open with
            // part of its state already cleared.
            e.printStackTrace();
        }
    }

    AudioResetClickListener(NewRioActivity_Audio audio)
    {
        this.audio = audio;
    }
}
