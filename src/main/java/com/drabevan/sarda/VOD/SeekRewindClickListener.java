/*
 * Rewinds the host player by rewindSkipMs when the last synced position allows it, and sets the
 * play/pause button's background and icon. The canResume flag only picks the icon: false shows the
 * pause icon; the seek logic is the same in both branches.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

class SeekRewindClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        try {
            if (!host.canResume) {
                host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                host.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // The jump happens only if the result stays above zero: with lastSyncTime 15000
                // and a skip of 10000 it seeks to 5000, while at 8000 nothing moves.
                if ((int) host.lastSyncTime - host.rewindSkipMs > 0) {
                    host.lastSyncTime -= host.rewindSkipMs;
                    host.player.seekTo((int) host.lastSyncTime);
                }
            } else {
                host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) host.lastSyncTime - host.rewindSkipMs > 0) {
                    host.lastSyncTime -= host.rewindSkipMs;
                    host.player.seekTo((int) host.lastSyncTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SeekRewindClickListener(AntMediaLiveVideoPlayerActivity host) {
        this.host = host;
    }
}
