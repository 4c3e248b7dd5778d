/*
 * Click handler that decides whether an item may be played, going by the activity's elapsedTime
 * mode. In mode 1 it compares a long stored in preferences with the account id, and in mode 2 it
 * looks up bookmarks for the account and courseId2. When allowed, and orientationMode is 0 or 3,
 * it calls startPlayback with the item id given at construction. When refused, it shows a toast,
 * tears the player down if it was not set to play, and shows a validation dialog. The notice
 * dialog is then dismissed even when the check throws an exception.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.PlaybackKeys;
import com.drabevan.sarda.Models.SessionKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayPermissionClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    /**
     * Item id captured at construction and handed to startPlayback only when the check passes.
     */
    final long itemId;

    @Override
    public void onClick(View v) {
        //Check whether the user has permission to play the item
        try {
            // Mode 1: permission rests on the long stored under the PlaybackKeys key, read from
            // the activity's preferences.
            if (activity.elapsedTime == 1L) {
                // 0 is the default given to getLong, so an absent entry reads as 0 and takes the
                // first refusal branch.
                long enrollment = activity.prefs.getLong(PlaybackKeys.playbackKey(""), 0);
                if (enrollment == 0L) {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    // The result goes into the static wasPlaying, so it outlives this listener; it
                    // decides whether the teardown below runs.
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();

                    // Teardown runs only when the player was not set to play; otherwise only the
                    // icon, bars and dialog below change and the player is left as it is.
                    if (!NewRioActivity.wasPlaying) {
                        // Progress and segments are saved while the player has not yet been
                        // stopped or released.
                        activity.saveProgress();

                        activity.saveSegments();

                        activity.messageText.setText("");
                        // Drops the entry under the PlaybackKeys key that was just checked; commit
                        // writes the change synchronously before the player is stopped.
                        activity.prefsEditor.remove(PlaybackKeys.playbackKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);

                        // The static playback state is reset to 0 along with the stopped player.
                        NewRioActivity.playbackState = 0;

                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        // Clears the storage stream held by PlaybackState; the cast gives the null
                        // argument the CBFSStorageStream type.
                        PlaybackState.setStorage((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);

                        // Each of the five timers is cancelled, purged and set to null; the null
                        // guard lets this run for a timer that was never started, and the null
                        // left behind marks it as gone for later checks.
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }

                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }

                        if (activity.updateTimer != null) {
                            activity.updateTimer.cancel();
                            activity.updateTimer.purge();
                            activity.updateTimer = null;
                        }

                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }

                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }

                        // autoPlay and canResume are both set to true before initPlayer is called,
                        // so the player is rebuilt with those flags already in place.
                        activity.autoPlay = true;

                        activity.canResume = true;

                        activity.initPlayer();
                    }

                    // Whether or not teardown ran, the play icon is restored and only the bottom
                    // bar stays visible, with the controls and top bar hidden, before the
                    // validation dialog repeats the refusal text shown in the toast.
                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.topBar.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                } else if (enrollment != activity.accountId) {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();

                    if (!NewRioActivity.wasPlaying) {
                        activity.saveProgress();

                        activity.saveSegments();

                        activity.messageText.setText("");
                        // In this branch the entry removed is the one under the SessionKeys key,
                        // not the PlaybackKeys entry that was compared.
                        activity.prefsEditor.remove(SessionKeys.sessionKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);

                        NewRioActivity.playbackState = 0;

                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStorage((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);

                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }

                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }

                        if (activity.updateTimer != null) {
                            activity.updateTimer.cancel();
                            activity.updateTimer.purge();
                            activity.updateTimer = null;
                        }

                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }

                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }

                        activity.autoPlay = true;

                        activity.canResume = true;

                        activity.initPlayer();
                    }

                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.topBar.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                } else if (enrollment == activity.accountId) {
                    if (activity.orientationMode == 3 || activity.orientationMode == 0) {
                        activity.startPlayback(itemId);
                    }
                }
            }

            // Mode 2: permission rests on the bookmarks found for accountId and courseId2, and the
            // array found is kept on the activity in bookmarks2.
            if (activity.elapsedTime == 2L) {
                activity.bookmarks2 = activity.repository.findBookmarks(activity.accountId, activity.courseId2);

                // A non-empty array allows playback, again only in orientationMode 3 or 0; an
                // empty one is refused.
                if (activity.bookmarks2.length != 0) {
                    if (activity.orientationMode == 3 || activity.orientationMode == 0) {
                        activity.startPlayback(itemId);
                    }
                } else {
                    // Refusal in mode 2 follows the same pattern as mode 1, with the teardown also
                    // removing the SessionKeys entry.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    // As in mode 1, the play-when-ready flag is recorded first and decides whether
                    // the player is torn down.
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();

                    if (!NewRioActivity.wasPlaying) {
                        activity.saveProgress();

                        activity.saveSegments();

                        activity.messageText.setText("");
                        activity.prefsEditor.remove(SessionKeys.sessionKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);

                        NewRioActivity.playbackState = 0;

                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStorage((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);

                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }

                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }

                        if (activity.updateTimer != null) {
                            activity.updateTimer.cancel();
                            activity.updateTimer.purge();
                            activity.updateTimer = null;
                        }

                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }

                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }

                        activity.autoPlay = true;

                        activity.canResume = true;

                        activity.initPlayer();
                    }

                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.topBar.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            // Any exception in the checks or teardown is printed and swallowed; steps after the
            // one that threw are skipped, but the dismissal below still runs.
            e.printStackTrace();
        }

        // Kept in its own try so the notice dialog is dismissed even after a failure above, and a
        // failed dismissal is only printed.
        try {
            activity.noticeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPermissionClickListener(NewRioActivity activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }
}
