/*
 * Broadcast receiver that reacts to one action by showing a short toast with a string extra.
 * Depending on which pattern that extra matches, it may pause the audio activity's player. Pausing
 * records whether the player was set to play, switches the button to its play icon, halts
 * playback, saves the position and cancels the activity's five timers. The same steps appear in
 * AudioPlayPauseListener, which also saves progress and history. Every exception, including a
 * missing action or extra, is printed and dropped, so onReceive never throws.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;
import com.drabevan.sarda.media.PaddedCipher;

import java.util.Objects;

class AudioEventReceiver extends BroadcastReceiver {
    final NewRioActivity_Audio_Local activity;

    AudioEventReceiver(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // A broadcast with no action throws NullPointerException here, and the outer catch
            // absorbs it, so such a broadcast is ignored.
            Objects.requireNonNull(action);
            // The action comparison ignores case; any other action falls straight through and
            // nothing happens.
            if (action.equalsIgnoreCase(CountryCodeKeys.getKey(""))) {
                // The extra is read under a PaddedCipher key. If it is absent and the toast does
                // not fail first, stringExtra.matches throws NullPointerException, which the outer
                // catch absorbs.
                String stringExtra = intent.getStringExtra(PaddedCipher.getKey(""));
                Toast.makeText(context, stringExtra, Toast.LENGTH_SHORT).show();
                assert stringExtra != null;
                // matches treats the key as a regular expression that must match the whole extra,
                // not just part of it. A match here ends handling with nothing paused.
                if (stringExtra.matches(CountryCodeKeys.getKey(""))) {
                    return;
                }
                // Second early exit, using a PaddedCipher key as the pattern.
                if (stringExtra.matches(PaddedCipher.getKey(""))) {
                    return;
                }
                if (stringExtra.matches(CountryCodeKeys.getKey(""))) {
                    // Pause playback and stop all running timers
                    NewRioActivity_Audio_Local.wasPlaying = this.activity.player.getPlayWhenReady();
                    // Only a player set to play is paused; if it was already paused, wasPlaying is
                    // stored as false and nothing else changes.
                    if (NewRioActivity_Audio_Local.wasPlaying) {
                        this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        this.activity.player.setPlayWhenReady(false);
                        // Read after setPlayWhenReady(false), so savedPosition is the position at
                        // the moment playback was halted.
                        this.activity.savedPosition = this.activity.player.getCurrentPosition();
                        this.activity.isActive = true;
                        // Each timer is cancelled and then nulled. A cancelled java.util.Timer
                        // cannot schedule again, so a later start needs a new one, and the null
                        // checks let this step run when a timer was never started.
                        if (this.activity.playbackTimer != null) {
                            this.activity.playbackTimer.cancel();
                            this.activity.playbackTimer = null;
                        }
                        if (this.activity.seekTimer != null) {
                            this.activity.seekTimer.cancel();
                            this.activity.seekTimer = null;
                        }
                        if (this.activity.hideTimer != null) {
                            this.activity.hideTimer.cancel();
                            this.activity.hideTimer = null;
                        }
                        if (this.activity.autoSaveTimer != null) {
                            this.activity.autoSaveTimer.cancel();
                            this.activity.autoSaveTimer = null;
                        }
                        if (this.activity.positionTimer != null) {
                            this.activity.positionTimer.cancel();
                            this.activity.positionTimer = null;
                        }
                        // A long toast with a PaddedCipher text is shown only on this pause
                        // branch.
                        Toast.makeText(this.activity.getApplicationContext(), PaddedCipher.getKey(""), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Catching here keeps any failure from escaping the broadcast dispatch.
            e.printStackTrace();
        }
    }
}
