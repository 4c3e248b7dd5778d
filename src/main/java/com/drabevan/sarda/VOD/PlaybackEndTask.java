package com.drabevan.sarda.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackEndTask implements Runnable {
    final ProgressTimerTask host;

    @Override
    public void run() {
        Log.e(PrefKeys.decode(""), "" + host.owner.watchedMinutes);
        // Stop playback and store the session once the played time reaches the limit
        if (host.owner.remainingWatchTime != 0.0 && host.owner.remainingWatchTime > 0.0 && host.owner.watchedMinutes >= host.owner.remainingWatchTime) {
            host.owner.startTimeText.setText("");
            host.owner.mediaSource = null;
            host.owner.player.stop();
            host.owner.player.release();
            host.owner.trackSelector = null;
            host.owner.player.seekTo(0L);
            host.owner.currentIndex = 0;
            host.owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            PlaybackState.setStorage((CBFSStorageStream) null);
            if (host.owner.streamTimer != null) {
                host.owner.streamTimer.cancel();
                host.owner.streamTimer.purge();
                host.owner.streamTimer = null;
            }
            if (host.owner.viewTimer != null) {
                host.owner.viewTimer.cancel();
                host.owner.viewTimer.purge();
                host.owner.viewTimer = null;
            }
            if (host.owner.watchTimer != null) {
                host.owner.watchTimer.cancel();
                host.owner.watchTimer.purge();
                host.owner.watchTimer = null;
            }
            if (host.owner.saveTimer != null) {
                host.owner.saveTimer.cancel();
                host.owner.saveTimer.purge();
                host.owner.saveTimer = null;
            }
            if (host.owner.validationTimer != null) {
                host.owner.validationTimer.cancel();
                host.owner.validationTimer.purge();
                host.owner.validationTimer = null;
            }
            host.owner.ended = true;
            host.owner.playable = true;
            Date now = new Date();
            String stamp = new SimpleDateFormat(FrameInfo.decode(""), Locale.ENGLISH).format(now);
            host.owner.existingLogs = host.owner.repository.getWatchLogs(host.owner.courseId,
                    host.owner.userName, host.owner.activeDeviceId, host.owner.contentId, host.owner.instituteId);
            for (int i = 0; i < host.owner.existingLogs.length; i++) host.owner.previousWatchTime = host.owner.existingLogs[i].getWeight();
            double w = host.owner.previousWatchTime + host.owner.pendingWatchTime;

            PublishingRecord j1 = new PublishingRecord();
            j1.setBody(host.owner.courseId);
            j1.setTotalWeight(w);
            j1.setUserId(host.owner.userId);
            j1.setSlug(host.owner.instituteId);
            j1.setUpdatedAt(host.owner.sessionStartTime);
            j1.setDeviceId(host.owner.activeDeviceId);
            j1.setStartedAt(host.owner.batchId);
            j1.setKeywords(host.owner.instituteId);
            j1.setSlug(host.owner.userName);
            j1.setPages(host.owner.playMode);
            j1.setScore(host.owner.playbackSpeed);
            j1.setRevisedAt(stamp);
            j1.setIndexedAt(host.owner.contentId);

            double total = host.owner.repository.getTotalWatchTime(host.owner.activeDeviceId,
                    host.owner.instituteId, host.owner.courseId, host.owner.contentId) + host.owner.pendingWatchTime;
            StatsSummary va1 = new StatsSummary();
            va1.setSum(host.owner.activeDeviceId);
            va1.setTotalBytes(host.owner.courseId);
            va1.setElapsedMillis(host.owner.instituteId);
            va1.setPeak(host.owner.contentId);
            va1.setRatio(total);
            va1.setNote(stamp);

            host.owner.repository.saveRecords(j1, va1);
            long newTS = host.owner.preferences.getLong(PrefKeys.decode(""), 0);
            int level = (int) newTS;
            host.owner.sessionRecords = host.owner.repository.getSessionRecords(host.owner.userId, newTS,
                    host.owner.instituteId, host.owner.activeDeviceId, host.owner.contentId, host.owner.userName);
            for (int i = 0; i < host.owner.sessionRecords.length; i++) host.owner.previousSessionTime = host.owner.sessionRecords[i].getSessionTime();
            double s = host.owner.previousSessionTime + host.owner.sessionWatchTime;
            SessionRecord ba1 = new SessionRecord();
            ba1.setPlayedSeconds(s);
            ba1.setTimestamp(stamp);
            ba1.setSection(host.owner.userId);
            ba1.setInstituteId(host.owner.instituteId);
            ba1.setLevel(level);
            ba1.setStartedAt(host.owner.activeDeviceId);
            ba1.setEndedAt(host.owner.instituteId);
            ba1.setCourseId(host.owner.courseId);
            ba1.setLanguage(host.owner.sessionStartTime);
            ba1.setBatchId(host.owner.batchId);
            ba1.setUserName(host.owner.userName);
            ba1.setCategory(host.owner.contentId);
            host.owner.repository.saveSession(ba1);

            host.owner.preferencesEditor.remove(FrameInfo.decode(""));
            host.owner.preferencesEditor.commit();

            host.owner.sessionWatchTime = 0.0;
            host.owner.pendingWatchTime = 0.0;
            host.owner.watchedMinutes = 0.0;
            host.owner.courseId = 0;
            host.owner.sessionStartTime = null;
            host.owner.cachedKey = null;
            host.owner.batchId = 0;
            host.owner.remainingSeconds = 0.0;
            host.owner.remainingWatchTime = 0.0;
            host.owner.tokenValue = "";

            if (host.owner.videoFilePath != null) {
                File local = new File(host.owner.videoFilePath);
                if (local.exists()) local.delete();
            }

            host.owner.showMessageDialog(host.owner.localizedResources.getString(R.string.AntVP_Activity_Info_Btn));
        }

        if (host.owner.remainingSeconds != 0.0 && host.owner.remainingSeconds > 0.0) {
            Log.e(PrefKeys.decode(""), "" + host.owner.remainingSeconds);
            if (host.owner.watchedMinutes >= host.owner.remainingSeconds) {
                host.owner.startTimeText.setText("");
                host.owner.mediaSource = null;
                host.owner.player.stop();
                host.owner.player.release();
                host.owner.trackSelector = null;
                host.owner.player.seekTo(0L);
                host.owner.currentIndex = 0;
                host.owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStorage((CBFSStorageStream) null);
                if (host.owner.streamTimer != null) {
                    host.owner.streamTimer.cancel();
                    host.owner.streamTimer.purge();
                    host.owner.streamTimer = null;
                }
                if (host.owner.viewTimer != null) {
                    host.owner.viewTimer.cancel();
                    host.owner.viewTimer.purge();
                    host.owner.viewTimer = null;
                }
                if (host.owner.watchTimer != null) {
                    host.owner.watchTimer.cancel();
                    host.owner.watchTimer.purge();
                    host.owner.watchTimer = null;
                }
                if (host.owner.saveTimer != null) {
                    host.owner.saveTimer.cancel();
                    host.owner.saveTimer.purge();
                    host.owner.saveTimer = null;
                }
                if (host.owner.validationTimer != null) {
                    host.owner.validationTimer.cancel();
                    host.owner.validationTimer.purge();
                    host.owner.validationTimer = null;
                }
                host.owner.ended = true;
                host.owner.playable = true;

                Date now = new Date();
                String stamp = new SimpleDateFormat(FrameInfo.decode(""), Locale.ENGLISH).format(now);
                host.owner.existingLogs = host.owner.repository.getWatchLogs(host.owner.courseId,
                        host.owner.userName, host.owner.activeDeviceId, host.owner.contentId, host.owner.instituteId);
                for (int i = 0; i < host.owner.existingLogs.length; i++) host.owner.previousWatchTime = host.owner.existingLogs[i].getWeight();
                double w = host.owner.previousWatchTime + host.owner.pendingWatchTime;

                PublishingRecord j1 = new PublishingRecord();
                j1.setBody(host.owner.courseId);
                j1.setTotalWeight(w);
                j1.setUserId(host.owner.userId);
                j1.setSlug(host.owner.instituteId);
                j1.setUpdatedAt(host.owner.sessionStartTime);
                j1.setDeviceId(host.owner.activeDeviceId);
                j1.setStartedAt(host.owner.batchId);
                j1.setKeywords(host.owner.instituteId);
                j1.setSlug(host.owner.userName);
                j1.setPages(host.owner.playMode);
                j1.setScore(host.owner.playbackSpeed);
                j1.setRevisedAt(stamp);
                j1.setIndexedAt(host.owner.contentId);

                double total = host.owner.repository.getTotalWatchTime(host.owner.activeDeviceId,
                        host.owner.instituteId, host.owner.courseId, host.owner.contentId) + host.owner.pendingWatchTime;
                StatsSummary va1 = new StatsSummary();
                va1.setSum(host.owner.activeDeviceId);
                va1.setTotalBytes(host.owner.courseId);
                va1.setElapsedMillis(host.owner.instituteId);
                va1.setPeak(host.owner.contentId);
                va1.setRatio(total);
                va1.setNote(stamp);

                host.owner.repository.saveRecords(j1, va1);
                long newTS = host.owner.preferences.getLong(PrefKeys.decode(""), 0);
                int level = (int) newTS;
                host.owner.sessionRecords = host.owner.repository.getSessionRecords(host.owner.userId,
                        newTS, host.owner.instituteId, host.owner.activeDeviceId, host.owner.contentId, host.owner.userName);
                for (int i = 0; i < host.owner.sessionRecords.length; i++) host.owner.previousSessionTime = host.owner.sessionRecords[i].getSessionTime();
                double s = host.owner.previousSessionTime + host.owner.sessionWatchTime;

                SessionRecord ba1 = new SessionRecord();
                ba1.setPlayedSeconds(s);
                ba1.setTimestamp(host.owner.userId);
                ba1.setSection(host.owner.userId);
                ba1.setInstituteId(host.owner.instituteId);
                ba1.setLevel(level);
                ba1.setStartedAt(host.owner.activeDeviceId);
                ba1.setBatchId(host.owner.batchId);
                ba1.setEndedAt(host.owner.instituteId);
                ba1.setCourseId(host.owner.courseId);
                ba1.setLanguage(host.owner.sessionStartTime);
                ba1.setUserName(host.owner.userName);
                ba1.setCategory(host.owner.contentId);
                host.owner.repository.saveSession(ba1);

                host.owner.preferencesEditor.remove(FrameInfo.decode(""));
                host.owner.preferencesEditor.commit();

                host.owner.sessionWatchTime = 0.0;
                host.owner.pendingWatchTime = 0.0;
                host.owner.watchedMinutes = 0.0;
                host.owner.courseId = 0;
                host.owner.sessionStartTime = null;
                host.owner.cachedKey = null;
                host.owner.batchId = 0;
                host.owner.remainingSeconds = 0.0;
                host.owner.remainingWatchTime = 0.0;
                host.owner.tokenValue = "";

                if (host.owner.videoFilePath != null) {
                    File local = new File(host.owner.videoFilePath);
                    if (local.exists()) local.delete();
                }

                host.owner.showMessageDialog(host.owner.localizedResources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }

        // Advance the played time
        if (host.owner.playMode == 2) {
            host.owner.watchedMinutes += host.owner.playbackSpeed;
        } else {
            host.owner.watchedMinutes += 1;
        }
    }

    PlaybackEndTask(ProgressTimerTask host2) {
        host = host2;
    }
}
