/*
 * Click handler that skips the audio player forward by maxWaitMillis from the tracked
 * currentWaitMillis, seeks there and sets the player to play. The skip happens only while the new
 * position does not pass endMillis. The isFinished flag chooses only the button icon, the play
 * icon when finished and the pause icon otherwise. The bound check and seek are the same in both
 * branches.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.R;

class AudioSkipForwardListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (this.activity.isFinished) {
                this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                // Skip forward only if the new position stays within the end
                if ((int) this.activity.currentWaitMillis + this.activity.maxWaitMillis <= this.activity.endMillis) {
                    // Example: currentWaitMillis 20000 and maxWaitMillis 10000 with endMillis
                    // 25000 give 30000 > 25000, so there is no seek. With endMillis 30000 the sum
                    // equals the end and the seek to 30000 happens.
                    this.activity.currentWaitMillis += this.activity.maxWaitMillis;
                    this.activity.player.seekTo((int) this.activity.currentWaitMillis);
                    this.activity.player.setPlayWhenReady(true);
                    return;
                }
                return;
            }
            this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            this.activity.playButton.setImageResource(R.drawable.ic_pause_24);
            // Same bound check as the finished branch; when it fails, only the icon changes.
            if ((int) this.activity.currentWaitMillis + this.activity.maxWaitMillis <= this.activity.endMillis) {
                this.activity.currentWaitMillis += this.activity.maxWaitMillis;
                this.activity.player.seekTo((int) this.activity.currentWaitMillis);
                this.activity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioSkipForwardListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }
}
