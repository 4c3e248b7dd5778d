/*
 * Pauses audio playback when a call comes in and reacts to an answered call, with
 * PhoneStateListener delivering each call-state change to onCallStateChanged. On ringing it saves
 * the player's state into the activity, stops the activity's timers and calls pausePlayback. On
 * off-hook it adjusts resumeDelay and shows a long toast.
 */
package com.drabevan.sarda.Activities;

import android.telephony.PhoneStateListener;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ServerConfig;

class CallStateListener extends PhoneStateListener {

    /**
     * Activity whose player, buttons, timers and resume fields this listener reads and changes
     * directly.
     */
    final NewRioActivity_Audio activity;

    CallStateListener(NewRioActivity_Audio activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // State 1 is TelephonyManager.CALL_STATE_RINGING and state 2 is CALL_STATE_OFFHOOK; idle
        // (0) only reaches the super call.
        if (state == 1) {
            // Stored in the activity's static flag, so the pause steps below run only if playback
            // was active when the phone started ringing.
            NewRioActivity_Audio.wasPlaying = this.activity.player.getPlayWhenReady();
            if (NewRioActivity_Audio.wasPlaying) {
                this.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                this.activity.player.setPlayWhenReady(false);
                // Position is read after setPlayWhenReady(false), so it is taken once playback has
                // been asked to stop.
                this.activity.resumePosition = this.activity.player.getCurrentPosition();
                this.activity.autoPlay = true;
                // Each timer is cancelled, purged of its cancelled tasks and set to null, so no
                // scheduled task keeps updating the UI during the call and later null checks skip
                // it.
                if (this.activity.autoHideTimer != null) {
                    this.activity.autoHideTimer.cancel();
                    this.activity.autoHideTimer.purge();
                    this.activity.autoHideTimer = null;
                }
                if (this.activity.progressTimer != null) {
                    this.activity.progressTimer.cancel();
                    this.activity.progressTimer.purge();
                    this.activity.progressTimer = null;
                }
                if (this.activity.bufferTimer != null) {
                    this.activity.bufferTimer.cancel();
                    this.activity.bufferTimer.purge();
                    this.activity.bufferTimer = null;
                }
                if (this.activity.updateTimer != null) {
                    this.activity.updateTimer.cancel();
                    this.activity.updateTimer.purge();
                    this.activity.updateTimer = null;
                }
                if (this.activity.hideTimer != null) {
                    this.activity.hideTimer.cancel();
                    this.activity.hideTimer.purge();
                    this.activity.hideTimer = null;
                }
                // Called last, after the player state is saved and every timer is stopped.
                this.activity.pausePlayback();
            }
        } else if (state == 2) {
            // On off-hook, resumeDelay drops by one and a long toast shows a configured message.
            this.activity.resumeDelay--;
            Toast.makeText(this.activity.getApplicationContext(), ServerConfig.getKey(""), Toast.LENGTH_LONG).show();
        }
        // The parent handler still runs for every state, including the ones ignored above.
        super.onCallStateChanged(state, incomingNumber);
    }
}
