/*
 * Decides, on a play click, whether playback may start in NewRioActivity_Audio, with elapsedTime
 * choosing the check. When it is 1, the account id stored in preferences must be non-zero and
 * equal the activity's accountId. When it is 2, the repository must return at least one record for
 * the account and course. An allowed click starts playback only when orientationMode is 0 or 3. A
 * refused click shows a toast, resets the player and its timers if it was not set to play, adjusts
 * the bars and shows a validation dialog. Dismissing noticeDialog is attempted after every click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;
import com.shashank.sony.fancytoastlib.FancyToast;

class StartClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(View v) {
        try {
            // The two modes are separate ifs, so any other elapsedTime value checks nothing but
            // still reaches the dialog dismissal.
            if(activity.elapsedTime == 1) {
                // A missing preference gives 0, which takes the refusal branch without comparing
                // against accountId.
                long mAccountId = activity.prefs.getLong(ConfigModel.decode(""), 0);
                if (mAccountId != 0) {
                    if (mAccountId == activity.accountId) {
                        // A matching account with any other orientationMode starts nothing and
                        // shows no message.
                        if (activity.orientationMode == 3 || activity.orientationMode == 0) {
                            activity.startPlayback();
                        }
                    } else {
                        // Refusal for a stored id that differs from accountId.
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // wasPlaying is static and records whether the player was set to play; the
                        // full reset below runs only when it was not.
                        NewRioActivity_Audio.wasPlaying = activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Audio.wasPlaying) {
                            // Progress and segments are saved before the player is stopped and
                            // released.
                            activity.saveProgress();
                            activity.saveSegments();
                            activity.messageText.setText("");
                            // This branch removes the PublishingRecord key, not the ConfigModel
                            // key read above; commit writes the change synchronously.
                            activity.prefsEditor.remove(PublishingRecord.decode(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);
                            // playbackState is static, so zeroing it is seen by every instance of
                            // the activity.
                            NewRioActivity_Audio.playbackState = 0;
                            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                            PlaybackState.setStream((CBFSStorageStream) null);
                            activity.releaseSurface(activity.surfaceView);
                            // Each of the five timers is cancelled, purged and nulled only when
                            // present, so a repeated refusal finds them null and skips them.
                            if (activity.autoHideTimer != null) {
                                activity.autoHideTimer.cancel();
                                activity.autoHideTimer.purge();
                                activity.autoHideTimer = null;
                            }
                            if (activity.progressTimer != null) {
                                activity.progressTimer.cancel();
                                activity.progressTimer.purge();
                                activity.progressTimer = null;
                            }
                            if (activity.bufferTimer != null) {
                                activity.bufferTimer.cancel();
                                activity.bufferTimer.purge();
                                activity.bufferTimer = null;
                            }
                            if (activity.updateTimer != null) {
                                activity.updateTimer.cancel();
                                activity.updateTimer.purge();
                                activity.updateTimer = null;
                            }
                            if (activity.hideTimer != null) {
                                activity.hideTimer.cancel();
                                activity.hideTimer.purge();
                                activity.hideTimer = null;
                            }
                            activity.autoPlay = true;
                            activity.canResume = true;
                            // initPlayer runs after autoPlay and canResume are set and after the
                            // old player is released.
                            activity.initPlayer();
                        }
                        // These UI changes run whether or not the reset ran: play icon restored,
                        // bottom bar shown, controls and top bar hidden.
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        activity.bottomBar.setVisibility(View.VISIBLE);
                        activity.controlsLayout.setVisibility(View.GONE);
                        activity.topBar.setVisibility(View.GONE);
                        // The validation dialog repeats the permission text already shown in the
                        // toast.
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // Refusal for a missing stored account id; this copy of the reset removes the
                    // ConfigModel key instead of PublishingRecord.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio.wasPlaying) {
                        activity.saveProgress();
                        activity.saveSegments();
                        activity.messageText.setText("");
                        activity.prefsEditor.remove(ConfigModel.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity_Audio.playbackState = 0;
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStream((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);
                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }
                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }
                        if (activity.updateTimer != null) {
                            activity.updateTimer.cancel();
                            activity.updateTimer.purge();
                            activity.updateTimer = null;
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
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    activity.controlsLayout.setVisibility(View.GONE);
                    activity.topBar.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // This mode grants access by matching records rather than by the stored account id.
            if(activity.elapsedTime == 2) {
                // The lookup result replaces any earlier array kept in bookmarks2 on the activity.
                activity.bookmarks2 = activity.repository.findRecords(activity.accountId, activity.courseId2);
                // An empty array means no record matches accountId and courseId2 and leads to
                // refusal; a null return would throw on length and be caught below.
                if (activity.bookmarks2.length != 0) {
                    if (activity.orientationMode == 3 || activity.orientationMode == 0) {
                        activity.startPlayback();
                    }
                } else {
                    // The same refusal and reset as for an id mismatch, removing the
                    // PublishingRecord key.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio.wasPlaying) {
                        activity.saveProgress();
                        activity.saveSegments();
                        activity.messageText.setText("");
                        activity.prefsEditor.remove(PublishingRecord.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity_Audio.playbackState = 0;
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStream((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);
                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }
                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }
                        if (activity.updateTimer != null) {
                            activity.updateTimer.cancel();
                            activity.updateTimer.purge();
                            activity.updateTimer = null;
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
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    activity.controlsLayout.setVisibility(View.GONE);
                    activity.topBar.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception ex) {
            // Any exception here is printed and the rest of the checks or reset is skipped,
            // leaving the player in whatever state it had reached.
            ex.printStackTrace();
        }
        // Dismissal sits in its own try, so a failure above never skips it, and a null or failing
        // noticeDialog only prints the exception.
        try {
            activity.noticeDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    StartClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }
}
