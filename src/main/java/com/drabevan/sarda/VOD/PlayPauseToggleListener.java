/*
 * Toggles playback on the host activity and keeps its timers in step with it. Resuming swaps in
 * the pause icon, seeks to the position saved at pause, resumes the player and restarts the five
 * timers. Pausing stops the player, saves its position, cancels and nulls each timer so the start
 * methods can create them again, then records the view and saves stats. The host's paused flag
 * picks the branch and each branch flips it.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseToggleListener implements View.OnClickListener {
    final LiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        try {
            if (host.paused) {
                // While paused, a set playable flag makes the click do nothing.
                if (host.playable) {
                    return;
                }
                host.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                host.player.seekTo(host.lastPosition);
                host.player.setPlayWhenReady(true);
                host.paused = false;
                host.startStreamTimer();
                host.startViewTimer();
                host.startWatchTimer();
                host.startSaveTimer();
                host.startValidationTimer();
            } else {
                host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                host.player.setPlayWhenReady(false);
                // Read after setPlayWhenReady(false) so the stored position is where playback
                // stopped; the resume branch seeks back to it.
                host.lastPosition = host.player.getCurrentPosition();
                host.paused = true;
                if (host.streamTimer != null) {
                    host.streamTimer.cancel();
                    host.streamTimer = null;
                }
                if (host.viewTimer != null) {
                    host.viewTimer.cancel();
                    host.viewTimer = null;
                }
                if (host.watchTimer != null) {
                    host.watchTimer.cancel();
                    host.watchTimer = null;
                }
                if (host.saveTimer != null) {
                    host.saveTimer.cancel();
                    host.saveTimer = null;
                }
                if (host.validationTimer != null) {
                    host.validationTimer.cancel();
                    host.validationTimer = null;
                }
                host.recordView();
                host.saveStats();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseToggleListener(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
