/*
 * Handles taps on the local video activity's play/pause button. It first copies the player's
 * play-when-ready flag into the shared static field. If the player is playing, it switches the
 * button to the play icon, pauses, stores the position in bytesRead, sets firstLoad, cancels and
 * clears the five timers, and then calls saveRecord and refreshState. Only the pausing path is
 * handled here. When the player is not playing, only the shouldRetry check runs, and it decides
 * whether the query dialog appears.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseClickListener2 implements View.OnClickListener {

    PlayPauseClickListener2(NewRioActivity_Local newRioActivity_Local) {
        super();
        this.outer = newRioActivity_Local;
    }

    public void onClick(View view) {
        try {
            NewRioActivity_Local.playWhenReady = this.outer.player.getPlayWhenReady();
            if (NewRioActivity_Local.playWhenReady) {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                this.outer.player.setPlayWhenReady(false);
                this.outer.bytesRead = this.outer.player.getCurrentPosition();
                this.outer.firstLoad = true;
                if (this.outer.hideTimer != null) {
                    this.outer.hideTimer.cancel();
                    this.outer.hideTimer = null;
                }

                if (this.outer.positionTimer != null) {
                    this.outer.positionTimer.cancel();
                    this.outer.positionTimer = null;
                }

                if (this.outer.hideTimer2 != null) {
                    this.outer.hideTimer2.cancel();
                    this.outer.hideTimer2 = null;
                }

                if (this.outer.heartbeatTimer != null) {
                    this.outer.heartbeatTimer.cancel();
                    this.outer.heartbeatTimer = null;
                }

                if (this.outer.bufferTimer != null) {
                    this.outer.bufferTimer.cancel();
                    this.outer.bufferTimer = null;
                }

                // saveRecord runs after the position is stored and the timers are stopped, so it
                // sees the paused state. refreshState follows it.
                this.outer.saveRecord();
                this.outer.refreshState();
            }
            // This check runs on every tap, whether or not the player was paused above.
            if (this.outer.shouldRetry()) {
                this.outer.showQueryDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final NewRioActivity_Local outer;
}
