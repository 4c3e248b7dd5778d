/*
 * Click handler that decides whether an offline item may start playing in NewRioActivity_Local,
 * based on the mode held in lastSyncTime. In mode 1, a content id saved in preferences must be
 * non-zero and equal the activity's contentId. In mode 2, the data source must return at least one
 * segment for contentId and lastPosition2. When playback is allowed, playItem(itemId) runs only if
 * currentIndex2 is 3 or 0. When it is denied, a toast is shown, the player is torn down and
 * rebuilt if it was not set to play when ready, the controls are hidden behind the bottom overlay,
 * and a validation dialog appears. Any other mode value does nothing but dismiss the alert dialog,
 * which is dismissed afterwards in every case.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.widget.Toast;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.text.KeyTexts;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.media.PlaybackState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayClickListener2 implements View.OnClickListener {
    final NewRioActivity_Local activity;
    /**
     * Identifier handed to playItem when playback is allowed. It is fixed when the listener is
     * created, so each listener plays one item.
     */
    final long itemId;

    PlayClickListener2(NewRioActivity_Local activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        // Any exception in the checks or the teardown is logged and skips the rest of that path,
        // but the dialog dismissal further down still runs.
        try {
            // Mode 1: the stored content id must match the requested content
            if (activity.lastSyncTime == 1) {
                // The default of 0 stands for no saved id, which the next check treats as a
                // denial. For example, with nothing stored the read gives 0 and the else branch at
                // the bottom of mode 1 runs.
                long savedContentId = activity.prefs.getLong(AesCrypto.decode(""), 0);
                if (savedContentId != 0) {
                    if (savedContentId == activity.contentId) {
                        // Both accepted states call playItem in the same way. Any other
                        // currentIndex2 value lets the click pass without starting playback and
                        // without showing a denial.
                        if (activity.currentIndex2 == 3) {
                            activity.playItem(itemId);
                        } else if (activity.currentIndex2 == 0) {
                            activity.playItem(itemId);
                        }
                    } else {
                        // This is the denial path for a saved id that differs from contentId. The
                        // toast appears first, and then the player state decides how much is torn
                        // down.
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // The static flag is refreshed from the player just before it is tested.
                        // Because it is static, every instance of the activity sees this value
                        // afterwards.
                        NewRioActivity_Local.playWhenReady = activity.player.getPlayWhenReady();

                        // The full reset happens only when the player is not set to play when
                        // ready. Otherwise, only the UI changes after this block are applied, and
                        // the current player keeps running.
                        if (!NewRioActivity_Local.playWhenReady) {
                            // saveRecord runs before releaseResources and before the player is
                            // stopped and released.
                            activity.saveRecord();
                            activity.releaseResources();
                            activity.myText.setText("");
                            // Removes a preferences entry and commits it synchronously, so the
                            // removal is written before the player is rebuilt.
                            activity.prefsEditor.remove(KeyTexts.decrypt(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);
                            NewRioActivity_Local.currentIndex = 0;
                            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                            // The cast to CBFSStorageStream selects the setInputStream overload
                            // that takes that type when null is passed.
                            PlaybackState.setInputStream((CBFSStorageStream) null);
                            NewRioActivity_Local.resetSurface(activity, activity.videoSurface);
                            // Each timer is cancelled, purged and nulled. A cancelled
                            // java.util.Timer cannot schedule again, so the null field lets later
                            // code create a new one, and purge drops the cancelled tasks from its
                            // queue.
                            if (activity.hideTimer != null) {
                                activity.hideTimer.cancel();
                                activity.hideTimer.purge();
                                activity.hideTimer = null;
                            }
                            if (activity.positionTimer != null) {
                                activity.positionTimer.cancel();
                                activity.positionTimer.purge();
                                activity.positionTimer = null;
                            }

                            if (activity.hideTimer2 != null) {
                                activity.hideTimer2.cancel();
                                activity.hideTimer2.purge();
                                activity.hideTimer2 = null;
                            }
                            if (activity.heartbeatTimer != null) {
                                activity.heartbeatTimer.cancel();
                                activity.heartbeatTimer.purge();
                                activity.heartbeatTimer = null;
                            }
                            if (activity.bufferTimer != null) {
                                activity.bufferTimer.cancel();
                                activity.bufferTimer.purge();
                                activity.bufferTimer = null;
                            }
                            // initPlayer is called last, after every timer has been cleared and
                            // both flags are set to true.
                            activity.firstLoad = true;
                            activity.canResume = true;
                            activity.initPlayer();
                        }
                        // These UI changes run whether or not the full reset happened. The play
                        // button shows its round background and video icon, the bottom overlay
                        // becomes visible, and the controls and bottom bar are hidden.
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                        NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                        // The same permission message as the toast is shown again, this time in a
                        // dialog.
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // Mode 1 with no saved id (0) is denied in the same way as a mismatch. This
                    // block removes the preference key from AesCrypto.decode, while the other two
                    // teardowns use KeyTexts.decrypt.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Local.playWhenReady = activity.player.getPlayWhenReady();

                    if (!NewRioActivity_Local.playWhenReady) {
                        activity.saveRecord();
                        activity.releaseResources();
                        activity.myText.setText("");
                        activity.prefsEditor.remove(AesCrypto.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity_Local.currentIndex = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream((CBFSStorageStream) null);
                        NewRioActivity_Local.resetSurface(activity, activity.videoSurface);
                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        if (activity.hideTimer2 != null) {
                            activity.hideTimer2.cancel();
                            activity.hideTimer2.purge();
                            activity.hideTimer2 = null;
                        }
                        if (activity.heartbeatTimer != null) {
                            activity.heartbeatTimer.cancel();
                            activity.heartbeatTimer.purge();
                            activity.heartbeatTimer = null;
                        }
                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }
                        activity.firstLoad = true;
                        activity.canResume = true;
                        activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }

            // Mode 2: playback is allowed only when matching download records exist
            if (activity.lastSyncTime == 2) {
                // The segment array is reloaded on every click, keyed by contentId and
                // lastPosition2, and kept in downloadList on the activity.
                activity.downloadList = activity.dataSource.loadSegments(activity.contentId, activity.lastPosition2);
                // An empty array means no matching records and leads to the denial path. A null
                // array would throw here, which the outer catch logs before the dialog is
                // dismissed below.
                if (activity.downloadList.length != 0) {
                    if (activity.currentIndex2 == 3) {
                        activity.playItem(itemId);
                    } else if (activity.currentIndex2 == 0) {
                        activity.playItem(itemId);
                    }
                } else {
                    // The mode 2 denial repeats the mode 1 teardown step for step, removing the
                    // KeyTexts preference key.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Local.playWhenReady = activity.player.getPlayWhenReady();

                    if (!NewRioActivity_Local.playWhenReady) {
                        activity.saveRecord();
                        activity.releaseResources();
                        activity.myText.setText("");
                        activity.prefsEditor.remove(KeyTexts.decrypt(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity_Local.currentIndex = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream((CBFSStorageStream) null);
                        NewRioActivity_Local.resetSurface(activity, activity.videoSurface);
                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }

                        if (activity.hideTimer2 != null) {
                            activity.hideTimer2.cancel();
                            activity.hideTimer2.purge();
                            activity.hideTimer2 = null;
                        }
                        if (activity.heartbeatTimer != null) {
                            activity.heartbeatTimer.cancel();
                            activity.heartbeatTimer.purge();
                            activity.heartbeatTimer = null;
                        }
                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }
                        activity.firstLoad = true;
                        activity.canResume = true;
                        activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is kept in its own try, so the alert dialog is dismissed even when the checks above
        // throw. A failure to dismiss is only logged.
        try {
            activity.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
