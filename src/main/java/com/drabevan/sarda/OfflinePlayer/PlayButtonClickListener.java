/*
 * Click handler that checks whether playback may continue and then either plays or tears the
 * player down. lastPosition selects the check: 1 compares a stored long preference with
 * durationMs, and 2 asks the database for episodes matching durationMs and lastSyncTime. Any other
 * value skips both checks. When a check passes, play() runs only if speedIndex is 0 or 3. When it
 * fails, the user gets a toast, the player is reset and rebuilt if it was not set to play, the ad
 * container replaces the controls, and a validation dialog opens. customDialog is dismissed at the
 * end in every case.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper.KeyLookup;
import com.drabevan.sarda.media.PlaybackState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayButtonClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View v) {
        try {
            // The two checks are separate ifs rather than else-if, so lastPosition is read again
            // after the first block has run.
            if(activity.lastPosition == 1L) {
                // A missing preference yields the default 0. That is treated the same as no stored
                // value and leads to the failure path in the else branch.
                long p5 = activity.prefs.getLong(ChangeRecord.prefKey(""), 0);
                if(p5 != 0) {
                    // The check passes only on exact equality. For example, a stored 360000 with
                    // durationMs 360000 passes, while 359999 fails.
                    if(p5 == activity.durationMs) {
                        // When the check passes but speedIndex is neither 0 nor 3, nothing
                        // happens: no play, no toast. Only the customDialog dismissal at the end
                        // runs.
                        if(activity.speedIndex == 3 || activity.speedIndex == 0) {
                            activity.play();
                        }
                    } else {
                        // Failure path for a stored value that is non-zero but differs from
                        // durationMs.
                        FancyToast.makeText(
                            activity.getApplicationContext(),
                            activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                            1, FancyToast.INFO, true
                        ).show();
                        // wasPlaying is a shared static that CallStateListener also writes. Here
                        // it is overwritten with the player's current play-when-ready flag before
                        // being tested.
                        NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                        // Teardown runs only when the player was not set to play. Otherwise only
                        // the icon, layout and dialog steps below run, and playback is not
                        // stopped.
                        if(!NewRioActivity_Audio_Local.wasPlaying) {
                            // Progress and watch history are saved first, before the title is
                            // cleared and the player is stopped and released.
                            activity.saveProgress();
                            activity.saveWatchHistory();
                            activity.titleText.setText("");
                            // This branch removes the key returned by KeyLookup.lookup, while the
                            // no-stored-value branch removes the ChangeRecord key that was read.
                            activity.prefsEditor.remove(KeyLookup.lookup(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0L);
                            // playerState is a static shared across instances and is reset to 0
                            // here.
                            NewRioActivity_Audio_Local.playerState = 0;
                            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                            // The cast gives the null argument the CBFSStorageStream type for
                            // setStream.
                            PlaybackState.setStream((CBFSStorageStream) null);
                            NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);
                            // Each of the five timers is cancelled, purged of its cancelled tasks
                            // and nulled. The null checks let this block run even when some timers
                            // were never created or were already cleared, for example by
                            // CallStateListener.
                            if(activity.playbackTimer != null) {
                                activity.playbackTimer.cancel();
                                activity.playbackTimer.purge();
                                activity.playbackTimer = null;
                            }
                            if(activity.seekTimer != null) {
                                activity.seekTimer.cancel();
                                activity.seekTimer.purge();
                                activity.seekTimer = null;
                            }
                            if(activity.hideTimer != null) {
                                activity.hideTimer.cancel();
                                activity.hideTimer.purge();
                                activity.hideTimer = null;
                            }
                            if(activity.autoSaveTimer != null) {
                                activity.autoSaveTimer.cancel();
                                activity.autoSaveTimer.purge();
                                activity.autoSaveTimer = null;
                            }
                            if(activity.positionTimer != null) {
                                activity.positionTimer.cancel();
                                activity.positionTimer.purge();
                                activity.positionTimer = null;
                            }
                            // isActive and isFinished are both set before initPlayer, which runs
                            // as the last teardown step.
                            activity.isActive = true;
                            activity.isFinished = true;
                            activity.initPlayer();
                        }
                        // From here on, the steps run whether or not teardown happened.
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        // adContainer, controlsLayout and bottomLayout are static fields of the
                        // activity class, so these visibility changes act on whatever views those
                        // fields currently hold.
                        NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                        // The dialog shows the same permission message as the toast above.
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // No stored value (preference absent or 0). The steps match the mismatch path,
                    // except that the preference removed is the ChangeRecord key that was read.
                    FancyToast.makeText(
                        activity.getApplicationContext(),
                        activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                        1, FancyToast.INFO, true
                    ).show();
                    NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                    if(!NewRioActivity_Audio_Local.wasPlaying) {
                        activity.saveProgress();
                        activity.saveWatchHistory();
                        activity.titleText.setText("");
                        activity.prefsEditor.remove(ChangeRecord.prefKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);
                        NewRioActivity_Audio_Local.playerState = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStream((CBFSStorageStream) null);
                        NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);
                        if(activity.playbackTimer != null) {
                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;
                        }
                        if(activity.seekTimer != null) {
                            activity.seekTimer.cancel();
                            activity.seekTimer.purge();
                            activity.seekTimer = null;
                        }
                        if(activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        if(activity.autoSaveTimer != null) {
                            activity.autoSaveTimer.cancel();
                            activity.autoSaveTimer.purge();
                            activity.autoSaveTimer = null;
                        }
                        if(activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        activity.isActive = true;
                        activity.isFinished = true;
                        activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // Second check: it passes when the database returns at least one episode for
            // durationMs and lastSyncTime. The returned array is kept in activity.episodes for
            // later use.
            if(activity.lastPosition == 2L) {
                activity.episodes = activity.database.queryEpisodes(activity.durationMs, activity.lastSyncTime);
                // An empty array takes the failure path. A null result would throw on length and
                // land in the catch, which skips the failure steps entirely.
                if(activity.episodes.length != 0) {
                    // As in the first check, a pass with speedIndex other than 0 or 3 does
                    // nothing.
                    if(activity.speedIndex == 3 || activity.speedIndex == 0) {
                        activity.play();
                    }
                } else {
                    // Failure steps match the first check's mismatch path, including removal of
                    // the KeyLookup key.
                    FancyToast.makeText(
                        activity.getApplicationContext(),
                        activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                        1, FancyToast.INFO, true
                    ).show();
                    NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                    if(!NewRioActivity_Audio_Local.wasPlaying) {
                        activity.saveProgress();
                        activity.saveWatchHistory();
                        activity.titleText.setText("");
                        activity.prefsEditor.remove(KeyLookup.lookup(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);
                        NewRioActivity_Audio_Local.playerState = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStream((CBFSStorageStream) null);
                        NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);
                        if(activity.playbackTimer != null) {
                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;
                        }
                        if(activity.seekTimer != null) {
                            activity.seekTimer.cancel();
                            activity.seekTimer.purge();
                            activity.seekTimer = null;
                        }
                        if(activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        if(activity.autoSaveTimer != null) {
                            activity.autoSaveTimer.cancel();
                            activity.autoSaveTimer.purge();
                            activity.autoSaveTimer = null;
                        }
                        if(activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        activity.isActive = true;
                        activity.isFinished = true;
                        activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // customDialog is dismissed in its own try, so an exception in either check still lets the
        // dialog close.
        try {
            activity.customDialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    PlayButtonClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
