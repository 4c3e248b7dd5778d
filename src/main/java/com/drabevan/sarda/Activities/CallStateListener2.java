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
                rioActivity.pendingCount--;
                Toast.makeText(rioActivity.getApplicationContext(), TextLookup.lookup(""), 1).show();
            }
        } else {
            NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
            if (NewRioActivity.wasPlaying) {
                rioActivity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                rioActivity.player.setPlayWhenReady(false);
                rioActivity.savedPosition = rioActivity.player.getCurrentPosition();
                rioActivity.enabled = true;
                if (rioActivity.progressTimer != null) {
                    rioActivity.progressTimer.cancel();
                    rioActivity.progressTimer.purge();
                    rioActivity.progressTimer = null;
                }
                if (rioActivity.backgroundTimer != null) {
                    rioActivity.backgroundTimer.cancel();
                    rioActivity.backgroundTimer.purge();
                    rioActivity.backgroundTimer = null;
                }
                if (rioActivity.clockTimer != null) {
                    rioActivity.clockTimer.cancel();
                    rioActivity.clockTimer.purge();
                    rioActivity.clockTimer = null;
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
        super.onCallStateChanged(state, incomingNumber);
    }

    CallStateListener2(NewRioActivity rioActivity) {
        super();
        this.rioActivity = rioActivity;
    }
}
