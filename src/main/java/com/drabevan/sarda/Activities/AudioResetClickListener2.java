/*
 * Click handler that tears down the audio screen and returns to MainActivity. It saves resume
 * state, clears the message, cancels the host's five timers, saves progress and segments, stops
 * and releases the player, and resets the shared playback state. It then removes one preference
 * entry, sweeps the timers again, starts MainActivity and finishes the host. Every step shares one
 * try block, so an exception part way through skips all remaining steps and is only printed.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.media.PlaybackState;

import cbfsstorage.CBFSStorageStream;

// Reset / clear button
class AudioResetClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio host;

    AudioResetClickListener2(NewRioActivity_Audio audio) {
        this.host = audio;
    }

    @Override
    public void onClick(View v) {
        try {
            // Save resume state then perform a full reset
            this.host.saveResumeState();
            this.host.messageText.setText("");
            this.host.pendingMessage = null;
            // Cancel all running timers before reset
            if (this.host.autoHideTimer != null) {
                // Each timer is cancelled, purged of its cancelled tasks and set to null, so any
                // later null check treats it as gone.
                this.host.autoHideTimer.cancel();
                this.host.autoHideTimer.purge();
                this.host.autoHideTimer = null;
            }
            if (this.host.progressTimer != null) {
                this.host.progressTimer.cancel();
                this.host.progressTimer.purge();
                this.host.progressTimer = null;
            }
            if (this.host.bufferTimer != null) {
                this.host.bufferTimer.cancel();
                this.host.bufferTimer.purge();
                this.host.bufferTimer = null;
            }
            if (this.host.updateTimer != null) {
                this.host.updateTimer.cancel();
                this.host.updateTimer.purge();
                this.host.updateTimer = null;
            }
            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer.purge();
                this.host.hideTimer = null;
            }
            // Reset player and clear SharedPreferences entry for this stream
            this.host.saveProgress();
            this.host.saveSegments();
            this.host.player.stop();
            this.host.player.release();
            this.host.player.seekTo(0L);
            // playbackState is static, so it outlives this activity instance and must be reset
            // through the class.
            NewRioActivity_Audio.playbackState = 0;
            PlaybackState.setStream((CBFSStorageStream) null);
            this.host.prefsEditor.remove(RawDataKeys.resolve(""));
            // commit writes the removal synchronously, so it is stored before navigation starts
            // below.
            this.host.prefsEditor.commit();
            // Cancel all timers again
            if (this.host.autoHideTimer != null) {
                // The first pass nulled every field it cancelled, so these blocks only act on a
                // timer that was assigned again after that pass.
                this.host.autoHideTimer.cancel();
                this.host.autoHideTimer.purge();
                this.host.autoHideTimer = null;
            }
            if (this.host.progressTimer != null) {
                this.host.progressTimer.cancel();
                this.host.progressTimer.purge();
                this.host.progressTimer = null;
            }
            if (this.host.bufferTimer != null) {
                this.host.bufferTimer.cancel();
                this.host.bufferTimer.purge();
                this.host.bufferTimer = null;
            }
            if (this.host.updateTimer != null) {
                this.host.updateTimer.cancel();
                this.host.updateTimer.purge();
                this.host.updateTimer = null;
            }
            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer.purge();
                this.host.hideTimer = null;
            }
            // Navigate back to MainActivity (clear top)
            Intent intent = new Intent(this.host.getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the
            // task, and finish then removes this screen too.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.host.startActivity(intent);
            this.host.finish();
        } catch (Exception e) {
            // On failure the user stays on this screen with whatever steps ran before the
            // exception.
            e.printStackTrace();
        }
    }
}
