/*
 * Handles ExoPlayer callbacks for the host. The ended state tears playback down and returns to the
 * main screen. The ready state sets up the duration display and position updates and closes the
 * wait dialogs. Errors close those dialogs, show the message, and either reset the playback state
 * or save the position. Track and size changes are ignored.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;

/**
 * ExoPlayer listener that handles playback end, readiness and errors.
 */
class PlayerEventListener implements Player.Listener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    PlayerEventListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPlaybackStateChanged(@Player.State int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            try {
                host.getIntent().removeExtra(ModuleRepository.key(""));
                host.releasePlayer();
                host.resetPlaybackState();

                // Each timer is nulled after cancelling, and the null checks let a repeated ended
                // state pass without touching a null timer.
                if (host.hideTimer != null) {
                    host.hideTimer.cancel();
                    host.hideTimer.purge();
                    host.hideTimer = null;
                }

                if (host.updateTimer != null) {
                    host.updateTimer.cancel();
                    host.updateTimer = null;
                }
                host.returnToMainScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The ended branch falls through to here, so every state except ready returns at this
        // point.
        if (playbackState != Player.STATE_READY) {
            return;
        }

        try {
            host.resizeVideoSurface();

            host.seekTarget = host.player.getDuration();
            // A retryCount of 0 marks the first ready event. The seek bar maximum is set once from
            // the duration, cast from long to int, while later ready events only refresh the
            // duration text.
            if (host.retryCount == 0) {
                host.seekBar.setMax((int) host.seekTarget);
                host.retryCount = 1;
            }

            host.finalTimeText.setText(host.formatElapsed(host.seekTarget));

            host.handler.postDelayed(host.positionUpdater, 100L);

            // These dialogs are not null-checked, so both must exist by the ready state. A null
            // one throws, the exception is printed, and the rest of the block is skipped.
            if (host.loadingDialog.isShowing()) {
                host.loadingDialog.dismiss();
            }
            if (host.retryProgressDialog.isShowing()) {
                host.retryProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public void onPlayerError(PlaybackException e) {
        try {
            if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
                host.loadingDialog.dismiss();
            }
            if (host.retryProgressDialog != null && host.retryProgressDialog.isShowing()) {
                host.retryProgressDialog.dismiss();
            }
            ExoPlaybackException playerError = host.player.getPlayerError();
            if (playerError != null) {
                host.showCancelDialog(playerError.getMessage());
                // An error from falling behind the live window resets the playback state; any
                // other error saves the resume position.
                if (HLSVideoPlayer_OvenMediaRocket_Activity.isBehindLiveWindow(playerError)) {
                    host.resetPlaybackState();
                } else {
                    host.saveResumePosition();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        // While needsReload is set, every discontinuity, such as a seek, saves the resume
        // position.
        if (host.needsReload) {
            host.saveResumePosition();
        }
    }
}
