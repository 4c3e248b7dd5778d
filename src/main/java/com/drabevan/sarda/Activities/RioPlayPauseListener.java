/*
 * Click handler that sets the play/pause icon from canResume and, either way, steps playback
 * forward by forwardStepMs while the new position stays within fileSize, then starts playing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

// Play/pause button
class RioPlayPauseListener implements View.OnClickListener {
    final NewRioActivity host;

    RioPlayPauseListener(NewRioActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!this.host.canResume) {
                // Switch to "pause" graphic icon and seek forward in media
                this.host.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Example: delayMs 10000, forwardStepMs 5000 and fileSize 12000 give 15000 >
                // 12000, so only the icon changes.
                if ((int) this.host.delayMs + this.host.forwardStepMs <= this.host.fileSize) {
                    this.host.delayMs += (long) this.host.forwardStepMs;
                    // delayMs holds the target position and is updated before the seek, so
                    // repeated clicks add up.
                    this.host.player.seekTo((int) this.host.delayMs);
                    this.host.player.setPlayWhenReady(true);
                }
            } else {
                // Switch to "play" graphic icon and skip ahead in media
                this.host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) this.host.delayMs + this.host.forwardStepMs <= this.host.fileSize) {
                    this.host.delayMs += (long) this.host.forwardStepMs;
                    this.host.player.seekTo((int) this.host.delayMs);
                    this.host.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
