/*
 * Broadcast receiver that toasts the message carried by a broadcast with the expected action. When
 * the message passes three pattern tests and the activity's player is set to play, it pauses
 * playback, stores the position, cancels the activity's timers and shows a long toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drabevan.sarda.Network.StringDecoder;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;

import java.util.Objects;

class ToastStatusReceiver extends BroadcastReceiver {
    final NewRioActivity_Local activity;

    ToastStatusReceiver(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            // An intent without an action throws here; the catch below swallows it, so such
            // broadcasts are ignored.
            Objects.requireNonNull(intent.getAction());
            if (intent.getAction().equalsIgnoreCase(StringDecoder.decode(""))) {
                String message = intent.getStringExtra(CountryCodeKeys.decode(""));
                // The message is toasted before any pattern check, so each broadcast with the
                // expected action shows it.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                assert message != null;
                // The message must match neither of the first two patterns yet must match the
                // third.
                if (!message.matches(StringDecoder.decode("")) && !message.matches(CountryCodeKeys.decode("")) && message.matches(StringDecoder.decode(""))) {
                    // The static playWhenReady flag is refreshed from the player even when nothing
                    // ends up paused.
                    NewRioActivity_Local.playWhenReady = this.activity.player.getPlayWhenReady();
                    if (NewRioActivity_Local.playWhenReady) {
                        // Pause playback and stop all running timers
                        this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        this.activity.player.setPlayWhenReady(false);
                        // The current position is saved into bytesRead before the timers stop, and
                        // firstLoad is set to true.
                        this.activity.bytesRead = this.activity.player.getCurrentPosition();
                        this.activity.firstLoad = true;
                        // Each timer is cancelled and its field nulled; the null checks skip
                        // timers that were never started or were already stopped.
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
                        Toast.makeText(this.activity.getApplicationContext(), CountryCodeKeys.decode(""), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
