package com.drabevan.sarda.Activities;

import android.view.View;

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
            if(activity.accessType == 1) {
                long catId = activity.prefs.getLong(ConnectionConfig.getText(""), 0);
                if(catId != 0) {
                    if(catId == activity.categoryId) {
                        if ((activity.connectionState == 3) || (activity.connectionState == 0))  {
                            activity.startPlayback();
                        }
                    } else {
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
                        if (!NewRioActivity.wasPlaying) {
                            activity.recordPlayback();
                            activity.resetState();
                            activity.titleText.setText("");
                            activity.prefsEditor.remove(ConfigModel.getText(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);
                            NewRioActivity.activeCount = 0;
                            activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            PlaybackState.setInputStream(null);
                            NewRioActivity.detachSurface(activity, activity.surfaceView);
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
                        activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity.wasPlaying) {
                        activity.recordPlayback();
                        activity.resetState();
                        activity.titleText.setText("");
                        activity.prefsEditor.remove(ConnectionConfig.getText(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity.activeCount = 0;
                        activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream(null);
                        NewRioActivity.detachSurface(activity, activity.surfaceView);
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
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }

            if(activity.accessType == 2) {
                activity.cachedItems = activity.repository.getItems(activity.categoryId, activity.episodeId);
                if(activity.cachedItems.length != 0) {
                    if ((activity.connectionState == 3) || (activity.connectionState == 0))  {
                        activity.startPlayback();
                    }
                } else {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity.wasPlaying) {
                        activity.recordPlayback();
                        activity.resetState();
                        activity.titleText.setText("");
                        activity.prefsEditor.remove(ConfigModel.getText(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity.activeCount = 0;
                        activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setInputStream(null);
                        NewRioActivity.detachSurface(activity, activity.surfaceView);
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
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            activity.customDialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
