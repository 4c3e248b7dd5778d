/*
 * Runs one tick of a watch-time counter for the offline player, logging and showing
 * page.activity.durationSeconds and then advancing it by 1, or by volume when attemptCount is 2.
 * Before advancing, it tests the counter against lastPosition and then against watchLimit.
 * Reaching either ends the session: the player is stopped and released, the overlays are reset,
 * five timers are cancelled and initPlayer is called. A PublishingRecord and a StatsSummary then
 * go to dataSource.saveRecords, a SessionRecord goes to updateReading, a preference key is
 * removed, the session fields are zeroed and a cancel dialog is shown.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class WatchTimeLimitTask implements Runnable {
    /**
     * The activity fields this task reads and writes are reached through this reference, so the
     * task keeps no state of its own between runs.
     */
    final OfflinePlayerPage page;

    @Override
    public void run() {
        // Logs the counter as it stands on entry, under a tag from PlaybackState.decode, before
        // any check changes it.
        Log.e(PlaybackState.decode(""), page.activity.durationSeconds+"");

        {
            // Together the two tests require a positive lastPosition; zero or a negative value
            // skips this block.
            if(page.activity.lastPosition !=0 && page.activity.lastPosition>0){
                // Example: with lastPosition 30, a counter of 30 ends the session here; at 29 it
                // does not, but the tick at the end raises it to 30, so the next run ends it.
                if(page.activity.durationSeconds >= page.activity.lastPosition) {
                    // Called first, while the player and the session fields still hold the current
                    // session; the steps below stop the player and clear those fields.
                    page.activity.saveResumePosition();
                    page.activity.myText.setText("");
                    page.activity.pendingPath = null;
                    page.activity.player.stop();
                    page.activity.player.release();
                    page.activity.player.seekTo(0L);
                    // The playback index and the layouts are static on NewRioActivity_Local;
                    // resetting them shows the bottom overlay and hides the control bars.
                    NewRioActivity_Local.currentIndex = 0;
                    page.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    page.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                    PlaybackState.setStorageStream((CBFSStorageStream) null);
                    NewRioActivity_Local.resetSurface(page.activity, page.activity.videoSurface);

                    // Each of the five timers is cancelled, purged of cancelled tasks and set to
                    // null; the null check skips a timer never started or already cleared, and the
                    // null lets later code see that none is running.
                    if (page.activity.hideTimer != null) {
                        page.activity.hideTimer.cancel();
                        page.activity.hideTimer.purge();
                        page.activity.hideTimer = null;
                    }
                    if (page.activity.positionTimer != null) {
                        page.activity.positionTimer.cancel();
                        page.activity.positionTimer.purge();
                        page.activity.positionTimer = null;
                    }
                    if (page.activity.hideTimer2 != null) {
                        page.activity.hideTimer2.cancel();
                        page.activity.hideTimer2.purge();
                        page.activity.hideTimer2 = null;
                    }
                    if (page.activity.heartbeatTimer != null) {
                        page.activity.heartbeatTimer.cancel();
                        page.activity.heartbeatTimer.purge();
                        page.activity.heartbeatTimer = null;
                    }
                    if (page.activity.bufferTimer != null) {
                        page.activity.bufferTimer.cancel();
                        page.activity.bufferTimer.purge();
                        page.activity.bufferTimer = null;
                    }
                    // Both flags are set before initPlayer is called, after the old player was
                    // stopped and released above.
                    page.activity.firstLoad = true;
                    page.activity.canResume = true;
                    page.activity.initPlayer();


                    // Long preference under a key from RangeSettings.decode, 0 when absent; it is
                    // used as the recordedAt, accountId and timestamp of the three records below.
                    long idua = page.activity.prefs.getLong(RangeSettings.decode(""), 0);

                    // The date is formatted once, with a decoded pattern in the English locale,
                    // and the same string goes into all three records.
                    Date day = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            PlaybackState.decode(""), Locale.ENGLISH);
                    String today = simpleDateFormat.format(day);


                    // The loop leaves averageRating holding the rating of the last entry returned;
                    // an empty array leaves the earlier averageRating unchanged.
                    page.activity.categories = page.activity.dataSource.loadEntries(page.activity.userId, page.activity.categoryBase, idua, page.activity.contentId, page.activity.categoryId);

                    for (int i = 0; i < page.activity.categories.length; i++) {
                        page.activity.averageRating = page.activity.categories[i].getRating();
                    }
                    // Example: a last rating of 12.5 and a maxDuration of 3.0 give a weight of
                    // 15.5.
                    double total = page.activity.averageRating + page.activity.maxDuration;

                    // Filled from session fields that are zeroed further down, so it has to be
                    // built before that reset.
                    PublishingRecord subRatingEntry = new PublishingRecord();
                    subRatingEntry.setUserId(page.activity.userId);
                    subRatingEntry.setWeight(total);
                    subRatingEntry.setDeviceId(page.activity.deviceId);
                    subRatingEntry.setCategory(page.activity.categoryId);
                    subRatingEntry.setStartTime(page.activity.startTime);
                    subRatingEntry.setRecordedAt(idua);
                    subRatingEntry.setDetail(page.activity.courseId2);
                    subRatingEntry.setCategoryKey(page.activity.categoryId);

                    subRatingEntry.setCategory(page.activity.categoryBase);

                    subRatingEntry.setDetail(page.activity.attemptCount);
                    subRatingEntry.setDetail(page.activity.volume);
                    subRatingEntry.setDate(today);
                    subRatingEntry.setContentId(page.activity.contentId);


                    // A second long preference read, also 0 when absent, supplies the teacher id
                    // for computeTotal and the StatsSummary.
                    long teacheridu = page.activity.prefs.getLong(RangeSettings.decode(""), 0);
                    double ratding = page.activity.dataSource.computeTotal(idua, page.activity.categoryId, page.activity.userId, teacheridu);
                    // Example: computeTotal returning 40.0 with a maxDuration of 3.0 gives 43.0.
                    double total2 = ratding + page.activity.maxDuration;

                    StatsSummary learningPerformanceEntry = new StatsSummary();
                    learningPerformanceEntry.setAccountId(idua);
                    learningPerformanceEntry.setUserId(page.activity.userId);
                    learningPerformanceEntry.setCategoryId(page.activity.categoryId);
                    learningPerformanceEntry.setTeacherId(teacheridu);
                    learningPerformanceEntry.setTotal(total2);
                    learningPerformanceEntry.setDate(today);

                    page.activity.dataSource.saveRecords(subRatingEntry, learningPerformanceEntry);


                    // Count read from a preference, 0 when absent; the int cast keeps only the low
                    // 32 bits, so a value beyond int range changes in the record, while
                    // queryHistory still gets the full long.
                    long recCount = page.activity.prefs.getLong(PlaybackState.decode(""), 0);
                    int rec1 = (int) (recCount);
                    page.activity.historyEntries = page.activity.dataSource.queryHistory(page.activity.courseId2, recCount, page.activity.categoryId, idua, page.activity.contentId, page.activity.categoryBase);

                    // As with the ratings, sessionTotal ends as the duration of the last history
                    // entry, or keeps its earlier value when the array is empty.
                    for (int i = 0; i < page.activity.historyEntries.length; i++) {
                        page.activity.sessionTotal = page.activity.historyEntries[i].getDuration();
                    }

                    // Example: a last duration of 120.0 and an offsetSeconds of 15.0 give 135.0.
                    double total1 = page.activity.sessionTotal + page.activity.offsetSeconds;

                    SessionRecord learningHistoryEntry = new SessionRecord();
                    learningHistoryEntry.setTotal(total1);
                    learningHistoryEntry.setDate(today);
                    learningHistoryEntry.setDeviceId(page.activity.deviceId);
                    learningHistoryEntry.setCategoryId(page.activity.categoryId);
                    learningHistoryEntry.setCount(rec1);
                    learningHistoryEntry.setTimestamp(idua);

                    learningHistoryEntry.setCategoryKey(page.activity.categoryId);

                    learningHistoryEntry.setUserId(page.activity.userId);
                    learningHistoryEntry.setStartTime(page.activity.startTime);
                    learningHistoryEntry.setCourseId(page.activity.courseId2);
                    learningHistoryEntry.setCategoryBase(page.activity.categoryBase);
                    learningHistoryEntry.setContentId(page.activity.contentId);

                    // The session record is written after saveRecords has stored the other two
                    // records.
                    page.activity.dataSource.updateReading(learningHistoryEntry);


                    // commit writes the removal synchronously; its boolean result is not checked.
                    page.activity.prefsEditor.remove(RangeSettings.decode(""));
                    page.activity. prefsEditor.commit();

                    // Zeroing comes after every record is built, because they read these fields;
                    // setting watchLimit to 0 also keeps the watchLimit check below from firing in
                    // this same run.
                    page.activity.offsetSeconds = 0.0;
                    page.activity.maxDuration = 0.0;
                    page.activity.durationSeconds = 0.0;
                    page.activity.userId = 0;
                    page.activity.startTime = 0;
                    page.activity.sessionInfo = null;
                    page.activity.courseId2 = 0;
                    page.activity.watchLimit = 0;
                    page.activity.lastPosition = 0;
                    page.activity.displayTitle = "";


                    // The dialog text comes from a string resource, looked up through the
                    // activity's resources.
                    page.activity.showCancelDialog(page.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
                }

            }
        }

        // Second limit: watchLimit must be positive, so this block is skipped in a run where the
        // lastPosition block has already set it to 0.
        if(page.activity.watchLimit != 0 && page.activity.watchLimit>0) {
            Log.e(PlaybackState.decode(""), "" + page.activity.watchLimit);
            // Same teardown and record writing as the lastPosition block; here the preference is
            // read before the date is formatted.
            if (page.activity.durationSeconds >= page.activity.watchLimit) {
                page.activity.saveResumePosition();
                page.activity.myText.setText("");
                page.activity.pendingPath = null;
                page.activity.player.stop();
                page.activity.player.release();
                page.activity.player.seekTo(0L);
                NewRioActivity_Local.currentIndex = 0;
                page.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                page.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);
                NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);
                PlaybackState.setStorageStream((CBFSStorageStream) null);
                NewRioActivity_Local.resetSurface(page.activity, page.activity.videoSurface);

                if (page.activity.hideTimer != null) {
                    page.activity.hideTimer.cancel();
                    page.activity.hideTimer.purge();
                    page.activity.hideTimer = null;
                }
                if (page.activity.positionTimer != null) {
                    page.activity.positionTimer.cancel();
                    page.activity.positionTimer.purge();
                    page.activity.positionTimer = null;
                }
                if (page.activity.hideTimer2 != null) {
                    page.activity.hideTimer2.cancel();
                    page.activity.hideTimer2.purge();
                    page.activity.hideTimer2 = null;
                }
                if (page.activity.heartbeatTimer != null) {
                    page.activity.heartbeatTimer.cancel();
                    page.activity.heartbeatTimer.purge();
                    page.activity.heartbeatTimer = null;
                }
                if (page.activity.bufferTimer != null) {
                    page.activity.bufferTimer.cancel();
                    page.activity.bufferTimer.purge();
                    page.activity.bufferTimer = null;
                }
                page.activity.firstLoad = true;
                page.activity.canResume = true;
                // initPlayer is called only after the old player is released and all five timers
                // are cleared.
                page.activity.initPlayer();




                long idua = page.activity.prefs.getLong(RangeSettings.decode(""), 0);

                page.activity.categories = page.activity.dataSource.loadEntries(page.activity.userId, page.activity.categoryBase, idua, page.activity.contentId,  page.activity.categoryId);

                for (int i=0;i < page.activity.categories.length;i++) {
                    page.activity.averageRating = page.activity.categories[i].getRating();
                }

                // Same derivation as before: the last entry's rating plus maxDuration, with
                // averageRating unchanged if no entries come back.
                double total = page.activity.averageRating + page.activity.maxDuration;

                Date day = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        PlaybackState.decode(""), Locale.ENGLISH);
                String today = simpleDateFormat.format(day);


                PublishingRecord subRatingEntry = new PublishingRecord();
                subRatingEntry.setUserId(page.activity.userId);
                subRatingEntry.setWeight(total);
                subRatingEntry.setDeviceId(page.activity.deviceId);
                subRatingEntry.setCategory(page.activity.categoryId);
                subRatingEntry.setStartTime(page.activity.startTime);
                subRatingEntry.setRecordedAt(idua);
                subRatingEntry.setDetail(page.activity.courseId2);
                subRatingEntry.setCategoryKey(page.activity.categoryId);
                subRatingEntry.setCategory(page.activity.categoryBase);
                subRatingEntry.setDetail(page.activity.attemptCount);
                subRatingEntry.setDetail(page.activity.volume);
                subRatingEntry.setDate(today);
                subRatingEntry.setContentId(page.activity.contentId);

                long teacheridu = page.activity.prefs.getLong(RangeSettings.decode(""), 0);
                double ratding = page.activity.dataSource.computeTotal(idua, page.activity.categoryId, page.activity.userId, teacheridu);

                // The teacher id from the second preference read feeds computeTotal, and
                // maxDuration is added to its result.
                double total2 = ratding + page.activity.maxDuration;

                StatsSummary learningPerformanceEntry = new StatsSummary();
                learningPerformanceEntry.setAccountId(idua);
                learningPerformanceEntry.setUserId(page.activity.userId);
                learningPerformanceEntry.setCategoryId(page.activity.categoryId);
                learningPerformanceEntry.setTeacherId(teacheridu);
                learningPerformanceEntry.setTotal(total2);
                learningPerformanceEntry.setDate(today);

                page.activity.dataSource.saveRecords(subRatingEntry, learningPerformanceEntry);

                long IDU = page.activity.prefs.getLong(PlaybackState.decode(""), 0);

                // IDU is the long passed to queryHistory; recCount is its int cast, which is
                // truncated outside int range.
                int recCount = (int) (IDU);


                page.activity.historyEntries = page.activity.dataSource.queryHistory(page.activity.courseId2, IDU, page.activity.categoryId, idua, page.activity.contentId, page.activity.categoryBase);

                for (int i = 0; i < page.activity.historyEntries.length; i++) {
                    page.activity.sessionTotal = page.activity.historyEntries[i].getDuration();
                }


                // sessionTotal is the duration of the last history entry here too, plus
                // offsetSeconds.
                double total1 = page.activity.sessionTotal + page.activity.offsetSeconds;


                SessionRecord learningHistoryEntry = new SessionRecord();
                learningHistoryEntry.setTotal(total1);
                learningHistoryEntry.setDate(today);
                learningHistoryEntry.setDeviceId(page.activity.deviceId);
                learningHistoryEntry.setCategoryId(page.activity.categoryId);
                learningHistoryEntry.setCount(recCount);
                learningHistoryEntry.setTimestamp(idua);
                learningHistoryEntry. setCourseId(page.activity.courseId2);

                learningHistoryEntry.setCategoryKey(page.activity.categoryId);
                learningHistoryEntry.setUserId(page.activity.userId);
                learningHistoryEntry.setStartTime(page.activity.startTime);
                learningHistoryEntry.setCategoryBase(page.activity.categoryBase);
                learningHistoryEntry.setContentId(page.activity.contentId);

                page.activity.dataSource.updateReading(learningHistoryEntry);


                page.activity.prefsEditor.remove(RangeSettings.decode(""));
                page.activity.prefsEditor.commit();

                // Reset after saving, which leaves durationSeconds at 0, so the tick below
                // restarts the count at 1, or at volume when attemptCount is 2.
                page.activity.offsetSeconds = 0.0;
                page.activity.maxDuration = 0.0;
                page.activity.durationSeconds = 0.0;
                page.activity.userId = 0;
                page.activity.startTime = 0;
                page.activity.sessionInfo = null;
                page.activity.courseId2 = 0;
                page.activity.watchLimit = 0;
                page.activity.lastPosition = 0;
                page.activity.displayTitle = "";

                page.activity.showCancelDialog(page.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }

        // Looked up by id on every run rather than kept in a field.
        TextView durationText= (TextView)page.activity.findViewById(R.id.textView3);

        // Shows the value checked in this run, before the increment below changes it.
        durationText.setText(PlaybackState.decode("") + page.activity.durationSeconds);

        // With attemptCount 2 the counter moves by volume per run, otherwise by 1; example: volume
        // 5 takes 10 to 15, so a watchLimit of 12 ends the session on the next run.
        if(page.activity.attemptCount ==2) {
            page.activity.durationSeconds = page.activity.durationSeconds + page.activity.volume;
        }
        else {
            page.activity.durationSeconds = page.activity.durationSeconds + 1;
        }

    }

    /**
     * Keeps the page whose activity each run reads and updates.
     */
    WatchTimeLimitTask(OfflinePlayerPage offlinePlayerPage) {
        page = offlinePlayerPage;
    }
}
