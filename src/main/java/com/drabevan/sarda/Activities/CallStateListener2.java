/*
 * Pauses NewRioActivity's player when the phone starts ringing, and reacts to the off-hook state.
 * On ringing, it stores whether playback was running in the static wasPlaying. If it was, it
 * pauses, saves the position, cancels the activity's timers and shows a dialog. Off-hook lowers
 * resumeDelay and shows a toast, and every state is then passed to the superclass.
 */
package com.drabevan.sarda.Activities;

import android.telephony.PhoneStateListener;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.TextLookup;

class CallStateListener2 extends PhoneStateListener {
    final NewRioActivity rioActivity;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // 1 = ringing, 2 = off-hook
        if (state != 1) {
            if (state == 2) {
                // Each off-hook event lowers resumeDelay by one, so repeated events keep
                // decrementing it.
                rioActivity.resumeDelay--;
                Toast.makeText(rioActivity.getApplicationContext(), TextLookup.lookup(""), Toast.LENGTH_LONG).show();
            }
        } else {
            // wasPlaying is static, so each ring overwrites it, with false when nothing was
            // playing, and all instances see the same value.
            NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
            if (NewRioActivity.wasPlaying) {
                rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                rioActivity.player.setPlayWhenReady(false);
                rioActivity.resumePosition = rioActivity.player.getCurrentPosition();
                rioActivity.autoPlay = true;
                // Each timer is cancelled, purged and nulled so no task scheduled on it runs after
                // the pause, and the null checks skip timers that were never started.
                if (rioActivity.progressTimer != null) {
                    rioActivity.progressTimer.cancel();
                    rioActivity.progressTimer.purge();
                    rioActivity.progressTimer = null;
                }
                if (rioActivity.autoHideTimer != null) {
                    rioActivity.autoHideTimer.cancel();
                    rioActivity.autoHideTimer.purge();
                    rioActivity.autoHideTimer = null;
                }
                if (rioActivity.updateTimer != null) {
                    rioActivity.updateTimer.cancel();
                    rioActivity.updateTimer.purge();
                    rioActivity.updateTimer = null;
                }
                if (rioActivity.bufferTimer != null) {
                    rioActivity.bufferTimer.cancel();
                    rioActivity.bufferTimer.purge();
                    rioActivity.bufferTimer = null;
                }
                if (rioActivity.hideTimer != null) {
                    rioActivity.hideTimer.cancel();
                    rioActivity.hideTimer.purge();
                    rioActivity.hideTimer = null;
                }
                rioActivity.showResendOtpDialog();
            }
        }
        // The superclass handler runs after the custom handling, for every state.
        super.onCallStateChanged(state, incomingNumber);
    }

    CallStateListener2(NewRioActivity rioActivity) {
        super();
        this.rioActivity = rioActivity;
    }
}
