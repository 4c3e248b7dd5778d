/*
 * Phone call-state listener for the audio player activity. On state 1 (CALL_STATE_RINGING) it
 * records in the shared static wasPlaying whether the player was set to play. Only in that case
 * does it pause, restore the play icon, store the position, set isActive, cancel and clear all
 * five timers, and show a dialog. On state 2 (CALL_STATE_OFFHOOK) it shows a long toast. Every
 * state, including unhandled ones, reaches the superclass call at the end.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.telephony.PhoneStateListener;
import android.widget.Toast;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.R;

class CallStateListener extends PhoneStateListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch(state) {
            case 1:
                NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                if(NewRioActivity_Audio_Local.wasPlaying) {
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    activity.player.setPlayWhenReady(false);
                    // The position is read after play-when-ready is turned off, so savedPosition
                    // holds the point where playback was paused.
                    activity.savedPosition = activity.player.getCurrentPosition();
                    activity.isActive = true;
                    // Each timer is nulled after cancel because a cancelled java.util.Timer
                    // rejects new tasks, so later code must create a fresh one.
                    if(activity.playbackTimer != null) {
                        activity.playbackTimer.cancel();
                        activity.playbackTimer = null;
                    }
                    if(activity.seekTimer != null) {
                        activity.seekTimer.cancel();
                        activity.seekTimer = null;
                    }
                    if(activity.hideTimer != null) {
                        activity.hideTimer.cancel();
                        activity.hideTimer = null;
                    }
                    if(activity.autoSaveTimer != null) {
                        activity.autoSaveTimer.cancel();
                        activity.autoSaveTimer = null;
                    }
                    if(activity.positionTimer != null) {
                        activity.positionTimer.cancel();
                        activity.positionTimer = null;
                    }
                    activity.showResendOtpDialog();
                    break;
                }
                // If nothing was playing when the phone rang, only wasPlaying changes.
                break;
            case 2:
                Toast.makeText(activity.getApplicationContext(), ItemGroup.text(""), Toast.LENGTH_LONG).show();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    CallStateListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
