/*
 * Runs the per-tick watch-time check for the player activity, reading and writing all of its state
 * on the activity reached through the task. Each run compares the accumulated session watch time
 * with a limit. When the limit is reached, it stops playback, cancels the activity's five timers,
 * writes the watch totals to the repository as three records, resets the session fields, deletes
 * the local video file and shows an info dialog. The limit is remainingWatchTime when that is
 * positive, and remainingSeconds otherwise. Every run ends by advancing sessionWatchTime, and it
 * touches views, so it has to run on the UI thread.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;
import com.drabevan.sarda.media.PlaybackState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class UiThreadRunnable implements Runnable {
    final UiThreadTimerTask task;
    UiThreadRunnable(UiThreadTimerTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Logs the running session watch time at error level on every tick, using a tag from
        // decryptString.
        Log.e(PdfPageBuilder.decryptString(""), task.activity.sessionWatchTime+"");
        // The != 0 test is already covered by > 0. A zero or negative remainingWatchTime falls
        // through to the remainingSeconds branch, so each run consults only one of the two limits.
        if(task.activity.remainingWatchTime != 0 && task.activity.remainingWatchTime > 0) {
            // For example, a remainingWatchTime of 600 with sessionWatchTime at 600 ends the
            // session on this tick. At 599 nothing happens here, and only the increment at the
            // bottom runs.
            if (task.activity.sessionWatchTime >= task.activity.remainingWatchTime) {

                task.activity.startTimeText.setText("");
                task.activity.mediaSource = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.trackSelector = null;
                task.activity.player.seekTo(0L);
                task.activity.currentIndex = 0;
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStorage((CBFSStorageStream) null);
                // Each timer is cancelled, purged of cancelled tasks and set to null. The null
                // checks then skip timers that were never started, or that an earlier pass already
                // cleared.
                if (task.activity.streamTimer != null) {
                    task.activity.streamTimer.cancel();
                    task.activity.streamTimer.purge();
                    task.activity.streamTimer = null;
                }
                if (task.activity.viewTimer != null) {
                    task.activity.viewTimer.cancel();
                    task.activity.viewTimer.purge();
                    task.activity.viewTimer = null;
                }
                if (task.activity.watchTimer != null) {
                    task.activity.watchTimer.cancel();
                    task.activity.watchTimer.purge();
                    task.activity.watchTimer = null;
                }
                if (task.activity.saveTimer != null) {
                    task.activity.saveTimer.cancel();
                    task.activity.saveTimer.purge();
                    task.activity.saveTimer = null;
                }
                if (task.activity.validationTimer != null) {
                    task.activity.validationTimer.cancel();
                    task.activity.validationTimer.purge();
                    task.activity.validationTimer = null;
                }

                // These flags are set before the repository writes below, so they stay set even if
                // one of those writes throws.
                task.activity.playable = true;
                task.activity.ended = true;

                // The date text is formatted with an English locale so its wording does not change
                // with the device language. All three records written below are stamped with it.
                Date currentDate = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(SessionRecord.decryptString(""), Locale.ENGLISH);
                String currentDateText = dateFormat.format(currentDate);


                // Fetches stored session records matching this user, start time, institute, device
                // and content. The loop leaves previousSessionTime holding only the last record's
                // session time. An empty array leaves the field at whatever value it held before.
                task.activity.sessionRecords = task.activity.repository.getSessionRecords(task.activity.userId, task.activity.startTime, task.activity.instituteId, task.activity.deviceId, task.activity.contentId, task.activity.userName);
                for (int i = 0; i < task.activity.sessionRecords.length; i++) {
                    task.activity.previousSessionTime = task.activity.sessionRecords[i].getSessionTime();
                }
                // Cumulative watch seconds. For example, a previous 120 plus this session's 45
                // gives 165, which is stored through setWeight.
                double watchSeconds = task.activity.previousSessionTime;
                watchSeconds = watchSeconds + task.activity.sessionWatchTime;
                // This record carries the content, institute, course and device ids, the start and
                // update times, the last position, the play mode, the speed and the cumulative
                // watch seconds.
                PublishingRecord watchAdd = new PublishingRecord();

                watchAdd.setEditedAt(task.activity.startTime);
                watchAdd.setWeight(watchSeconds);
                watchAdd.setSection(task.activity.contentName);
                watchAdd.setArchivedAt(task.activity.instituteId);
                watchAdd.setUpdatedAt(task.activity.lastUpdateTime);
                watchAdd.setContentId(task.activity.contentId);
                watchAdd.setStartedAt(task.activity.lastPosition);
                watchAdd.setLockedAt(task.activity.instituteId);
                watchAdd.setArchivedAt(task.activity.courseId);
                watchAdd.setPages(task.activity.playMode);
                watchAdd.setScore(task.activity.playbackSpeed);
                watchAdd.setHeadline(currentDateText);
                watchAdd.setIndexedAt(task.activity.deviceId);

                // Adds this session's watch time to the repository's stored sum for the same
                // content, institute, start time and device. For example, a sum of 300 plus 45
                // gives 345, stored through setRatio.
                double totalWatch = task.activity.repository.sumWatchTime(task.activity.contentId, task.activity.instituteId, task.activity.startTime, task.activity.deviceId);
                totalWatch = totalWatch + task.activity.sessionWatchTime;
                StatsSummary dayAdd = new StatsSummary();

                dayAdd.setSum(task.activity.contentId);
                dayAdd.setTotalBytes(task.activity.startTime);
                dayAdd.setElapsedMillis(task.activity.instituteId);
                dayAdd.setPeak(task.activity.deviceId);
                dayAdd.setRatio(totalWatch);
                dayAdd.setNote(currentDateText);

                // Both the publishing record and the stats summary go to the repository in a
                // single saveSession call.
                task.activity.repository.saveSession(watchAdd, dayAdd);


                // Reads a long from preferences under a key from decryptString, defaulting to 0
                // when the key is absent. The int cast keeps only the low 32 bits, so values
                // outside int range wrap.
                long lastAccessedVideoDuration = task.activity.preferences.getLong(PdfPageBuilder.decryptString(""), 0);
                int lastAccessedSeconds = (int) lastAccessedVideoDuration;

                // Same last-row pattern as above: viewTotal ends as the sum from the final stats
                // row, and it stays unchanged when no rows come back.
                task.activity.viewRecords = task.activity.repository.loadStats(task.activity.lastPosition, lastAccessedVideoDuration, task.activity.instituteId, task.activity.contentId, task.activity.deviceId, task.activity.courseId);
                for (int i = 0; i < task.activity.viewRecords.length; i++) {
                    task.activity.viewTotal = task.activity.viewRecords[i].getSum();
                }
                // For example, a viewTotal of 2 plus an elapsedBase of 1 gives 3, which is stored
                // as the session record's total.
                double totalHours = task.activity.viewTotal;
                totalHours = totalHours + task.activity.elapsedBase;

                // This record has to be built before the reset below, because it reads startTime,
                // lastUpdateTime and lastPosition, which that reset zeroes.
                SessionRecord session = new SessionRecord();

                session.setTotal(totalHours);
                session.setDate(currentDateText);
                session.setTitle(task.activity.contentName);
                session.setInstituteId(task.activity.instituteId);
                session.setSeconds(lastAccessedSeconds);
                session.setContentId(task.activity.contentId);
                session.setDuration(task.activity.instituteId);
                session.setStartTime(task.activity.startTime);
                session.setEndTime(task.activity.lastUpdateTime);
                session.setPosition(task.activity.lastPosition);
                session.setCourseId(task.activity.courseId);
                session.setDeviceId(task.activity.deviceId);


                task.activity.repository.saveSessionRecord(session);

                // commit writes synchronously, so the entry is gone from preferences before the
                // dialog appears.
                task.activity.preferencesEditor.remove(SessionRecord.decryptString(""));
                task.activity.preferencesEditor.commit();

                // The session fields are cleared only after all three writes have read them.
                // Zeroing both limits makes both checks at the top fail on later ticks, so this
                // stop path does not repeat unless a limit is set again.
                task.activity.elapsedBase = 0;
                task.activity.sessionWatchTime = 0;
                task.activity.tickCount = 0;
                task.activity.startTime = 0;
                task.activity.lastUpdateTime = 0;
                task.activity.pendingCallback = null;
                task.activity.lastPosition = 0;
                task.activity.remainingSeconds = 0;
                task.activity.remainingWatchTime = 0;
                task.activity.sessionToken = "";

                // Deletes the local video file only when a path is set and the file exists. The
                // result of delete is ignored.
                if (task.activity.videoFilePath != null) {
                    File file = new File(task.activity.videoFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // The localized info message is shown last, after playback has stopped and the
                // state has been reset.
                task.activity.showMessageDialog(task.activity.localizedResources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }else if(task.activity.remainingSeconds != 0 && task.activity.remainingSeconds > 0) {
            // Logs the fallback limit on every tick in which this branch is checked.
            Log.e(PdfPageBuilder.decryptString(""), task.activity.remainingSeconds+"");
            // For example, a remainingSeconds of 300 ends the session once sessionWatchTime
            // reaches 300.
            if(task.activity.sessionWatchTime >= task.activity.remainingSeconds) {

                task.activity.startTimeText.setText("");
                task.activity.mediaSource = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.trackSelector = null;
                task.activity.player.seekTo(0L);
                task.activity.currentIndex = 0;
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStorage((CBFSStorageStream) null);
                // Same cancel, purge and null pattern as in the first branch. Timers that are
                // already null are skipped.
                if(task.activity.streamTimer != null) {
                    task.activity.streamTimer.cancel();
                    task.activity.streamTimer.purge();
                    task.activity.streamTimer = null;
                }
                if(task.activity.viewTimer != null) {
                    task.activity.viewTimer.cancel();
                    task.activity.viewTimer.purge();
                    task.activity.viewTimer = null;
                }
                if(task.activity.watchTimer != null) {
                    task.activity.watchTimer.cancel();
                    task.activity.watchTimer.purge();
                    task.activity.watchTimer = null;
                }
                if(task.activity.saveTimer != null) {
                    task.activity.saveTimer.cancel();
                    task.activity.saveTimer.purge();
                    task.activity.saveTimer = null;
                }
                if(task.activity.validationTimer != null) {
                    task.activity.validationTimer.cancel();
                    task.activity.validationTimer.purge();
                    task.activity.validationTimer = null;
                }

                task.activity.playable = true;
                task.activity.ended = true;

                Date currentDate = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(SessionRecord.decryptString(""), Locale.ENGLISH);
                String currentDateText = dateFormat.format(currentDate);


                // As in the first branch, only the last matching session record's time is kept. An
                // empty result leaves the earlier value in place.
                task.activity.sessionRecords = task.activity.repository.getSessionRecords(task.activity.userId, task.activity.startTime, task.activity.instituteId, task.activity.deviceId, task.activity.contentId, task.activity.userName);
                for(int i = 0; i < task.activity.sessionRecords.length; i++) {
                    task.activity.previousSessionTime = task.activity.sessionRecords[i].getSessionTime();
                }
                double watchSeconds = task.activity.previousSessionTime;
                watchSeconds = watchSeconds + task.activity.sessionWatchTime;
                PublishingRecord watchAdd = new PublishingRecord();

                watchAdd.setEditedAt(task.activity.startTime);
                watchAdd.setWeight(watchSeconds);
                watchAdd.setSection(task.activity.contentName);
                watchAdd.setArchivedAt(task.activity.instituteId);
                watchAdd.setUpdatedAt(task.activity.lastUpdateTime);
                watchAdd.setContentId(task.activity.contentId);
                watchAdd.setStartedAt(task.activity.lastPosition);
                watchAdd.setLockedAt(task.activity.instituteId);
                watchAdd.setArchivedAt(task.activity.courseId);
                watchAdd.setPages(task.activity.playMode);
                watchAdd.setScore(task.activity.playbackSpeed);
                watchAdd.setHeadline(currentDateText);
                watchAdd.setIndexedAt(task.activity.deviceId);

                // The stored sum plus the current session's watch time becomes the StatsSummary
                // value saved below.
                double totalWatch = task.activity.repository.sumWatchTime(task.activity.contentId, task.activity.instituteId, task.activity.startTime, task.activity.deviceId);
                totalWatch = totalWatch + task.activity.sessionWatchTime;
                StatsSummary dayAdd = new StatsSummary();

                dayAdd.setSum(task.activity.contentId);
                dayAdd.setTotalBytes(task.activity.startTime);
                dayAdd.setElapsedMillis(task.activity.instituteId);
                dayAdd.setPeak(task.activity.deviceId);
                dayAdd.setRatio(totalWatch);
                dayAdd.setNote(currentDateText);

                task.activity.repository.saveSession(watchAdd, dayAdd);


                // Reads the same way as in the first branch: it defaults to 0 when absent, and the
                // int cast wraps values beyond int range.
                long lastAccessedVideoDuration = task.activity.preferences.getLong(PdfPageBuilder.decryptString(""), 0);
                int lastAccessedSeconds = (int) lastAccessedVideoDuration;

                task.activity.viewRecords = task.activity.repository.loadStats(task.activity.lastPosition, lastAccessedVideoDuration, task.activity.instituteId, task.activity.contentId, task.activity.deviceId, task.activity.courseId);
                for (int i = 0; i < task.activity.viewRecords.length; i++) {
                    task.activity.viewTotal = task.activity.viewRecords[i].getSum();
                }
                double totalHours = task.activity.viewTotal;
                totalHours = totalHours + task.activity.elapsedBase;

                SessionRecord session = new SessionRecord();

                session.setTotal(totalHours);
                session.setDate(currentDateText);
                session.setTitle(task.activity.contentName);
                session.setInstituteId(task.activity.instituteId);
                session.setSeconds(lastAccessedSeconds);
                session.setContentId(task.activity.contentId);
                session.setPosition(task.activity.lastPosition);
                session.setDuration(task.activity.instituteId);
                session.setStartTime(task.activity.startTime);
                session.setEndTime(task.activity.lastUpdateTime);
                session.setCourseId(task.activity.courseId);
                session.setDeviceId(task.activity.deviceId);


                task.activity.repository.saveSessionRecord(session);

                task.activity.preferencesEditor.remove(SessionRecord.decryptString(""));
                task.activity.preferencesEditor.commit();

                // This reset also zeroes both limits, which stops the branch from firing again on
                // the next tick.
                task.activity.elapsedBase = 0;
                task.activity.sessionWatchTime = 0;
                task.activity.tickCount = 0;
                task.activity.startTime = 0;
                task.activity.lastUpdateTime = 0;
                task.activity.pendingCallback = null;
                task.activity.lastPosition = 0;
                task.activity.remainingSeconds = 0;
                task.activity.remainingWatchTime = 0;
                task.activity.sessionToken = "";

                // The local video file is deleted here too, only if a path is set and the file
                // exists.
                if(task.activity.videoFilePath != null) {
                    File file = new File(task.activity.videoFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                task.activity.showMessageDialog(task.activity.localizedResources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }

        // The increment happens after the check, so each run compares the limit against the value
        // from before this tick. In play mode 2 the step is playbackSpeed, so a speed of 2 takes
        // 10 to 12. Otherwise the step is one per run. After a reset this leaves the counter at
        // one step rather than zero.
        if(task.activity.playMode == 2) {
            task.activity.sessionWatchTime = task.activity.sessionWatchTime + task.activity.playbackSpeed;
        }else {
            task.activity.sessionWatchTime++;
        }
    }
}
