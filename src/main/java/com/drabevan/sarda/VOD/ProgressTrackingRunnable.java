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
            Log.e(TextProvider.decode(""), "" + host.seekBar.getProgress());
            Log.e(MessageEnvelope.decode(""), "" + currentPosition);

            if (currentPosition != 0) {
                Log.e(TextProvider.decode(""), "" + currentPosition);

                Date currentDate = new Date();
                SimpleDateFormat dateComplete = new SimpleDateFormat(MessageEnvelope.decode(""), Locale.ENGLISH);
                String timestamp = dateComplete.format(currentDate);
                DatabaseHelper databaseHelper = new DatabaseHelper(host);


                host.cachedRecords = host.repository.getViewStats(host.contentId, host.userId, host.articleId, host.pageId);
                for (int i = 0; i < host.cachedRecords.length; i++) {
                    host.viewCount = host.cachedRecords[i].getViewCount();
                    host.totalDuration = host.cachedRecords[i].getTotalDuration();
                    host.firstSeen = host.cachedRecords[i].getFirstSeen();
                    host.lastSeen = host.cachedRecords[i].getLastSeen();
                }

                host.playbackRecords = host.repository.getPlaybackRecords(host.contentId, host.userId, host.articleId, host.pageId);

                long existingId = 0L;
                long existingUserId = 0L;
                for (int i = 0; i < host.playbackRecords.length; i++) {
                    existingId = host.playbackRecords[i].getRevision();
                    existingUserId = host.playbackRecords[i].getLastUpdate();
                    host.playbackRecords[i].refresh();
                }


                if (existingId == 0 && existingUserId == 0) {
                    host.sessionStartDate = new Date();
                    SimpleDateFormat dateComplete2 = new SimpleDateFormat(TextProvider.decode(""), Locale.ENGLISH);
                    host.startTimestamp = dateComplete2.format(host.sessionStartDate);
                    PublishingRecord record = new PublishingRecord();
                    record.setOwnerId(host.ownerId);
                    record.setSubject(host.subjectText);
                    record.setByline(MessageEnvelope.decode(""));
                    record.setAuthor(host.authorName);
                    record.setCaption(host.captionText);
                    record.setExcerpt(TextProvider.decode(""));
                    record.setSource(null);
                    record.setArticleId(host.articleId);
                    record.setBody(host.totalBytes);
                    record.setLockedAt(host.pageId);
                    record.setArchivedAt(host.archiveKey);
                    record.setUpdatedAt(host.categoryKey);
                    record.setReviewedAt(1L);
                    record.setScore(50.0);
                    record.setLanguage(host.startOffset);
                    record.setScheduledAt(0L);
                    record.setKeywords(host.startTimestamp);
                    record.setCaption(host.startTimestamp);
                    record.setSubject(host.pageId);
                    record.setExpiresAt(1L);
                    record.setStartedAt(host.startedAtMs);
                    record.setBody(timestamp);
                    record.setIndexedAt(host.userId);
                    record.setUpdatedAt(host.startTimestamp);
                    host.repository.insertJournal(record);
                } else {
                    existingId = existingId + 1;
                    PublishingRecord record2 = new PublishingRecord();
                    record2.setBody(host.contentId);
                    record2.setReviewedAt(existingId);
                    record2.setSection(host.startTimestamp);
                    record2.setArchivedAt(host.pageId);
                    record2.setUpdatedAt(host.categoryKey);
                    record2.setArticleId(host.articleId);
                    record2.setStartedAt(host.startedAtMs);
                    record2.setBody(timestamp);
                    record2.setArchivedAt(host.archiveKey);
                    record2.setIndexedAt(host.userId);
                    host.repository.updateJournal(record2);
                }

                if (host.viewCount == 0 && host.lastSeen == 0) {
                    StatsSummary summary = new StatsSummary();
                    summary.setSum(host.articleId);
                    summary.setTotalBytes(host.totalBytes);
                    summary.setStartedAt(host.startOffset);
                    summary.setElapsedMillis(host.pageId);
                    summary.setPeak(host.userId);
                    summary.setMaxValue(1L);
                    summary.setRatio(50.0);
                    summary.setNote(timestamp);
                    host.repository.insertStatsSummary(summary);
                } else {
                    long viewCount = host.viewCount + 1;
                    StatsSummary summary2 = new StatsSummary();
                    summary2.setSum(host.articleId);
                    summary2.setTotalBytes(host.contentId);
                    summary2.setStartedAt(host.startOffset);
                    summary2.setElapsedMillis(host.pageId);
                    summary2.setPeak(host.userId);
                    summary2.setMaxValue(viewCount);
                    summary2.setNote(timestamp);
                    host.repository.updateLink(summary2);
                }


                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.setId(0L);
                sessionRecord.setDeviceId(host.deviceId);
                sessionRecord.setArticleId(host.articleId);
                sessionRecord.setWatchedBytes(host.totalBytes);
                sessionRecord.setLastPosition(host.categoryKey);
                sessionRecord.setStartTime(host.startTimestamp);
                sessionRecord.setTimestamp(host.startTimestamp);
                sessionRecord.setRatio(50.0);
                sessionRecord.setErrorCount(0L);
                sessionRecord.setEndTime(host.startTimestamp);
                sessionRecord.setBufferCount(0L);
                sessionRecord.setCreatedAt(host.startTimestamp);
                sessionRecord.setPlayDuration(host.pageId);
                sessionRecord.setLastUpdated(host.startTimestamp);
                sessionRecord.setViewCount(host.pageId);
                sessionRecord.setVersion(1L);
                sessionRecord.setSessionLength(host.startedAtMs);
                sessionRecord.setWatchedSeconds(host.archiveKey);
                sessionRecord.setUserId(host.userId);
                sessionRecord.setDeviceState(host.startOffset);
                long id = databaseHelper.insertSession(sessionRecord);
                host.preferencesEditor.putLong(MessageEnvelope.decode(""), id);
                host.preferencesEditor.commit();
                host.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                host.startProgressTimer();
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
