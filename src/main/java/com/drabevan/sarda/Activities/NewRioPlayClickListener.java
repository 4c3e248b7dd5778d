/*
 * Play-button handler for NewRioActivity that decides whether playback may start. elapsedTime
 * picks the check: 1 compares an id stored in preferences with accountId, and 2 asks the
 * repository for records matching accountId and courseId2. A pass starts playback only when
 * orientationMode is 0 or 3. A fail shows a toast; if the player was not set to play, it also
 * saves progress, clears a preference, tears down the player and its timers, and rebuilds it. It
 * then resets the controls, shows a validation dialog, and finally dismisses noticeDialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;
import com.shashank.sony.fancytoastlib.FancyToast;

class NewRioPlayClickListener implements View.OnClickListener {

    final NewRioActivity activity;

    NewRioPlayClickListener(NewRioActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        try {
            // Playback is only allowed when the stored category matches the current one
            if(activity.elapsedTime == 1) {
                // A default of 0 stands for no saved id, which sends control to the outer else and
                // denies playback just as a mismatch does.
                long catId = activity.prefs.getLong(ConnectionConfig.getText(""), 0);
                if(catId != 0) {
                    // Example: a stored id of 42 with accountId 42 passes; a stored 42 with
                    // accountId 7 falls to the denial branch below.
                    if(catId == activity.accountId) {
                        // With a matching id but an orientationMode other than 0 or 3, nothing
                        // starts and no denial is shown; the click only reaches the noticeDialog
                        // dismissal.
                        if ((activity.orientationMode == 3) || (activity.orientationMode == 0))  {
                            activity.startPlayback();
                        }
                    } else {
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // wasPlaying is static on NewRioActivity and is refreshed here, so the
                        // teardown below runs only when the player was not set to play.
                        NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
                        if (!NewRioActivity.wasPlaying) {
                            // saveProgress and saveSegments are called while the player has not
                            // yet been stopped or released.
                            activity.saveProgress();
                            activity.saveSegments();
                            activity.messageText.setText("");
                            // This branch clears the key named by ConfigModel's text, whereas the
                            // no-id branch below clears the ConnectionConfig key it read.
                            activity.prefsEditor.remove(ConfigModel.getText(""));
                            // commit is called before the player is torn down, so the removal is
                            // written before initPlayer runs.
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);
                            // playbackState is static, so resetting it to 0 is seen through the
                            // class rather than only this activity.
                            NewRioActivity.playbackState = 0;
                            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                            // The static input stream on PlaybackState is cleared before the
                            // surface is released and the player rebuilt.
                            PlaybackState.setInputStream((CBFSStorageStream) null);
                            activity.releaseSurface(activity.surfaceView);
                            // Each of the five timers is cancelled, purged and set to null; the
                            // null checks let this run when a timer was never created or was
                            // already cleared.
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

                            // Both flags are set before initPlayer, which is called last so the
                            // rebuild runs with them already in place.
                            activity.autoPlay = true;
                            activity.canResume = true;
                            activity.initPlayer();
                        }
                        // Runs whether or not the teardown happened: the play icon is restored,
                        // only the bottom bar stays visible, and the dialog repeats the toast's
                        // message.
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        // bottomBar, controlsLayout and topBar are static views reached through
                        // NewRioActivity rather than this instance.
                        NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                        NewRioActivity.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity.topBar.setVisibility(View.GONE);
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // Same denial as a mismatch, reached when no id was saved under the
                    // ConnectionConfig key.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity.wasPlaying) {
                        activity.saveProgress();
                        activity.saveSegments();
                        activity.messageText.setText("");
                        // Unlike the mismatch branch, the key removed here is the same
                        // ConnectionConfig key read at the top of this check.
                        activity.prefsEditor.remove(ConnectionConfig.getText(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity.playbackState = 0;
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream((CBFSStorageStream) null);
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

            if(activity.elapsedTime == 2) {
                // Mode 2 grants playback when the repository returns at least one record for
                // accountId and courseId2; the array is kept in bookmarks2.
                activity.bookmarks2 = activity.repository.findRecords(activity.accountId, activity.courseId2);
                // An empty array denies playback; a null result would throw NullPointerException,
                // which the outer catch prints before noticeDialog is dismissed.
                if(activity.bookmarks2.length != 0) {
                    // Same orientationMode rule as mode 1: only 0 or 3 starts playback, otherwise
                    // the click does nothing beyond the final dismissal.
                    if ((activity.orientationMode == 3) || (activity.orientationMode == 0))  {
                        activity.startPlayback();
                    }
                } else {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity.wasPlaying) {
                        activity.saveProgress();
                        activity.saveSegments();
                        activity.messageText.setText("");
                        // As in mode 1's mismatch branch, the ConfigModel key is the one cleared
                        // here.
                        activity.prefsEditor.remove(ConfigModel.getText(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity.playbackState = 0;
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream((CBFSStorageStream) null);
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
            // Exceptions from the checks or the teardown are only printed; control then falls
            // through to the noticeDialog dismissal.
            try {
                e.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            // Reached after all the branches above and after a caught exception, whether or not
            // playback started; a failing dismiss is printed and ignored.
            activity.noticeDialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
