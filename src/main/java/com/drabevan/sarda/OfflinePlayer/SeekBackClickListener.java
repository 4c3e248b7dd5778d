/*
 * Handles the local video activity's seek-back button by stepping the activity's elapsed position
 * back by reconnectTimeout and seeking the player there. The play button icon is chosen by the
 * canResume flag: a pause icon when it is false and the play icon when it is true.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.R;

class SeekBackClickListener implements View.OnClickListener {

	SeekBackClickListener(NewRioActivity_Local newRioActivity_Local) {
        super();
        this.outer = newRioActivity_Local;
    }

    public void onClick(View view) {
        try {
            if (!this.outer.canResume) {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_pause_24);
                // The seek happens only if the new position stays above zero. Elapsed 30000 with
                // reconnectTimeout 10000 seeks to 20000, while elapsed 10000 leaves both the
                // position and the player unchanged.
                if (((int) this.outer.elapsed) - this.outer.reconnectTimeout > 0) {
                    this.outer.elapsed -= (long) this.outer.reconnectTimeout;
                    this.outer.player.seekTo((int) this.outer.elapsed);
                }
            } else {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) this.outer.elapsed) - this.outer.reconnectTimeout > 0) {
                    this.outer.elapsed -= (long) this.outer.reconnectTimeout;
                    this.outer.player.seekTo((int) this.outer.elapsed);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final NewRioActivity_Local outer;
}
