/*
 * Handles a tap on the audio player's seek-back button by moving the owning activity's shared
 * seekOffset back by defaultDuration and seeking the player to the new position. The play button
 * is restyled in both branches, and only the icon chosen depends on the activity's isFinished
 * flag.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.R;

class AudioSeekBackClickListener implements View.OnClickListener {

    AudioSeekBackClickListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        super();
        this.outer = newRioActivity_Audio_Local;
    }

    public void onClick(View view) {
        try {
            if (!this.outer.isFinished) {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_pause_24);
                // The seek happens only if the result stays positive. With seekOffset 12000 and
                // defaultDuration 10000 the player moves to 2000, but with seekOffset 8000 neither
                // the offset nor the player changes. The offset is cast to int before the
                // comparison.
                if (((int) this.outer.seekOffset) - this.outer.defaultDuration > 0) {
                    this.outer.seekOffset -= (long) this.outer.defaultDuration;
                    this.outer.player.seekTo((int) this.outer.seekOffset);
                }
            } else {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) this.outer.seekOffset) - this.outer.defaultDuration > 0) {
                    this.outer.seekOffset -= (long) this.outer.defaultDuration;
                    this.outer.player.seekTo((int) this.outer.seekOffset);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final NewRioActivity_Audio_Local outer;
}
