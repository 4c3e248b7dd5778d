/*
 * Handles the play tap on the local audio player by deciding whether playback is allowed, then
 * either starting from the given position or tearing the session down. The decision depends on the
 * activity's lastPosition mode: mode 1 compares a long saved in preferences with durationMs, and
 * mode 2 asks the database for episodes. Every denial path shows a message, resets the player only
 * when it is not set to play, and switches the UI to the ad container. The activity's custom
 * dialog is dismissed at the end.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.widget.Toast;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.KeyTexts;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;
import com.drabevan.sarda.media.PlaybackState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayClickListener implements View.OnClickListener {
    /**
     * Activity whose player, timers, preferences and views this listener reads and changes
     * directly.
     */
    final NewRioActivity_Audio_Local activity;
    /**
     * Position passed to playFromPosition when the check passes; it is fixed when the listener is
     * created.
     */
    final long position;

    @Override
    public void onClick(View view) {
        try {
            // Mode 1 takes permission from a value saved in preferences, read with a default of 0
            // so an absent entry counts the same as a stored 0.
            if (activity.lastPosition == 1L) {
                long savedPosition = activity.prefs.getLong(
                        PrefKeysB.decode(""), 0L);

                // A saved value of 0 goes to the outer else below, which denies play the same way
                // but removes a different preference key.
                if (savedPosition != 0L) {
                    // Play is allowed only when the saved value equals durationMs exactly; for
                    // example saved 5000 with durationMs 5000 passes, while saved 3000 goes to the
                    // denial path.
                    boolean isComplete = (savedPosition == activity.durationMs);

                    if (isComplete) {
                        // Even when allowed, playback starts only for speedIndex 3 or 0; any other
                        // index does nothing here and shows no message, so the tap only closes the
                        // dialog.
                        if (activity.speedIndex == 3 || activity.speedIndex == 0) {
                            activity.playFromPosition(position);
                        }
                    } else {
                        FancyToast.makeText(activity.getApplicationContext(),
                                activity.resources.getString(
                                        R.string.MainActivity_Do_not_have_permission_play),
                                Toast.LENGTH_LONG, FancyToast.INFO, true).show();

                        // The full reset below runs only when the player is not set to play, so a
                        // playing session keeps its player while the UI still switches to the ad
                        // view.
                        NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Audio_Local.wasPlaying) {
                            // Progress and watch history are saved first, before the player is
                            // stopped or released.
                            activity.saveProgress();
                            activity.saveWatchHistory();
                            activity.titleText.setText("");
                            // commit writes synchronously, so the key is already gone when
                            // initPlayer rebuilds the player.
                            activity.prefsEditor.remove(
                                    KeyTexts.decode(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0L);
                            NewRioActivity_Audio_Local.playerState = 0;
                            activity.playButton.setBackgroundResource(
                                    R.drawable.button_bg_round);
                            activity.playButton.setImageResource(
                                    R.drawable.ic_new_video_40);
                            // The shared stream in PlaybackState is cleared before the surface
                            // view is attached again.
                            PlaybackState.setInputStream((CBFSStorageStream) null);
                            activity.attachPlayer(activity.surfaceView);
                            // Each of the five timers is cancelled, purged and set to null only if
                            // present, so the reset also works when some timers were never
                            // started; nulling leaves them absent for later null checks.
                            if (activity.playbackTimer != null) {
                                activity.playbackTimer.cancel();
                                activity.playbackTimer.purge();
                                activity.playbackTimer = null;
                            }
                            if (activity.seekTimer != null) {
                                activity.seekTimer.cancel();
                                activity.seekTimer.purge();
                                activity.seekTimer = null;
                            }
                            if (activity.hideTimer != null) {
                                activity.hideTimer.cancel();
                                activity.hideTimer.purge();
                                activity.hideTimer = null;
                            }
                            if (activity.autoSaveTimer != null) {
                                activity.autoSaveTimer.cancel();
                                activity.autoSaveTimer.purge();
                                activity.autoSaveTimer = null;
                            }
                            if (activity.positionTimer != null) {
                                activity.positionTimer.cancel();
                                activity.positionTimer.purge();
                                activity.positionTimer = null;
                            }
                            activity.isActive = true;
                            activity.isFinished = true;
                            // The player is rebuilt last, after the old player, the stream and all
                            // timers have been cleared and both flags have been set.
                            activity.initPlayer();
                        }
                        // These UI changes run whether or not the reset above ran: the play button
                        // icon is restored, the ad container is shown and the controls and bottom
                        // layouts are hidden.
                        activity.playButton.setBackgroundResource(
                                R.drawable.button_bg_round);
                        activity.playButton.setImageResource(
                                R.drawable.ic_new_video_40);
                        NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                        // The denial text appears twice, once as the toast above and once through
                        // showMessage.
                        activity.showMessage(activity.resources.getString(
                                R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // A saved value of 0 or an absent entry gets the same denial handling as the
                    // mismatch case, except that the removed key comes from PrefKeysB, the helper
                    // used to read the saved value.
                    FancyToast.makeText(activity.getApplicationContext(),
                            activity.resources.getString(
                                    R.string.MainActivity_Do_not_have_permission_play),
                            Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio_Local.wasPlaying) {
                        activity.saveProgress();
                        activity.saveWatchHistory();
                        activity.titleText.setText("");
                        activity.prefsEditor.remove(
                                PrefKeysB.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);
                        NewRioActivity_Audio_Local.playerState = 0;
                        activity.playButton.setBackgroundResource(
                                R.drawable.button_bg_round);
                        activity.playButton.setImageResource(
                                R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream((CBFSStorageStream) null);
                        activity.attachPlayer(activity.surfaceView);
                        if (activity.playbackTimer != null) {
                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;
                        }
                        if (activity.seekTimer != null) {
                            activity.seekTimer.cancel();
                            activity.seekTimer.purge();
                            activity.seekTimer = null;
                        }
                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        if (activity.autoSaveTimer != null) {
                            activity.autoSaveTimer.cancel();
                            activity.autoSaveTimer.purge();
                            activity.autoSaveTimer = null;
                        }
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        activity.isActive = true;
                        activity.isFinished = true;
                        activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(
                            R.drawable.button_bg_round);
                    activity.playButton.setImageResource(
                            R.drawable.ic_new_video_40);
                    NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                    activity.showMessage(activity.resources.getString(
                            R.string.MainActivity_Do_not_have_permission_play));
                }
            }

            // Mode 2 takes permission from the database; this is a separate if, not an else, and
            // is checked after the mode 1 block.
            if (activity.lastPosition == 2L) {
                // The result is stored on the activity as episodes; an empty array means play is
                // denied.
                activity.episodes = activity.database.queryEpisodes(
                        activity.durationMs, activity.lastSyncTime);

                if (activity.episodes.length != 0) {
                    // The same speed rule as mode 1 applies: only index 3 or 0 starts playback.
                    if (activity.speedIndex == 3 || activity.speedIndex == 0) {
                        activity.playFromPosition(position);
                    }
                } else {
                    // Denial handling here is identical to the mode 1 mismatch case, including
                    // removal of the KeyTexts key.
                    FancyToast.makeText(activity.getApplicationContext(),
                            activity.resources.getString(
                                    R.string.MainActivity_Do_not_have_permission_play),
                            Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio_Local.wasPlaying) {
                        activity.saveProgress();
                        activity.saveWatchHistory();
                        activity.titleText.setText("");
                        activity.prefsEditor.remove(
                                KeyTexts.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);
                        NewRioActivity_Audio_Local.playerState = 0;
                        activity.playButton.setBackgroundResource(
                                R.drawable.button_bg_round);
                        activity.playButton.setImageResource(
                                R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream((CBFSStorageStream) null);
                        activity.attachPlayer(activity.surfaceView);
                        if (activity.playbackTimer != null) {
                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;
                        }
                        if (activity.seekTimer != null) {
                            activity.seekTimer.cancel();
                            activity.seekTimer.purge();
                            activity.seekTimer = null;
                        }
                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        if (activity.autoSaveTimer != null) {
                            activity.autoSaveTimer.cancel();
                            activity.autoSaveTimer.purge();
                            activity.autoSaveTimer = null;
                        }
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        activity.isActive = true;
                        activity.isFinished = true;
                        activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(
                            R.drawable.button_bg_round);
                    activity.playButton.setImageResource(
                            R.drawable.ic_new_video_40);
                    NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                    activity.showMessage(activity.resources.getString(
                            R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            // Exceptions from the checks and resets are only printed; the inner return, which
            // skips the dialog dismissal, is reached only if printing itself throws.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        // A lastPosition other than 1 or 2 comes straight here, so the tap only closes the dialog;
        // the dismissal is guarded on its own so a failure cannot escape onClick.
        try {
            activity.customDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayClickListener(NewRioActivity_Audio_Local activity, long position) {
        this.activity = activity;
        this.position = position;
    }
}
