/*
 * Player listener that maps player events onto LiveVideoPlayerActivity state. When playback ends
 * it cancels and nulls five timers, records the view and saves stats, clears the retry handler,
 * removes one intent extra, releases and resets the player, and finishes the activity. When the
 * player becomes ready it fills in the duration, applies the fullscreen or windowed UI chosen by
 * isFullscreen, and closes the loading dialogs. Position jumps made while seeking save the queue
 * position. Errors show the player's message and then either reset state or save the position.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.StatsSummary;

public class LiveVideoPlayerListener implements Player.Listener {

    final LiveVideoPlayerActivity activity;

    public LiveVideoPlayerListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }


    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            // Playback has ended — finish cleanly without showing any toast message
            try {
                // Each timer is nulled after cancel so later null checks see it as stopped.
                if (activity.streamTimer != null) {
                    activity.streamTimer.cancel();
                    activity.streamTimer = null;
                }

                if (activity.viewTimer != null) {
                    activity.viewTimer.cancel();
                    activity.viewTimer = null;
                }

                if (activity.watchTimer != null) {
                    activity.watchTimer.cancel();
                    activity.watchTimer = null;
                }

                if (activity.saveTimer != null) {
                    activity.saveTimer.cancel();
                    activity.saveTimer = null;
                }

                if (activity.validationTimer != null) {
                    activity.validationTimer.cancel();
                    activity.validationTimer = null;
                }

                // The view and stats are saved after the timers stop, so no timer tick runs
                // alongside them, and before releasePlayer tears the player down.
                activity.recordView();
                activity.saveStats();

                // Clears every pending retry callback so none runs after the activity finishes.
                if (activity.retryHandler != null) {
                    activity.retryHandler.removeCallbacksAndMessages(null);
                }

                // Drops one extra from the launching intent, keyed by StatsSummary.decode, before
                // the player is released and the activity finishes.
                activity.getIntent().removeExtra(StatsSummary.decode(""));
                activity.releasePlayer();
                activity.resetPlaybackState();
                activity.finish();
            } catch (Exception ex) {
                // A failure at any step is printed and skips the steps after it, including finish.
                ex.printStackTrace();
            }
        }

        if (state == Player.STATE_READY) {
            try {
                activity.duration = activity.player.getDuration();
                // durationInitialized is a once-only flag. The seek bar max comes from the first
                // ready event, and later ready events, such as those after rebuffering, leave it
                // as it is.
                if (activity.durationInitialized == 0){
                    activity.seekBar.setMax((int) activity.duration);
                    activity.durationInitialized = 1;
                }

                // Unlike the seek bar max, the end-time label is refreshed on every ready event.
                activity.finalTimeText.setText(activity.formatElapsed(activity.duration));
                // Runs surfaceRunnable on timerHandler 100 ms after the player becomes ready.
                activity.timerHandler.postDelayed(activity.surfaceRunnable, 100);

                final boolean wasFull = activity.isFullscreen;
                if (!activity.isFullscreen){
                    // Windowed mode shows the open-fullscreen icon, restores the system bars and
                    // the action bar, and lets fitVideoToAspect size the surface.
                    activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));

                    // Show the system bars again
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                    // Show the action bar if it exists
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().show();
                    }
                    activity.fitVideoToAspect();
                }

                else {
                    activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));

                    // With immersive sticky and both bars hidden, a swipe shows the bars only
                    // briefly and they hide again on their own.
                    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().hide();
                    }
                    // Stretch the video view over the whole screen
                    android.view.ViewGroup.LayoutParams lp = activity.surfaceView.getLayoutParams();
                    // Setting both sides to MATCH_PARENT ignores the video's aspect ratio, unlike
                    // the windowed branch.
                    lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                    // The changed params take effect only after they are set back on the view,
                    // which requests a new layout.
                    activity.surfaceView.setLayoutParams(lp);
                }

                // The null checks cover dialogs that were never created.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Jumps that happen while seeking is false are ignored.
        if (activity.seeking) {
            activity.saveQueuePosition();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // Show the player's error message
            ExoPlaybackException exoError = activity.player.getPlayerError();
            // A null error means the player holds none, and nothing is shown.
            if (exoError != null) {
                activity.showMessageDialog(exoError.getMessage());
                // A behind-live-window error resets playback state; any other error saves the
                // queue position instead.
                if (LiveVideoPlayerActivity.isBehindLiveWindowError(exoError)) {
                    activity.resetPlaybackState();
                }
                else {
                    activity.saveQueuePosition();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
