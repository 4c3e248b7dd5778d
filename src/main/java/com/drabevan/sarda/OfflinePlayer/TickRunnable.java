/*
 * Runs one tick of a watch-time counter, maxDuration, held on the activity reached through task.
 * The counter is checked against a cap. The cap is lastPosition when that is positive, otherwise
 * durationLimit when that is positive. Once the counter reaches the cap, playback stops, the
 * shared controls on NewRioActivity_Local are reset and every activity timer is cancelled. The
 * player is then reinitialised, totals are written through dataSource as a PublishingRecord with a
 * StatsSummary and as a SessionRecord, session fields are cleared and a dialog is shown. On every
 * run the counter is then displayed and advanced. Views are touched, so runs belong on the main
 * thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.ModuleDownload.DownloadKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingKeys;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only the ProgressTimerTask2; all state it reads and writes is reached through that task's
 * activity field.
 */
class TickRunnable implements Runnable {
    final ProgressTimerTask2 task;

    TickRunnable(ProgressTimerTask2 timerTask) {
        task = timerTask;
    }

    @Override
    public void run() {
        Log.e(MeetingKeys.lookupKey(""),"" + task.activity.maxDuration);
        // lastPosition takes priority as the cap: while it is positive, durationLimit is not
        // consulted on this tick, even when the lastPosition cap has not been reached yet.
        if(task.activity.lastPosition!=0&&task.activity.lastPosition>0){

            // Fires once the counter reaches or passes the cap. For example, lastPosition 600
            // fires on the tick where maxDuration is 600, and also on a later tick if steps of
            // volume jumped past 600.
            if(task.activity.maxDuration >= task.activity.lastPosition){


                // Called while the player is still live, ahead of the stop and release below.
                task.activity.saveResumePosition();


                task.activity.myText.setText("");
                task.activity.pendingPath = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);
                // Resets the static index on NewRioActivity_Local to 0 along with the player
                // teardown.
                NewRioActivity_Local.currentIndex=0;

                // Puts the play button back to its idle look and shows the bottom overlay in place
                // of the controls and bottom layout.
                task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                PlaybackState.setStream((CBFSStorageStream) null);

                NewRioActivity_Local.resetSurface(task.activity,task.activity.videoSurface);

                // Each timer is cancelled, purged of its cancelled tasks and set to null, so later
                // null checks treat it as absent and a new timer can be created; a timer that is
                // already null is skipped.
                if(task.activity.hideTimer!= null){
                    task.activity.hideTimer.cancel();
                    task.activity.hideTimer.purge();
                    task.activity.hideTimer=null;
                }


                if(task.activity.positionTimer!= null){
                    task.activity.positionTimer.cancel();
                    task.activity.positionTimer.purge();
                    task.activity.positionTimer=null;
                }

                if(task.activity.hideTimer2!= null){
                    task.activity.hideTimer2.cancel();
                    task.activity.hideTimer2.purge();
                    task.activity.hideTimer2=null;
                }
                if(task.activity.heartbeatTimer!= null){
                    task.activity.heartbeatTimer.cancel();
                    task.activity.heartbeatTimer.purge();
                    task.activity.heartbeatTimer =null;
                }
                if(task.activity.bufferTimer!= null){
                    task.activity.bufferTimer.cancel();
                    task.activity.bufferTimer.purge();
                    task.activity.bufferTimer =null;
                }


                // Both flags are set before initPlayer so the reinitialised player starts with
                // them true.
                task.activity.firstLoad=true;
                task.activity.canResume=true;

                task.activity.initPlayer();

                // Read with 0 as the default. The same key is removed further down, so after this
                // cleanup a later read falls back to 0.
                long userIdC = task.activity.prefs.getLong(DownloadKeys.prefKey(""), 0);

                Date dateNow = new Date();
                // Locale.ENGLISH keeps the formatted text independent of the device language. The
                // same date string goes into all three records.
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat(MeetingKeys.lookupKey(""), Locale.ENGLISH);
                String date = dateTimeFormat.format(dateNow);

                task.activity.categories = task.activity.dataSource.loadEntries(task.activity.userId,task.activity.categoryBase, userIdC, task.activity.contentId,task.activity.categoryId);

                // Only the last entry's rating survives this loop; with an empty array
                // averageRating keeps whatever value it had before.
                for (int i = 0; i < task.activity.categories.length; i++) {
                    task.activity.averageRating  = task.activity.categories[i].getRating();

                }

                // Adds this session's counter to the stored rating; for example, a stored 120 with
                // maxDuration 300 gives 420.
                double averageRating2 = task.activity.averageRating + task.activity.maxDuration;

                PublishingRecord record=new PublishingRecord();
                record.setEditedAt(task.activity.userId);
                record.setTotalSeconds(averageRating2);
                record.setSection(String.valueOf(task.activity.deviceId));
                record.setArchivedAt(task.activity.categoryId);
                record.setUpdatedAt(task.activity.startTime);
                record.setCreatedAt(userIdC);
                record.setStartedAt(task.activity.courseId2);
                record.setLockedAt(task.activity.categoryId);
                record.setSlug(task.activity.categoryBase);
                record.setPages(task.activity.attemptCount);
                record.setScore(task.activity.volume);
                record.setHeadline(date);
                record.setIndexedAt(task.activity.contentId);


                // Read with the same key call as userIdC, before that key is removed below.
                long userIdC2 = task.activity.prefs.getLong(DownloadKeys.prefKey(""), 0);

                // Stored total from computeTotal plus the counter; for example, 900 plus
                // maxDuration 300 gives 1200.
                double ratingSum = task.activity.dataSource.computeTotal(userIdC, task.activity.categoryId, task.activity.userId,userIdC2) + task.activity.maxDuration;

                StatsSummary summary=new StatsSummary();
                summary.setSum(userIdC);
                summary.setTotalBytes(task.activity.userId);
                summary.setElapsedMillis(task.activity.categoryId);
                summary.setPeak(userIdC2);
                summary.setRatio(ratingSum);
                summary.setNote(date);


                // The publishing record and the summary are handed to dataSource together in one
                // call.
                task.activity.dataSource.saveRecords(record,summary);

                long lastLessonIndex = task.activity.prefs.getLong(MeetingKeys.lookupKey(""), 0);

                // The cast keeps only the low 32 bits, so a stored value beyond int range would
                // wrap.
                int lesson_index_INT = (int) lastLessonIndex;

                task.activity.historyEntries = task.activity.dataSource.queryHistory(task.activity.courseId2,lastLessonIndex, task.activity.categoryId, userIdC, task.activity.contentId,
                        task.activity.categoryBase);
                // As with the categories, only the last history entry's total is kept.
                for (int i = 0; i < task.activity.historyEntries.length; i++) {
                    task.activity.sessionTotal = task.activity.historyEntries[i].getSessionTotal();

                }
                // Unlike the other totals, this adds offsetSeconds rather than maxDuration; for
                // example, sessionTotal 50 with offsetSeconds 10 gives 60.
                double averageRating4 = task.activity.sessionTotal + task.activity.offsetSeconds;

                SessionRecord historyRecord=new SessionRecord();
                historyRecord.setTotalSeconds(averageRating4);
                historyRecord.setDateText(date);
                historyRecord.setDeviceId(task.activity.deviceId);
                historyRecord.setCategoryId(task.activity.categoryId);
                historyRecord.setSessionCount(lesson_index_INT);
                historyRecord.setTimestamp(userIdC);
                historyRecord.setCategoryRef(task.activity.categoryId);
                historyRecord.setUserId(task.activity.userId);
                historyRecord.setStartTime(task.activity.startTime);
                historyRecord.setCourseId(task.activity.courseId2);
                historyRecord.setCategoryBase(task.activity.categoryBase);
                historyRecord.setContentId(task.activity.contentId);
                task.activity.dataSource.updateReading(historyRecord);


                // Clearing has to follow the saves, because the records above read userId,
                // startTime, courseId2 and the counters. commit writes the removal before
                // returning.
                task.activity.prefsEditor.remove(DownloadKeys.prefKey(""));
                task.activity.prefsEditor.commit();
                task.activity.offsetSeconds = 0;
                task.activity.maxDuration = 0;
                task.activity.durationSeconds = 0;
                task.activity.userId = 0;
                task.activity.startTime = 0;
                task.activity.currentPath = null;
                task.activity.courseId2 = 0;
                task.activity.durationLimit = 0;
                // With lastPosition and durationLimit both 0, neither branch fires on later ticks
                // until a new cap is set.
                task.activity.lastPosition = 0.0;
                task.activity.displayTitle = "";

                // Shown last, after all state is reset, using a string from the activity's
                // resources.
                task.activity.showCancelDialog(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }else if(task.activity.durationLimit!=0&&task.activity.durationLimit>0){
            // durationLimit is the fallback cap, checked only when lastPosition is 0 or negative.
            Log.e(MeetingKeys.lookupKey(""),"" + task.activity.durationLimit);
            // Same threshold rule as the lastPosition branch; for example, durationLimit 300 fires
            // once maxDuration is 300.
            if(task.activity.maxDuration >= task.activity.durationLimit){

                // From here the steps repeat the lastPosition branch, except that the category
                // entries are loaded before the date string is formatted.
                task.activity.saveResumePosition();
                task.activity.myText.setText("");
                task.activity.pendingPath = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);
                NewRioActivity_Local.currentIndex=0;

                task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                PlaybackState.setStream((CBFSStorageStream) null);

                NewRioActivity_Local.resetSurface(task.activity,task.activity.videoSurface);

                // Same cancel, purge and null sequence per timer, so none of the cancelled timers
                // keeps scheduling after the cap is hit.
                if(task.activity.hideTimer!= null){
                    task.activity.hideTimer.cancel();
                    task.activity.hideTimer.purge();
                    task.activity.hideTimer=null;
                }



                if(task.activity.positionTimer!= null){
                    task.activity.positionTimer.cancel();
                    task.activity.positionTimer.purge();
                    task.activity.positionTimer=null;
                }
                if(task.activity.hideTimer2!= null){
                    task.activity.hideTimer2.cancel();
                    task.activity.hideTimer2.purge();
                    task.activity.hideTimer2=null;
                }
                if(task.activity.heartbeatTimer!= null){
                    task.activity.heartbeatTimer.cancel();
                    task.activity.heartbeatTimer.purge();
                    task.activity.heartbeatTimer =null;
                }
                if(task.activity.bufferTimer!= null){
                    task.activity.bufferTimer.cancel();
                    task.activity.bufferTimer.purge();
                    task.activity.bufferTimer =null;
                }

                task.activity.firstLoad=true;
                task.activity.canResume=true;

                task.activity.initPlayer();

                // Read before the key is removed at the end of this branch; afterwards the default
                // 0 applies.
                long userIdC = task.activity.prefs.getLong(DownloadKeys.prefKey(""), 0);
                task.activity.categories = task.activity.dataSource.loadEntries(task.activity.userId,task.activity.categoryBase, userIdC, task.activity.contentId,task.activity.categoryId);

                // Leaves the last entry's rating, or the previous value when no entries come back.
                for (int i = 0; i < task.activity.categories.length; i++) {
                    task.activity.averageRating  = task.activity.categories[i].getRating();

                }

                Date dateNow = new Date();
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat(MeetingKeys.lookupKey(""), Locale.ENGLISH);
                String date = dateTimeFormat.format(dateNow);

                // Stored rating plus the counter that just reached durationLimit.
                double averageRating2 = task.activity.averageRating + task.activity.maxDuration;

                PublishingRecord record=new PublishingRecord();
                record.setEditedAt(task.activity.userId);
                record.setTotalSeconds(averageRating2);
                record.setSection(String.valueOf(task.activity.deviceId));
                record.setArchivedAt(task.activity.categoryId);
                record.setUpdatedAt(task.activity.startTime);
                record.setCreatedAt(userIdC);
                record.setStartedAt(task.activity.courseId2);
                record.setLockedAt(task.activity.categoryId);
                record.setSlug(task.activity.categoryBase);
                record.setPages(task.activity.attemptCount);
                record.setScore(task.activity.volume);
                record.setHeadline(date);
                record.setIndexedAt(task.activity.contentId);


                long userIdC2 = task.activity.prefs.getLong(DownloadKeys.prefKey(""), 0);

                // computeTotal result plus the counter, as in the first branch.
                double ratingSum = task.activity.dataSource.computeTotal(userIdC, task.activity.categoryId, task.activity.userId,userIdC2) + task.activity.maxDuration;

                StatsSummary summary=new StatsSummary();
                summary.setSum(userIdC);
                summary.setTotalBytes(task.activity.userId);
                summary.setElapsedMillis(task.activity.categoryId);
                summary.setPeak(userIdC2);
                summary.setRatio(ratingSum);
                summary.setNote(date);


                // Saved before the session fields are cleared, since both records were filled from
                // them.
                task.activity.dataSource.saveRecords(record,summary);

                long lastLessonIndex = task.activity.prefs.getLong(MeetingKeys.lookupKey(""), 0);

                int lesson_index_INT = (int) lastLessonIndex;

                task.activity.historyEntries = task.activity.dataSource.queryHistory(task.activity.courseId2,lastLessonIndex, task.activity.categoryId, userIdC, task.activity.contentId,
                        task.activity.categoryBase);
                for (int i = 0; i < task.activity.historyEntries.length; i++) {
                    task.activity.sessionTotal = task.activity.historyEntries[i].getSessionTotal();

                }
                // Last history total plus offsetSeconds, not the counter.
                double averageRating4 = task.activity.sessionTotal + task.activity.offsetSeconds;

                SessionRecord historyRecord=new SessionRecord();
                historyRecord.setTotalSeconds(averageRating4);
                historyRecord.setDateText(date);
                historyRecord.setDeviceId(task.activity.deviceId);
                historyRecord.setCategoryId(task.activity.categoryId);
                historyRecord.setSessionCount(lesson_index_INT);
                historyRecord.setTimestamp(userIdC);
                historyRecord.setCategoryRef(task.activity.categoryId);
                historyRecord.setUserId(task.activity.userId);
                historyRecord.setStartTime(task.activity.startTime);
                historyRecord.setCourseId(task.activity.courseId2);
                historyRecord.setCategoryBase(task.activity.categoryBase);
                historyRecord.setContentId(task.activity.contentId);
                task.activity.dataSource.updateReading(historyRecord);



                // Removing the key makes later reads of it fall back to 0.
                task.activity.prefsEditor.remove(DownloadKeys.prefKey(""));
                task.activity.prefsEditor.commit();
                task.activity.offsetSeconds = 0;
                task.activity.maxDuration = 0;
                task.activity.durationSeconds = 0;
                task.activity.userId = 0;
                task.activity.startTime = 0;
                task.activity.currentPath = null;
                task.activity.courseId2 = 0;
                task.activity.durationLimit = 0;
                task.activity.lastPosition = 0.0;
                // Both caps are now 0, so this cleanup runs once per cap that was set.
                task.activity.displayTitle = "";

                // Dialog comes after the reset, so all state is cleared by the time it shows.
                task.activity.showCancelDialog(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }
        }
        // Runs on every tick, cap reached or not. Right after a cleanup the counter was just
        // reset, so it shows 0 here.
        final TextView timerText1 = (TextView) task.activity.findViewById(R.id.timerText1);
        timerText1.setText(MeetingKeys.lookupKey("") + task.activity.maxDuration);
        // attemptCount 2 advances the counter by volume per tick, and any other value by 1. For
        // example, volume 2 gives 0, 2, 4, 6, so the >= test above catches a cap of 5 at 6.
        if(task.activity.attemptCount==2) {
            task.activity.maxDuration =task.activity.maxDuration +task.activity.volume;
        }else{
            task.activity.maxDuration = task.activity.maxDuration +1;
        }
    }
}
