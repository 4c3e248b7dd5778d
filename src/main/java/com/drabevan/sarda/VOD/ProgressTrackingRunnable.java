/*
 * Records one viewing of the host's content in local storage and then restarts the host's playback
 * timers. It acts only once the player position is non-zero. It reads existing view statistics and
 * playback records from the host's repository, then either inserts a new journal record or updates
 * the existing one with an incremented counter, does the same insert-or-update for a stats
 * summary, and finally inserts a session record through a new DatabaseHelper whose returned id is
 * committed to the host's preferences. Results are written back into host fields, and any
 * exception aborts the rest of the run and is printed.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;

import com.drabevan.sarda.R;
import com.drabevan.sarda.TextProvider;
import com.drabevan.sarda.Models.MessageEnvelope;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ProgressTrackingRunnable implements Runnable {
    final LiveVideoPlayerActivity host;

    @Override
    public void run() {
        try {
            long currentPosition = host.player.getCurrentPosition();
            // Logs seek bar progress and player position; these calls do not affect the stored
            // data.
            Log.e(TextProvider.decode(""), "" + host.seekBar.getProgress());
            Log.e(MessageEnvelope.decode(""), "" + currentPosition);

            // A position of zero means playback has not progressed yet, so all recording and the
            // timer restart are skipped for this run.
            if (currentPosition != 0) {
                Log.e(TextProvider.decode(""), "" + currentPosition);

                Date currentDate = new Date();
                // The timestamp built here goes into the body of the journal records and the note
                // of the summaries below.
                SimpleDateFormat dateComplete = new SimpleDateFormat(MessageEnvelope.decode(""), Locale.ENGLISH);
                String timestamp = dateComplete.format(currentDate);
                DatabaseHelper databaseHelper = new DatabaseHelper(host);


                // Each iteration overwrites the four stat fields, so only the last summary's
                // values survive; an empty array leaves them as they were before this run, and
                // they then decide the summary branch below.
                host.summaryRecords = host.repository.getViewStats(host.contentId, host.userId, host.courseId, host.subjectId);
                for (int i = 0; i < host.summaryRecords.length; i++) {
                    host.statCount = host.summaryRecords[i].getCount();
                    host.statAverage = host.summaryRecords[i].getAverage();
                    host.statSum = host.summaryRecords[i].getSum();
                    host.statPeak = host.summaryRecords[i].getPeak();
                }

                host.oldRecords = host.repository.getPlaybackRecords(host.contentId, host.userId, host.courseId, host.subjectId);

                // Zero defaults mean an empty record list leads to the insert branch; with several
                // records only the last one's values are kept, though markViewed is called on
                // each.
                long existingId = 0L;
                long existingUserId = 0L;
                for (int i = 0; i < host.oldRecords.length; i++) {
                    existingId = host.oldRecords[i].getLastViewed();
                    existingUserId = host.oldRecords[i].getLastSaved();
                    host.oldRecords[i].markViewed();
                }


                // Both zero is treated as no prior journal entry: a fresh start date and formatted
                // date are set on the host and a full new record is inserted with fixed values
                // such as a reviewed count of 1 and a score of 50.0.
                if (existingId == 0 && existingUserId == 0) {
                    host.sessionStartDate = new Date();
                    SimpleDateFormat dateComplete2 = new SimpleDateFormat(TextProvider.decode(""), Locale.ENGLISH);
                    host.formattedDate = dateComplete2.format(host.sessionStartDate);
                    PublishingRecord record = new PublishingRecord();
                    record.setOwnerId(host.ownerId);
                    record.setSubject(host.subject);
                    record.setByline(MessageEnvelope.decode(""));
                    record.setAuthor(host.author);
                    record.setCaption(host.caption);
                    record.setExcerpt(TextProvider.decode(""));
                    record.setSource(null);
                    record.setCourseId(host.courseId);
                    record.setContentId(host.contentId);
                    record.setBody(host.body);
                    record.setLockedAt(host.subjectId);
                    record.setSlug(host.slug);
                    record.setUpdatedAt(host.category);
                    record.setReviewedAt(1L);
                    record.setScore(50.0);
                    record.setLanguage(host.language);
                    record.setScheduledAt(0L);
                    record.setKeywords(host.formattedDate);
                    record.setCaption(host.formattedDate);
                    record.setSubject(host.subjectId);
                    record.setExpiresAt(1L);
                    record.setStartedAt(host.pageCount);
                    record.setBody(timestamp);
                    record.setIndexedAt(host.userId);
                    record.setUpdatedAt(host.formattedDate);
                    host.repository.insertJournal(record);
                } else {
                    // Existing entry: the counter taken from getLastViewed is incremented and sent
                    // as the reviewed value of a partial update record, so a stored 3 becomes 4.
                    existingId = existingId + 1;
                    PublishingRecord record2 = new PublishingRecord();
                    record2.setContentId(host.contentId);
                    record2.setReviewedAt(existingId);
                    record2.setSection(host.formattedDate);
                    record2.setArchivedAt(host.subjectId);
                    record2.setUpdatedAt(host.category);
                    record2.setCourseId(host.courseId);
                    record2.setStartedAt(host.pageCount);
                    record2.setBody(timestamp);
                    record2.setSlug(host.slug);
                    record2.setIndexedAt(host.userId);
                    host.repository.updateJournal(record2);
                }

                // Both zero is treated as no summary yet, so one is inserted with a max value of
                // 1; otherwise the count is incremented, for example 2 becomes 3, and passed to
                // updateLink.
                if (host.statCount == 0 && host.statPeak == 0) {
                    StatsSummary summary = new StatsSummary();
                    summary.setSum(host.courseId);
                    summary.setTotalBytes(host.body);
                    summary.setFormat(host.language);
                    summary.setElapsedMillis(host.subjectId);
                    summary.setPeak(host.userId);
                    summary.setContentId(host.contentId);
                    summary.setCourseId(host.courseId);
                    summary.setDeviceId(host.activeDeviceId);
                    summary.setMaxValue(1L);
                    summary.setRatio(50.0);
                    summary.setNote(timestamp);
                    host.repository.insertStatsSummary(summary);
                } else {
                    long viewCount = host.statCount + 1;
                    StatsSummary summary2 = new StatsSummary();
                    summary2.setSum(host.courseId);
                    summary2.setTotalBytes(host.contentId);
                    summary2.setFormat(host.language);
                    summary2.setElapsedMillis(host.subjectId);
                    summary2.setPeak(host.userId);
                    summary2.setContentId(host.contentId);
                    summary2.setCourseId(host.courseId);
                    summary2.setDeviceId(host.activeDeviceId);
                    summary2.setMaxValue(viewCount);
                    summary2.setNote(timestamp);
                    host.repository.updateLink(summary2);
                }


                // A session record is inserted on every run that gets this far, whichever branches
                // ran above, with id 0 and fixed zero counts.
                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.setId(0L);
                sessionRecord.setDeviceId(host.deviceId);
                sessionRecord.setCourseId(host.courseId);
                sessionRecord.setUpdatedAt(host.body);
                sessionRecord.setCategory(host.category);
                sessionRecord.setStartTime(host.formattedDate);
                sessionRecord.setTimestamp(host.formattedDate);
                sessionRecord.setRatio(50.0);
                sessionRecord.setErrorCount(0L);
                sessionRecord.setEndTime(host.formattedDate);
                sessionRecord.setBufferCount(0L);
                sessionRecord.setStartedAt(host.formattedDate);
                sessionRecord.setEditedAt(host.subjectId);
                sessionRecord.setLastSeen(host.formattedDate);
                sessionRecord.setLastSeen(host.subjectId);
                sessionRecord.setVersion(1L);
                sessionRecord.setDuration(host.pageCount);
                sessionRecord.setTag(host.slug);
                sessionRecord.setUserId(host.userId);
                sessionRecord.setLanguage(host.language);
                long id = databaseHelper.insertSession(sessionRecord);
                // The returned row id is stored under a decoded key; commit writes the preference
                // synchronously on this thread before the timers start.
                host.preferencesEditor.putLong(MessageEnvelope.decode(""), id);
                host.preferencesEditor.commit();
                // Timers restart only after all records are written, and only when the position
                // was non-zero.
                host.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                host.startStreamTimer();
                host.startViewTimer();
                host.startWatchTimer();
                host.startSaveTimer();
                host.startValidationTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ProgressTrackingRunnable(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
