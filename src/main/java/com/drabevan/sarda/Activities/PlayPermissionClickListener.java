package com.drabevan.sarda.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.PlaybackKeys;
import com.drabevan.sarda.Models.SessionKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.storage.StorageStreams;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayPermissionClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    final long itemId;

    @Override
    public void onClick(View v) {
        //Check whether the user has permission to play the item
        try {
            if (activity.accessType == 1L) {
                long enrollment = activity.prefs.getLong(PlaybackKeys.playbackKey(""), 0);
                if (enrollment == 0L) {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();

                    if (!NewRioActivity.wasPlaying) {
                        activity.recordPlayback();

                        activity.resetPlayer();

                        activity.titleText.setText("");
                        activity.prefsEditor.remove(PlaybackKeys.playbackKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);

                        NewRioActivity.activeCount = 0;

                        activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StorageStreams.resetStorage((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);

                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }

                        if (activity.backgroundTimer != null) {
                            activity.backgroundTimer.cancel();
                            activity.backgroundTimer.purge();
                            activity.backgroundTimer = null;
                        }

                        if (activity.clockTimer != null) {
                            activity.clockTimer.cancel();
                            activity.clockTimer.purge();
                            activity.clockTimer = null;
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

                        activity.enabled = true;

                        activity.autoStart = true;

                        activity.initPlayer();
                    }

                    activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity.bottomPanel.setVisibility(View.GONE);
                    NewRioActivity.containerLayout.setVisibility(View.GONE);
                    activity.showErrorMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                } else if (enrollment != activity.categoryId) {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();

                    if (!NewRioActivity.wasPlaying) {
                        activity.recordPlayback();

                        activity.resetPlayer();

                        activity.titleText.setText("");
                        activity.prefsEditor.remove(SessionKeys.sessionKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);

                        NewRioActivity.activeCount = 0;

                        activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StorageStreams.resetStorage((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);

                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }

                        if (activity.backgroundTimer != null) {
                            activity.backgroundTimer.cancel();
                            activity.backgroundTimer.purge();
                            activity.backgroundTimer = null;
                        }

                        if (activity.clockTimer != null) {
                            activity.clockTimer.cancel();
                            activity.clockTimer.purge();
                            activity.clockTimer = null;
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

                        activity.enabled = true;

                        activity.autoStart = true;

                        activity.initPlayer();
                    }

                    activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity.bottomPanel.setVisibility(View.GONE);
                    NewRioActivity.containerLayout.setVisibility(View.GONE);
                    activity.showErrorMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                } else if (enrollment == activity.categoryId) {
                    if (activity.connectionState == 3 || activity.connectionState == 0) {
                        activity.playItem(itemId);
                    }
                }
            }

            if (activity.accessType == 2L) {
                activity.cachedItems = activity.repository.fetchCachedItems(activity.categoryId, activity.episodeId);

                if (activity.cachedItems.length != 0) {
                    if (activity.connectionState == 3 || activity.connectionState == 0) {
                        activity.playItem(itemId);
                    }
                } else {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();

                    if (!NewRioActivity.wasPlaying) {
                        activity.recordPlayback();

                        activity.resetPlayer();

                        activity.titleText.setText("");
                        activity.prefsEditor.remove(SessionKeys.sessionKey(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);

                        NewRioActivity.activeCount = 0;

                        activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StorageStreams.resetStorage((CBFSStorageStream) null);
                        activity.releaseSurface(activity.surfaceView);

                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }

                        if (activity.backgroundTimer != null) {
                            activity.backgroundTimer.cancel();
                            activity.backgroundTimer.purge();
                            activity.backgroundTimer = null;
                        }

                        if (activity.clockTimer != null) {
                            activity.clockTimer.cancel();
                            activity.clockTimer.purge();
                            activity.clockTimer = null;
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

                        activity.enabled = true;

                        activity.autoStart = true;

                        activity.initPlayer();
                    }

                    activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity.bottomPanel.setVisibility(View.GONE);
                    NewRioActivity.containerLayout.setVisibility(View.GONE);
                    activity.showErrorMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.customDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPermissionClickListener(NewRioActivity activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }
}
