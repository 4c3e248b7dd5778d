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
    final PlaybackTickTask task;
    UiThreadRunnable(PlaybackTickTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        Log.e(PdfPageBuilder.decryptString(""), task.activity.currentPosition+"");
        if(task.activity.playbackLimit != 0 && task.activity.playbackLimit > 0) {
            if (task.activity.currentPosition >= task.activity.playbackLimit) {

                task.activity.deviceDateText.setText("");
                task.activity.currentMedia = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.trackSelector = null;
                task.activity.player.seekTo(0L);
                task.activity.currentIndex = 0;
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setInputStream((CBFSStorageStream) null);
                if (task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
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

                task.activity.resetPending = true;
                task.activity.playbackDone = true;

                Date currentDate = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(SessionRecord.decryptString(""), Locale.ENGLISH);
                String currentDateText = dateFormat.format(currentDate);


                task.activity.sessionRecords = task.activity.repository.loadSessions(task.activity.startTime, task.activity.courseId, task.activity.videoId, task.activity.deviceId, task.activity.elapsedMillis);
                for (int i = 0; i < task.activity.sessionRecords.length; i++) {
                    task.activity.sessionWatchTime = task.activity.sessionRecords[i].getWeight();
                }
                double watchSeconds = task.activity.sessionWatchTime;
                watchSeconds = watchSeconds + task.activity.currentPosition;
                PublishingRecord watchAdd = new PublishingRecord();

                watchAdd.setEditedAt(task.activity.startTime);
                watchAdd.setWeight(watchSeconds);
                watchAdd.setSection(task.activity.section);
                watchAdd.setArchivedAt(task.activity.elapsedMillis);
                watchAdd.setUpdatedAt(task.activity.updateTime);
                watchAdd.setVideoId(task.activity.videoId);
                watchAdd.setStartedAt(task.activity.lastPosition);
                watchAdd.setLockedAt(task.activity.elapsedMillis);
                watchAdd.setArchivedAt(task.activity.courseId);
                watchAdd.setPages(task.activity.playbackMode);
                watchAdd.setScore(task.activity.playbackSpeed);
                watchAdd.setHeadline(currentDateText);
                watchAdd.setIndexedAt(task.activity.deviceId);

                double totalWatch = task.activity.repository.sumWatchTime(task.activity.videoId, task.activity.elapsedMillis, task.activity.startTime, task.activity.deviceId);
                totalWatch = totalWatch + task.activity.currentPosition;
                StatsSummary dayAdd = new StatsSummary();

                dayAdd.setSum(task.activity.videoId);
                dayAdd.setTotalBytes(task.activity.startTime);
                dayAdd.setElapsedMillis(task.activity.elapsedMillis);
                dayAdd.setPeak(task.activity.deviceId);
                dayAdd.setRatio(totalWatch);
                dayAdd.setNote(currentDateText);

                task.activity.repository.saveSession(watchAdd, dayAdd);


                long lastAccessedVideoDuration = task.activity.preferences.getLong(PdfPageBuilder.decryptString(""), 0);
                int lastAccessedSeconds = (int) lastAccessedVideoDuration;

                task.activity.viewRecords = task.activity.repository.loadStats(task.activity.lastPosition, lastAccessedVideoDuration, task.activity.elapsedMillis, task.activity.videoId, task.activity.deviceId, task.activity.courseId);
                for (int i = 0; i < task.activity.viewRecords.length; i++) {
                    task.activity.viewTotal = task.activity.viewRecords[i].getSum();
                }
                double totalHours = task.activity.viewTotal;
                totalHours = totalHours + task.activity.elapsedBase;

                SessionRecord session = new SessionRecord();

                session.setTotal(totalHours);
                session.setDate(currentDateText);
                session.setTitle(task.activity.section);
                session.setElapsedMillis(task.activity.elapsedMillis);
                session.setSeconds(lastAccessedSeconds);
                session.setVideoId(task.activity.videoId);
                session.setDurationMillis(task.activity.elapsedMillis);
                session.setStartTime(task.activity.startTime);
                session.setUpdateTime(task.activity.updateTime);
                session.setLastPosition(task.activity.lastPosition);
                session.setCourseId(task.activity.courseId);
                session.setDeviceId(task.activity.deviceId);


                task.activity.repository.saveSessionRecord(session);

                task.activity.preferencesEditor.remove(SessionRecord.decryptString(""));
                task.activity.preferencesEditor.commit();

                task.activity.elapsedBase = 0;
                task.activity.currentPosition = 0;
                task.activity.tickCount = 0;
                task.activity.startTime = 0;
                task.activity.updateTime = 0;
                task.activity.pendingCallback = null;
                task.activity.lastPosition = 0;
                task.activity.viewLimit = 0;
                task.activity.playbackLimit = 0;
                task.activity.sessionKey = "";

                if (task.activity.downloadedFilePath != null) {
                    File file = new File(task.activity.downloadedFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                task.activity.showMessageDialog(task.activity.context.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }else if(task.activity.viewLimit != 0 && task.activity.viewLimit > 0) {
            Log.e(PdfPageBuilder.decryptString(""), task.activity.viewLimit+"");
            if(task.activity.currentPosition >= task.activity.viewLimit) {

                task.activity.deviceDateText.setText("");
                task.activity.currentMedia = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.trackSelector = null;
                task.activity.player.seekTo(0L);
                task.activity.currentIndex = 0;
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setInputStream((CBFSStorageStream) null);
                if(task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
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

                task.activity.resetPending = true;
                task.activity.playbackDone = true;

                Date currentDate = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(SessionRecord.decryptString(""), Locale.ENGLISH);
                String currentDateText = dateFormat.format(currentDate);


                task.activity.sessionRecords = task.activity.repository.loadSessions(task.activity.startTime, task.activity.courseId, task.activity.videoId, task.activity.deviceId, task.activity.elapsedMillis);
                for(int i = 0; i < task.activity.sessionRecords.length; i++) {
                    task.activity.sessionWatchTime = task.activity.sessionRecords[i].getWeight();
                }
                double watchSeconds = task.activity.sessionWatchTime;
                watchSeconds = watchSeconds + task.activity.currentPosition;
                PublishingRecord watchAdd = new PublishingRecord();

                watchAdd.setEditedAt(task.activity.startTime);
                watchAdd.setWeight(watchSeconds);
                watchAdd.setSection(task.activity.section);
                watchAdd.setArchivedAt(task.activity.elapsedMillis);
                watchAdd.setUpdatedAt(task.activity.updateTime);
                watchAdd.setVideoId(task.activity.videoId);
                watchAdd.setStartedAt(task.activity.lastPosition);
                watchAdd.setLockedAt(task.activity.elapsedMillis);
                watchAdd.setArchivedAt(task.activity.courseId);
                watchAdd.setPages(task.activity.playbackMode);
                watchAdd.setScore(task.activity.playbackSpeed);
                watchAdd.setHeadline(currentDateText);
                watchAdd.setIndexedAt(task.activity.deviceId);

                double totalWatch = task.activity.repository.sumWatchTime(task.activity.videoId, task.activity.elapsedMillis, task.activity.startTime, task.activity.deviceId);
                totalWatch = totalWatch + task.activity.currentPosition;
                StatsSummary dayAdd = new StatsSummary();

                dayAdd.setSum(task.activity.videoId);
                dayAdd.setTotalBytes(task.activity.startTime);
                dayAdd.setElapsedMillis(task.activity.elapsedMillis);
                dayAdd.setPeak(task.activity.deviceId);
                dayAdd.setRatio(totalWatch);
                dayAdd.setNote(currentDateText);

                task.activity.repository.saveSession(watchAdd, dayAdd);


                long lastAccessedVideoDuration = task.activity.preferences.getLong(PdfPageBuilder.decryptString(""), 0);
                int lastAccessedSeconds = (int) lastAccessedVideoDuration;

                task.activity.viewRecords = task.activity.repository.loadStats(task.activity.lastPosition, lastAccessedVideoDuration, task.activity.elapsedMillis, task.activity.videoId, task.activity.deviceId, task.activity.courseId);
                for (int i = 0; i < task.activity.viewRecords.length; i++) {
                    task.activity.viewTotal = task.activity.viewRecords[i].getSum();
                }
                double totalHours = task.activity.viewTotal;
                totalHours = totalHours + task.activity.elapsedBase;

                SessionRecord session = new SessionRecord();

                session.setTotal(totalHours);
                session.setDate(currentDateText);
                session.setTitle(task.activity.section);
                session.setElapsedMillis(task.activity.elapsedMillis);
                session.setSeconds(lastAccessedSeconds);
                session.setVideoId(task.activity.videoId);
                session.setLastPosition(task.activity.lastPosition);
                session.setDurationMillis(task.activity.elapsedMillis);
                session.setStartTime(task.activity.startTime);
                session.setUpdateTime(task.activity.updateTime);
                session.setCourseId(task.activity.courseId);
                session.setDeviceId(task.activity.deviceId);


                task.activity.repository.saveSessionRecord(session);

                task.activity.preferencesEditor.remove(SessionRecord.decryptString(""));
                task.activity.preferencesEditor.commit();

                task.activity.elapsedBase = 0;
                task.activity.currentPosition = 0;
                task.activity.tickCount = 0;
                task.activity.startTime = 0;
                task.activity.updateTime = 0;
                task.activity.pendingCallback = null;
                task.activity.lastPosition = 0;
                task.activity.viewLimit = 0;
                task.activity.playbackLimit = 0;
                task.activity.sessionKey = "";

                if(task.activity.downloadedFilePath != null) {
                    File file = new File(task.activity.downloadedFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                task.activity.showMessageDialog(task.activity.context.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }

        if(task.activity.playbackMode == 2) {
            task.activity.currentPosition = task.activity.currentPosition + task.activity.playbackSpeed;
        }else {
            task.activity.currentPosition++;
        }
    }
}
