/*
 * Runnable that records one viewing tick for the content open in LiveVideoPlayerActivity once
 * playback has moved past position zero. It reads stored summary rows and journal rows for the
 * activity's content, user, course and subject ids. It inserts or updates a journal row and a
 * stats summary row, depending on whether earlier values exist, then inserts a session record and
 * saves its row id in preferences. Every input and most outputs are fields of the shared activity,
 * so those fields must be filled before it runs. If the player is still set to play, it finally
 * cancels and restarts the activity's tracking timers.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;

import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackProgressTask implements Runnable {
    final LiveVideoPlayerActivity activity;

    PlaybackProgressTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long currentPos = 0L;
        try {
            // A null player or seek bar throws here and is caught at the bottom, so nothing is
            // written for that run.
            currentPos = this.activity.player.getCurrentPosition();
            Log.e(PreferenceKeys2.keyName(""), "" + this.activity.seekBar.getProgress());
            Log.e(PrefKeys.keyName(""), "" + currentPos);
            // At position zero every database write and timer restart is skipped, so a run before
            // playback advances leaves no records.
            if (currentPos != 0) {
                Log.e(PreferenceKeys2.keyName(""), "" + currentPos);
                Date currentDate = new Date();

                DateFormat df2 = new SimpleDateFormat(PrefKeys.keyName(""), Locale.ENGLISH);
                String date2 = df2.format(currentDate);

                // This helper is used only for the session insert further down; the journal and
                // stats rows go through the activity's repository.
                DatabaseHelper myDBHelper = new DatabaseHelper(this.activity);

                this.activity.summaryRecords = this.activity.repository.getVaRecords(activity.contentId, activity.userId, activity.courseId, activity.subjectId);
                // Each pass overwrites the four stat fields, so only the last record's values
                // remain. An empty array leaves the fields holding whatever an earlier run stored,
                // and those values then choose the branch taken below.
                for (int i = 0; i < this.activity.summaryRecords.length; i++) {
                    this.activity.statCount = this.activity.summaryRecords[i].getCount();
                    this.activity.statAverage = this.activity.summaryRecords[i].getAverage();
                    this.activity.statSum = this.activity.summaryRecords[i].getSum();
                    this.activity.statPeak = this.activity.summaryRecords[i].getPeak();

                }
                this.activity.oldRecords = this.activity.repository.getExistingRows(activity.contentId, activity.userId, activity.courseId, activity.subjectId);
                long lastSeen = 0;
                long lastSaved = 0;
                // As with the stats loop, lastSeen and lastSaved end up holding the last row's
                // values, while markViewed is called on every row.
                for (int k = 0; k < this.activity.oldRecords.length; k++) {
                    lastSeen = this.activity.oldRecords[k].getLastViewed();
                    lastSaved = this.activity.oldRecords[k].getLastSaved();
                    this.activity.oldRecords[k].markViewed();
                }

                // Both values stay zero when no earlier journal row was returned, or when the last
                // one holds zeros, so a new journal row is inserted.
                if (lastSeen == 0 && lastSaved == 0) {
                    //Insert a new row in the Table
                    activity.savedAt = new Date();
                    SimpleDateFormat df = new SimpleDateFormat(PreferenceKeys2.keyName(""), Locale.ENGLISH);
                    // This branch is the only place in this task that sets formattedDate. The
                    // update branch and the session record use whatever value the activity field
                    // already holds.
                    activity.formattedDate = df.format(activity.savedAt);

                    PublishingRecord myCurrentProgress = new PublishingRecord();
                    myCurrentProgress.setTitle(activity.title);
                    myCurrentProgress.setSubject(activity.subject);
                    myCurrentProgress.setByline(PrefKeys.keyName(""));
                    myCurrentProgress.setAuthor(activity.author);
                    myCurrentProgress.setCaption(activity.caption);
                    myCurrentProgress.setExcerpt(PreferenceKeys2.keyName(""));
                    myCurrentProgress.setSource(null);


                    myCurrentProgress.setCourseId(activity.courseId);
                    myCurrentProgress.setContentId(activity.contentId);
                    myCurrentProgress.setBody(activity.body);


                    myCurrentProgress.setKeywords(activity.subjectId);
                    myCurrentProgress.setSlug(activity.slug);
                    myCurrentProgress.setCategory(activity.category);
                    myCurrentProgress.setReviewedAt(1);


                    myCurrentProgress.setScore(50);
                    myCurrentProgress.setLanguage(activity.language);
                    myCurrentProgress.setScheduledAt(0);
                    myCurrentProgress.setKeywords(activity.formattedDate);
                    myCurrentProgress.setCaption(activity.formattedDate);
                    myCurrentProgress.setSubject(activity.subjectId);
                    myCurrentProgress.setExpiresAt(1);
                    myCurrentProgress.setExcerpt(activity.excerpt);
                    myCurrentProgress.setBody(date2);
                    myCurrentProgress.setIndexedAt(activity.userId);
                    myCurrentProgress.setCategory(activity.formattedDate);
                    activity.repository.insertJournal(myCurrentProgress);
                } else {
                    // The view counter is advanced before the update: a stored lastViewed of 3 is
                    // written back as reviewedAt 4.
                    lastSeen = lastSeen + 1;

                    //Update existing row in the Table
                    PublishingRecord myCurrentProgress = new PublishingRecord();
                    myCurrentProgress.setContentId(activity.contentId);
                    myCurrentProgress.setReviewedAt(lastSeen);
                    myCurrentProgress.setStartedAt(activity.formattedDate);
                    myCurrentProgress.setSlug(activity.subjectId);
                    myCurrentProgress.setCategory(activity.category);
                    myCurrentProgress.setCourseId(activity.courseId);
                    myCurrentProgress.setExcerpt(activity.excerpt);
                    myCurrentProgress.setBody(date2);
                    myCurrentProgress.setSlug(activity.slug);
                    myCurrentProgress.setIndexedAt(activity.userId);
                    activity.repository.updateJournal(myCurrentProgress);
                }

                // The insert branch is taken only when both the stored count and the stored peak
                // are zero. Any non-zero value leads to an update instead.
                if (activity.statCount == 0 && activity.statPeak == 0) {
                    //Insert a new row in the Table

                    StatsSummary summaryRecord = new StatsSummary();
                    summaryRecord.setSum(activity.courseId);
                    summaryRecord.setSourceName(activity.body);
                    summaryRecord.setFormat(activity.language);
                    summaryRecord.setElapsedMillis(activity.subjectId);
                    summaryRecord.setPeak(activity.userId);
                    summaryRecord.setMaxValue(1);
                    summaryRecord.setRatio(50);
                    summaryRecord.setNote(date2);

                    activity.repository.insertVaRecord(summaryRecord);

                } else {
                    // A stored count of 2 gives newCount 3, which is passed to setMaxValue for the
                    // update.
                    long newCount = activity.statCount + 1;
                    //Update existing row in the Table

                    StatsSummary summaryRecord = new StatsSummary();
                    summaryRecord.setSum(activity.courseId);
                    summaryRecord.setSourceName(activity.contentId);
                    summaryRecord.setFormat(activity.language);
                    summaryRecord.setElapsedMillis(activity.subjectId);
                    summaryRecord.setPeak(activity.userId);
                    summaryRecord.setMaxValue(newCount);
                    summaryRecord.setNote(date2);

                    activity.repository.updateLink(summaryRecord);
                }


                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.setId(0);
                sessionRecord.setDuration(activity.pageCount);
                sessionRecord.setCourseId(activity.courseId);
                sessionRecord.setUpdatedAt(activity.body);
                sessionRecord.setCategory(activity.category);
                sessionRecord.setStartedAt(activity.formattedDate);
                sessionRecord.setUpdatedAt(activity.formattedDate);
                sessionRecord.setScore(50);
                sessionRecord.setEndedAt(0);
                sessionRecord.setLastSeen(activity.formattedDate);
                sessionRecord.setSyncedAt(0);
                sessionRecord.setSection(activity.formattedDate);
                sessionRecord.setEditedAt(activity.subjectId);
                sessionRecord.setEnded(activity.formattedDate);
                sessionRecord.setLastSeen(activity.subjectId);
                sessionRecord.setCount(1);
                sessionRecord.setFormat(activity.excerpt);
                sessionRecord.setTag(activity.slug);
                sessionRecord.setSection(activity.userId);
                sessionRecord.setLanguage(activity.language);
                // The row id returned for the new session is kept in preferences and committed
                // before any timer restarts.
                long broadcastId = myDBHelper.insertSessionRecord(sessionRecord);
                activity.preferencesEditor.putLong(PrefKeys.keyName(""), broadcastId);
                activity.preferencesEditor.commit();

                if (activity.player != null) {
                    if (activity.player.getPlayWhenReady()) {
                        if (activity.player != null) {
                            if (activity.player.getPlayWhenReady()) {
                                // Restart all tracking timers while playback continues
                                if (activity.streamTimer != null) {
                                    // Every timer is cancelled and its field cleared before any
                                    // start method runs, so the old instances are stopped before
                                    // replacements are started.
                                    activity.streamTimer.cancel();
                                    activity.streamTimer = null;
                                }
                                if (activity.viewTimer != null) {
                                    activity.viewTimer.cancel();
                                    activity.viewTimer = null;
                                }
                                if (activity.watchTimer != null) {
                                    activity.watchTimer.cancel();
                                    activity.watchTimer = null;
                                }
                                if (activity.saveTimer != null) {
                                    activity.saveTimer.cancel();
                                    activity.saveTimer = null;
                                }
                                if (activity.validationTimer != null) {
                                    activity.validationTimer.cancel();
                                    activity.validationTimer = null;
                                }
                                // The view is recorded and stats saved first, then all five timers
                                // are started again in the order they were cancelled.
                                activity.recordView();
                                activity.saveStats();
                                activity.startStreamTimer();
                                activity.startViewTimer();
                                activity.startWatchTimer();
                                activity.startSaveTimer();
                                activity.startValidationTimer();

                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any failure, such as a null repository or a null array, ends this run early. Rows
            // already inserted or updated before the failure are kept.
            e.printStackTrace();
        }
    }
}
