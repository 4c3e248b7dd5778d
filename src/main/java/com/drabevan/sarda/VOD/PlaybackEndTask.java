/*
 * Each run works on the state reached through host.state and checks two watch-time limits,
 * remainingWatchTime and remainingSeconds, against the watchedMinutes counter. When a positive
 * limit is reached, it stops and releases the player and cancels five timers. It then saves a
 * watch log with stats and a session record through the repository, clears a preference entry,
 * resets the counters, deletes the local video file and shows a dialog. Every run, including one
 * that ended playback, then advances watchedMinutes by the playback speed or by 1.
 */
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
        // Logs the played-time counter on every run, before any limit check, under a tag from
        // PrefKeys.decode.
        Log.e(PrefKeys.decode(""), "" + host.state.watchedMinutes);
        // Stop playback and store the session once the played time reaches the limit
        if (host.state.remainingWatchTime != 0.0 && host.state.remainingWatchTime > 0.0 && host.state.watchedMinutes >= host.state.remainingWatchTime) {
            host.state.startTimeText.setText("");
            host.state.mediaSource = null;
            host.state.player.stop();
            host.state.player.release();
            host.state.trackSelector = null;
            host.state.player.seekTo(0L);
            host.state.currentIndex = 0;
            host.state.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // Clears the storage stream that PlaybackState holds statically, so this session's
            // stream is no longer reachable through it.
            PlaybackState.setStorage((CBFSStorageStream) null);
            // Each of the five timers is cancelled, purged of its cancelled tasks and set to null.
            // The null checks let this run even when some timers were never started or were
            // already stopped.
            if (host.state.streamTimer != null) {
                host.state.streamTimer.cancel();
                host.state.streamTimer.purge();
                host.state.streamTimer = null;
            }
            if (host.state.viewTimer != null) {
                host.state.viewTimer.cancel();
                host.state.viewTimer.purge();
                host.state.viewTimer = null;
            }
            if (host.state.watchTimer != null) {
                host.state.watchTimer.cancel();
                host.state.watchTimer.purge();
                host.state.watchTimer = null;
            }
            if (host.state.saveTimer != null) {
                host.state.saveTimer.cancel();
                host.state.saveTimer.purge();
                host.state.saveTimer = null;
            }
            if (host.state.validationTimer != null) {
                host.state.validationTimer.cancel();
                host.state.validationTimer.purge();
                host.state.validationTimer = null;
            }
            // Marks the session finished. The values saved below come from the state as it stands
            // before the reset further down.
            host.state.ended = true;
            host.state.playable = true;
            Date now = new Date();
            // One timestamp is shared by all three records saved below. It uses a pattern from
            // FrameInfo.decode and the English locale, so the text does not follow the device
            // language.
            String stamp = new SimpleDateFormat(FrameInfo.decode(""), Locale.ENGLISH).format(now);
            host.state.existingLogs = host.state.repository.getWatchLogs(host.state.courseId,
                    host.state.userName, host.state.activeDeviceId, host.state.contentId, host.state.instituteId);
            // Keeps only the weight of the last log returned. Logs weighing 10 and 25 give 25, and
            // an empty array leaves the earlier value in place. Adding 5 pending then gives w =
            // 30.
            for (int i = 0; i < host.state.existingLogs.length; i++) host.state.previousWatchTime = host.state.existingLogs[i].getWeight();
            double w = host.state.previousWatchTime + host.state.pendingWatchTime;

            // The watch log record carries w together with the course, user, device, batch and
            // content identifiers, the play mode, the speed and the timestamp.
            PublishingRecord j1 = new PublishingRecord();
            j1.setBody(host.state.courseId);
            j1.setTotalWeight(w);
            j1.setUserId(host.state.userId);
            j1.setSlug(host.state.instituteId);
            j1.setUpdatedAt(host.state.sessionStartTime);
            j1.setDeviceId(host.state.activeDeviceId);
            j1.setStartedAt(host.state.batchId);
            j1.setKeywords(host.state.instituteId);
            j1.setSlug(host.state.userName);
            j1.setPages(host.state.playMode);
            j1.setScore(host.state.playbackSpeed);
            j1.setRevisedAt(stamp);
            j1.setIndexedAt(host.state.contentId);

            // The stats total is the repository's stored total for this device, institute, course
            // and content plus the pending time, so 120 stored and 5 pending gives 125.
            double total = host.state.repository.getTotalWatchTime(host.state.activeDeviceId,
                    host.state.instituteId, host.state.courseId, host.state.contentId) + host.state.pendingWatchTime;
            StatsSummary va1 = new StatsSummary();
            va1.setSum(host.state.activeDeviceId);
            va1.setTotalBytes(host.state.courseId);
            va1.setElapsedMillis(host.state.instituteId);
            va1.setPeak(host.state.contentId);
            va1.setRatio(total);
            va1.setNote(stamp);

            // Both records go to the repository in one call, before the session lookup below.
            host.state.repository.saveRecords(j1, va1);
            // Reads a long from preferences under a decoded key, with 0 when absent. The same
            // value filters the session query and, cast to int, keeps only its low 32 bits as the
            // level.
            long newTS = host.state.preferences.getLong(PrefKeys.decode(""), 0);
            int level = (int) newTS;
            host.state.sessionRecords = host.state.repository.getSessionRecords(host.state.userId, newTS,
                    host.state.instituteId, host.state.activeDeviceId, host.state.contentId, host.state.userName);
            // As with the logs, only the last record's session time survives, and s adds this
            // session's watch time to it.
            for (int i = 0; i < host.state.sessionRecords.length; i++) host.state.previousSessionTime = host.state.sessionRecords[i].getSessionTime();
            double s = host.state.previousSessionTime + host.state.sessionWatchTime;
            SessionRecord ba1 = new SessionRecord();
            ba1.setPlayedSeconds(s);
            ba1.setTimestamp(stamp);
            ba1.setSection(host.state.userId);
            ba1.setInstituteId(host.state.instituteId);
            ba1.setLevel(level);
            ba1.setStartedAt(host.state.activeDeviceId);
            ba1.setEndedAt(host.state.instituteId);
            ba1.setCourseId(host.state.courseId);
            ba1.setLanguage(host.state.sessionStartTime);
            ba1.setBatchId(host.state.batchId);
            ba1.setUserName(host.state.userName);
            ba1.setCategory(host.state.contentId);
            host.state.repository.saveSession(ba1);

            // Removes one preference entry and writes it with commit, which is synchronous, before
            // the counters are cleared.
            host.state.preferencesEditor.remove(FrameInfo.decode(""));
            host.state.preferencesEditor.commit();

            // Zeroing both limits turns off this block and the one below until they are set again,
            // so the second block cannot also fire in this run. watchedMinutes is still advanced
            // at the end of run, leaving it at 1 or at the playback speed.
            host.state.sessionWatchTime = 0.0;
            host.state.pendingWatchTime = 0.0;
            host.state.watchedMinutes = 0.0;
            host.state.courseId = 0;
            host.state.sessionStartTime = null;
            host.state.cachedKey = null;
            host.state.batchId = 0;
            host.state.remainingSeconds = 0.0;
            host.state.remainingWatchTime = 0.0;
            host.state.tokenValue = "";

            // Removes the local video file when a path is set and the file exists.
            if (host.state.videoFilePath != null) {
                File local = new File(host.state.videoFilePath);
                if (local.exists()) local.delete();
            }

            // Finally shows a message dialog with a localized string from the held resources.
            host.state.showMessageDialog(host.state.localizedResources.getString(R.string.AntVP_Activity_Info_Btn));
        }

        // The second limit, remainingSeconds, is checked the same way. It must be positive and is
        // compared against watchedMinutes, and when reached it runs the same teardown, save and
        // reset sequence as the block above.
        if (host.state.remainingSeconds != 0.0 && host.state.remainingSeconds > 0.0) {
            Log.e(PrefKeys.decode(""), "" + host.state.remainingSeconds);
            if (host.state.watchedMinutes >= host.state.remainingSeconds) {
                host.state.startTimeText.setText("");
                host.state.mediaSource = null;
                host.state.player.stop();
                host.state.player.release();
                host.state.trackSelector = null;
                host.state.player.seekTo(0L);
                host.state.currentIndex = 0;
                host.state.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStorage((CBFSStorageStream) null);
                if (host.state.streamTimer != null) {
                    host.state.streamTimer.cancel();
                    host.state.streamTimer.purge();
                    host.state.streamTimer = null;
                }
                if (host.state.viewTimer != null) {
                    host.state.viewTimer.cancel();
                    host.state.viewTimer.purge();
                    host.state.viewTimer = null;
                }
                if (host.state.watchTimer != null) {
                    host.state.watchTimer.cancel();
                    host.state.watchTimer.purge();
                    host.state.watchTimer = null;
                }
                if (host.state.saveTimer != null) {
                    host.state.saveTimer.cancel();
                    host.state.saveTimer.purge();
                    host.state.saveTimer = null;
                }
                if (host.state.validationTimer != null) {
                    host.state.validationTimer.cancel();
                    host.state.validationTimer.purge();
                    host.state.validationTimer = null;
                }
                host.state.ended = true;
                host.state.playable = true;

                Date now = new Date();
                String stamp = new SimpleDateFormat(FrameInfo.decode(""), Locale.ENGLISH).format(now);
                host.state.existingLogs = host.state.repository.getWatchLogs(host.state.courseId,
                        host.state.userName, host.state.activeDeviceId, host.state.contentId, host.state.instituteId);
                // Same rule as above: the last log's weight wins, and an empty result keeps the
                // earlier value.
                for (int i = 0; i < host.state.existingLogs.length; i++) host.state.previousWatchTime = host.state.existingLogs[i].getWeight();
                double w = host.state.previousWatchTime + host.state.pendingWatchTime;

                PublishingRecord j1 = new PublishingRecord();
                j1.setBody(host.state.courseId);
                j1.setTotalWeight(w);
                j1.setUserId(host.state.userId);
                j1.setSlug(host.state.instituteId);
                j1.setUpdatedAt(host.state.sessionStartTime);
                j1.setDeviceId(host.state.activeDeviceId);
                j1.setStartedAt(host.state.batchId);
                j1.setKeywords(host.state.instituteId);
                j1.setSlug(host.state.userName);
                j1.setPages(host.state.playMode);
                j1.setScore(host.state.playbackSpeed);
                j1.setRevisedAt(stamp);
                j1.setIndexedAt(host.state.contentId);

                double total = host.state.repository.getTotalWatchTime(host.state.activeDeviceId,
                        host.state.instituteId, host.state.courseId, host.state.contentId) + host.state.pendingWatchTime;
                StatsSummary va1 = new StatsSummary();
                va1.setSum(host.state.activeDeviceId);
                va1.setTotalBytes(host.state.courseId);
                va1.setElapsedMillis(host.state.instituteId);
                va1.setPeak(host.state.contentId);
                va1.setRatio(total);
                va1.setNote(stamp);

                host.state.repository.saveRecords(j1, va1);
                long newTS = host.state.preferences.getLong(PrefKeys.decode(""), 0);
                int level = (int) newTS;
                host.state.sessionRecords = host.state.repository.getSessionRecords(host.state.userId,
                        newTS, host.state.instituteId, host.state.activeDeviceId, host.state.contentId, host.state.userName);
                for (int i = 0; i < host.state.sessionRecords.length; i++) host.state.previousSessionTime = host.state.sessionRecords[i].getSessionTime();
                double s = host.state.previousSessionTime + host.state.sessionWatchTime;

                SessionRecord ba1 = new SessionRecord();
                ba1.setPlayedSeconds(s);
                ba1.setTimestamp(stamp);
                ba1.setSection(host.state.userId);
                ba1.setInstituteId(host.state.instituteId);
                ba1.setLevel(level);
                ba1.setStartedAt(host.state.activeDeviceId);
                ba1.setBatchId(host.state.batchId);
                ba1.setEndedAt(host.state.instituteId);
                ba1.setCourseId(host.state.courseId);
                ba1.setLanguage(host.state.sessionStartTime);
                ba1.setUserName(host.state.userName);
                ba1.setCategory(host.state.contentId);
                host.state.repository.saveSession(ba1);

                host.state.preferencesEditor.remove(FrameInfo.decode(""));
                host.state.preferencesEditor.commit();

                host.state.sessionWatchTime = 0.0;
                host.state.pendingWatchTime = 0.0;
                host.state.watchedMinutes = 0.0;
                host.state.courseId = 0;
                host.state.sessionStartTime = null;
                host.state.cachedKey = null;
                host.state.batchId = 0;
                host.state.remainingSeconds = 0.0;
                host.state.remainingWatchTime = 0.0;
                host.state.tokenValue = "";

                if (host.state.videoFilePath != null) {
                    File local = new File(host.state.videoFilePath);
                    if (local.exists()) local.delete();
                }

                host.state.showMessageDialog(host.state.localizedResources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }

        // Advance the played time
        if (host.state.playMode == 2) {
            // In play mode 2 each run adds the playback speed, so at speed 1.5 three runs add 4.5.
            // Any other mode adds exactly 1 per run.
            host.state.watchedMinutes += host.state.playbackSpeed;
        } else {
            host.state.watchedMinutes += 1;
        }
    }

    /**
     * Keeps the ProgressTimerTask whose state field holds every value that run reads and writes.
     */
    PlaybackEndTask(ProgressTimerTask host2) {
        host = host2;
    }
}
