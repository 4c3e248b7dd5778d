/*
 * Click listener that jumps forward by forwardSkipMs from lastSyncTime and starts playback,
 * provided the new position is within duration. Both branches perform the same seek; they differ
 * only in the icon, which shows pause while playing and the play icon when canResume is true.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

class SkipForwardClickListener implements View.OnClickListener {

    final AntMediaLiveVideoPlayerActivity activity;
    SkipForwardClickListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!activity.canResume) {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // The limit is inclusive, and the icon changes before it is checked. With
                // lastSyncTime 50000, forwardSkipMs 10000 and duration 55000, the target 60000
                // exceeds duration, so the position stays put even though the icon has already
                // changed.
                if ((int) activity.lastSyncTime + activity.forwardSkipMs <= activity.duration) {
                    activity.lastSyncTime = activity.lastSyncTime + activity.forwardSkipMs;
                    activity.player.seekTo((int) activity.lastSyncTime);
                    activity.player.setPlayWhenReady(true);
                }
            } else {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) activity.lastSyncTime + activity.forwardSkipMs <= activity.duration) {
                    activity.lastSyncTime = activity.lastSyncTime + activity.forwardSkipMs;
                    activity.player.seekTo((int) activity.lastSyncTime);
                    activity.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
