package com.drabevan.sarda.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Ticks the playback clock and, once the end or stop time is reached, saves the session and closes the player.
class PlaybackEndChecker implements Runnable  {
    final UiTimerTask uiTimerTask;

    PlaybackEndChecker(UiTimerTask uiTimerTask) {
        this.uiTimerTask = uiTimerTask;
    }

    @Override
    public void run() {
        Log.e(PrefKeys.key(""),"" + uiTimerTask.activity.elapsed);
        if(uiTimerTask.activity.endTime != 0 && uiTimerTask.activity.endTime > 0) {
                    if (uiTimerTask.activity.elapsed >= uiTimerTask.activity.endTime) {
                        uiTimerTask.activity.timeText.setText("");
                        uiTimerTask.activity.forwardButton = null;
                        uiTimerTask.activity.mediaPlayer.stop();
                        uiTimerTask.activity.mediaPlayer.release();
                        uiTimerTask.activity.mediaPlayer.seekTo(0L);
                        uiTimerTask.activity.stateCode = 0;
                        uiTimerTask.activity.toggleButton.setBackgroundResource(R.drawable.button_bg_round);
                        uiTimerTask.activity.toggleButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStorage((CBFSStorageStream)null);
                        if(uiTimerTask.activity.saveTimer != null) {
                            uiTimerTask.activity.saveTimer.cancel();
                            uiTimerTask.activity.saveTimer.purge();
                            uiTimerTask.activity.saveTimer = null;
                        }

                        if(uiTimerTask.activity.validationTimer != null) {
                            uiTimerTask.activity.validationTimer.cancel();
                            uiTimerTask.activity.validationTimer.purge();
                            uiTimerTask.activity.validationTimer = null;
                        }

                        if(uiTimerTask.activity.viewTimer != null) {
                            uiTimerTask.activity.viewTimer.cancel();
                            uiTimerTask.activity.viewTimer.purge();
                            uiTimerTask.activity.viewTimer = null;
                        }

                        if(uiTimerTask.activity.hideTimer != null) {
                            uiTimerTask.activity.hideTimer.cancel();
                            uiTimerTask.activity.hideTimer.purge();
                            uiTimerTask.activity.hideTimer = null;
                        }

                        if(uiTimerTask.activity.resumeDialog != null) {
                            uiTimerTask.activity.resumeDialog.cancel();
                            uiTimerTask.activity.resumeDialog.purge();
                            uiTimerTask.activity.resumeDialog = null;
                        }

                        uiTimerTask.activity.playbackEnded = true;
                        uiTimerTask.activity.stopRequested = true;
                        Date n = new Date();
                        String formatted = (new SimpleDateFormat(ApiClientSettings.key(""), Locale.ENGLISH)).format(n);
                        long startId = uiTimerTask.activity.prefs.getLong(PrefKeys.key(""), 0);
                        uiTimerTask.activity.player = uiTimerTask.activity.seekBar.loadRecords(uiTimerTask.activity.sessionStart, uiTimerTask.activity.slug, startId, uiTimerTask.activity.trackId, uiTimerTask.activity.contentId);

                        int imageId;
                        for(imageId = 0; imageId < uiTimerTask.activity.player.length; ++imageId) {
                            uiTimerTask.activity.streamUrl = uiTimerTask.activity.player[imageId].getDuration();
                        }

                        double n2 = uiTimerTask.activity.streamUrl + uiTimerTask.activity.elapsed;
                        PublishingRecord pub = new PublishingRecord();
                        pub.setEditedAt(uiTimerTask.activity.sessionStart);
                        pub.setScore(n2);
                        pub.setSection(uiTimerTask.activity.category);
                        pub.setSlug(uiTimerTask.activity.contentId);
                        pub.setUpdatedAt(uiTimerTask.activity.lastUpdate);
                        pub.setExpiresAt(startId);
                        pub.setStartedAt(uiTimerTask.activity.telephonyManager);
                        pub.setKeywords(uiTimerTask.activity.contentId);
                        pub.setSlug(uiTimerTask.activity.slug);
                        pub.setPages(uiTimerTask.activity.playMode);
                        pub.setSpeed(uiTimerTask.activity.speed);
                        pub.setHeadline(formatted);
                        pub.setIndexedAt(uiTimerTask.activity.trackId);
                        double remaining = uiTimerTask.activity.seekBar.computeElapsed(startId, uiTimerTask.activity.contentId, uiTimerTask.activity.sessionStart, uiTimerTask.activity.trackId) + uiTimerTask.activity.elapsed;
                        StatsSummary stats = new StatsSummary();
                        stats.setSum(startId);
                        stats.setSourceName(uiTimerTask.activity.sessionStart);
                        stats.setElapsedMillis(uiTimerTask.activity.contentId);
                        stats.setCategory(uiTimerTask.activity.trackId);
                        stats.setRatio(remaining);
                        stats.setNote(formatted);

                        uiTimerTask.activity.seekBar.saveRecord(pub, stats);
                        long maxAttempts = uiTimerTask.activity.prefs.getLong(ApiClientSettings.key(""), 0);
                        int maxRetries = (int)maxAttempts;
                        uiTimerTask.activity.records = uiTimerTask.activity.seekBar.loadSessions(uiTimerTask.activity.telephonyManager, maxAttempts, uiTimerTask.activity.contentId, startId, uiTimerTask.activity.trackId, uiTimerTask.activity.slug);

                        int idx;
                        for(idx = 0; idx < uiTimerTask.activity.records.length; ++idx) {
                            uiTimerTask.activity.totalBytesSeen = uiTimerTask.activity.records[idx].getBytes();
                        }

                        double bytesDownloaded = uiTimerTask.activity.totalBytesSeen + uiTimerTask.activity.baseOffset;
                        SessionRecord session = new SessionRecord();
                        session.setDuration(bytesDownloaded);
                        session.setDate(formatted);
                        session.setCategory(uiTimerTask.activity.category);
                        session.setContentId(uiTimerTask.activity.contentId);
                        session.setAttempts(maxRetries);
                        session.setSavedStart(startId);
                        session.setSlugRef(uiTimerTask.activity.contentId);
                        session.setSessionStart(uiTimerTask.activity.sessionStart);
                        session.setLastUpdate(uiTimerTask.activity.lastUpdate);
                        session.setStartTime(uiTimerTask.activity.telephonyManager);
                        session.setSlug(uiTimerTask.activity.slug);
                        session.setTrackId(uiTimerTask.activity.trackId);

                        uiTimerTask.activity.seekBar.saveSession(session);
                        uiTimerTask.activity.editor.remove(PrefKeys.key(""));
                        uiTimerTask.activity.editor.commit();
                        uiTimerTask.activity.baseOffset = 0.0D;
                        uiTimerTask.activity.elapsed = 0.0D;
                        uiTimerTask.activity.rate = 0.0D;
                        uiTimerTask.activity.sessionStart = 0L;
                        uiTimerTask.activity.lastUpdate = 0L;
                        uiTimerTask.activity.pendingRequest = null;
                        uiTimerTask.activity.telephonyManager = 0L;
                        uiTimerTask.activity.stopTime = 0.0D;
                        uiTimerTask.activity.endTime = 0.0D;
                        uiTimerTask.activity.sessionTag = "";
                        uiTimerTask.activity.finish();
                    }
                } else if(uiTimerTask.activity.stopTime != 0 && uiTimerTask.activity.stopTime > 0) {
                    Log.e(ApiClientSettings.key(""),"" + uiTimerTask.activity.stopTime);
                    if (uiTimerTask.activity.elapsed >= uiTimerTask.activity.stopTime) {
                        uiTimerTask.activity.timeText.setText("");
                        uiTimerTask.activity.forwardButton = null;
                        uiTimerTask.activity.mediaPlayer.stop();
                        uiTimerTask.activity.mediaPlayer.release();
                        uiTimerTask.activity.mediaPlayer.seekTo(0L);
                        uiTimerTask.activity.stateCode = 0;
                        uiTimerTask.activity.toggleButton.setBackgroundResource(R.drawable.button_bg_round);
                        uiTimerTask.activity.toggleButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStorage((CBFSStorageStream)null);
                        if(uiTimerTask.activity.saveTimer != null) {
                            uiTimerTask.activity.saveTimer.cancel();
                            uiTimerTask.activity.saveTimer.purge();
                            uiTimerTask.activity.saveTimer = null;
                        }

                        if(uiTimerTask.activity.validationTimer != null) {
                            uiTimerTask.activity.validationTimer.cancel();
                            uiTimerTask.activity.validationTimer.purge();
                            uiTimerTask.activity.validationTimer = null;
                        }

                        if(uiTimerTask.activity.viewTimer != null) {
                            uiTimerTask.activity.viewTimer.cancel();
                            uiTimerTask.activity.viewTimer.purge();
                            uiTimerTask.activity.viewTimer = null;
                        }

                        if(uiTimerTask.activity.hideTimer != null) {
                            uiTimerTask.activity.hideTimer.cancel();
                            uiTimerTask.activity.hideTimer.purge();
                            uiTimerTask.activity.hideTimer = null;
                        }

                        if(uiTimerTask.activity.resumeDialog != null) {
                            uiTimerTask.activity.resumeDialog.cancel();
                            uiTimerTask.activity.resumeDialog.purge();
                            uiTimerTask.activity.resumeDialog = null;
                        }

                        uiTimerTask.activity.playbackEnded = true;
                        uiTimerTask.activity.stopRequested = true;
                        Date n = new Date();
                        String formatted = (new SimpleDateFormat(PrefKeys.key(""), Locale.ENGLISH)).format(n);
                        long startId = uiTimerTask.activity.prefs.getLong(ApiClientSettings.key(""), 0);
                        uiTimerTask.activity.player = uiTimerTask.activity.seekBar.loadRecords(uiTimerTask.activity.sessionStart, uiTimerTask.activity.slug, startId, uiTimerTask.activity.trackId, uiTimerTask.activity.contentId);

                        int imageId;
                        for(imageId = 0; imageId < uiTimerTask.activity.player.length; ++imageId) {
                            uiTimerTask.activity.streamUrl = uiTimerTask.activity.player[imageId].getDuration();
                        }

                        double n2 = uiTimerTask.activity.streamUrl + uiTimerTask.activity.elapsed;
                        PublishingRecord pub = new PublishingRecord();
                        pub.setEditedAt(uiTimerTask.activity.sessionStart);
                        pub.setScore(n2);
                        pub.setSection(uiTimerTask.activity.category);
                        pub.setSlug(uiTimerTask.activity.contentId);
                        pub.setUpdatedAt(uiTimerTask.activity.lastUpdate);
                        pub.setExpiresAt(startId);
                        pub.setStartedAt(uiTimerTask.activity.telephonyManager);
                        pub.setKeywords(uiTimerTask.activity.contentId);
                        pub.setSlug(uiTimerTask.activity.slug);
                        pub.setPages(uiTimerTask.activity.playMode);
                        pub.setSpeed(uiTimerTask.activity.speed);
                        pub.setHeadline(formatted);
                        pub.setIndexedAt(uiTimerTask.activity.trackId);
                        double remaining = uiTimerTask.activity.seekBar.computeElapsed(startId, uiTimerTask.activity.contentId, uiTimerTask.activity.sessionStart, uiTimerTask.activity.trackId) + uiTimerTask.activity.elapsed;
                        StatsSummary stats = new StatsSummary();
                        stats.setSum(startId);
                        stats.setSourceName(uiTimerTask.activity.sessionStart);
                        stats.setElapsedMillis(uiTimerTask.activity.contentId);
                        stats.setCategory(uiTimerTask.activity.trackId);
                        stats.setRatio(remaining);
                        stats.setNote(formatted);

                        uiTimerTask.activity.seekBar.saveRecord(pub, stats);
                        long maxAttempts = uiTimerTask.activity.prefs.getLong(PrefKeys.key(""), 0);
                        int maxRetries = (int)maxAttempts;
                        uiTimerTask.activity.records = uiTimerTask.activity.seekBar.loadSessions(uiTimerTask.activity.telephonyManager, maxAttempts, uiTimerTask.activity.contentId, startId, uiTimerTask.activity.trackId, uiTimerTask.activity.slug);

                        int idx;
                        for(idx = 0; idx < uiTimerTask.activity.records.length; ++idx) {
                            uiTimerTask.activity.totalBytesSeen = uiTimerTask.activity.records[idx].getBytes();
                        }

                        double bytesDownloaded = uiTimerTask.activity.totalBytesSeen + uiTimerTask.activity.baseOffset;
                        SessionRecord session = new SessionRecord();
                        session.setDuration(bytesDownloaded);
                        session.setDate(formatted);
                        session.setCategory(uiTimerTask.activity.category);
                        session.setContentId(uiTimerTask.activity.contentId);
                        session.setAttempts(maxRetries);
                        session.setSavedStart(startId);
                        session.setStartTime(uiTimerTask.activity.telephonyManager);
                        session.setSlugRef(uiTimerTask.activity.contentId);
                        session.setSessionStart(uiTimerTask.activity.sessionStart);
                        session.setLastUpdate(uiTimerTask.activity.lastUpdate);
                        session.setSlug(uiTimerTask.activity.slug);
                        session.setTrackId(uiTimerTask.activity.trackId);
                        uiTimerTask.activity.seekBar.saveSession(session);
                        uiTimerTask.activity.editor.remove(ApiClientSettings.key(""));
                        uiTimerTask.activity.editor.commit();
                        uiTimerTask.activity.baseOffset = 0.0D;
                        uiTimerTask.activity.elapsed = 0.0D;
                        uiTimerTask.activity.rate = 0.0D;
                        uiTimerTask.activity.sessionStart = 0L;
                        uiTimerTask.activity.lastUpdate = 0L;
                        uiTimerTask.activity.pendingRequest = null;
                        uiTimerTask.activity.telephonyManager = 0L;
                        uiTimerTask.activity.stopTime = 0.0D;
                        uiTimerTask.activity.endTime = 0.0D;
                        uiTimerTask.activity.sessionTag = "";
                        uiTimerTask.activity.finish();
                    }
                }

                if(uiTimerTask.activity.playMode == 2) {
                    uiTimerTask.activity.elapsed += uiTimerTask.activity.speed;
                } else {
                    ++uiTimerTask.activity.elapsed;
                }

    }
}
