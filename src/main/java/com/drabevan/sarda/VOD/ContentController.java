/*
 * Drives a watch-time check for LiveVideoPlayerActivity, reached through the UiRefreshTask that
 * owns it. Each run compares the accumulated pendingSeconds against two caps, rate and
 * watchAllowance. When a positive cap is met, it stops and releases the player, cancels the
 * activity's five timers, and writes a PublishingRecord with its StatsSummary and a SessionRecord
 * through the activity's database. It then clears a stored preference, resets the counters and
 * finishes the activity. Every run then advances pendingSeconds, so a cap is only reached over
 * repeated runs.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.MessageEnvelope;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own; every value it reads or resets lives on owner.activity.
 */
class ContentController implements Runnable {
    final UiRefreshTask owner;

    // Ticks once per interval: stops playback and stores the session once a limit is reached.
    @Override
    public void run() {
        // Logs the current counter at error level under a tag from MessageEnvelope.tagOf before
        // any check, so each run leaves one log line.
        Log.e(MessageEnvelope.tagOf(""), ""+owner.activity.pendingSeconds);
        // Together the two tests admit only a positive rate, so a rate of 0 switches this cap off.
        // Example: with rate 30, pendingSeconds starting at 0 and rising by 1 per run, this fires
        // on the 31st run, when the counter reads 30.
        if (owner.activity.rate != 0 && owner.activity.rate > 0 && (owner.activity.pendingSeconds) >= owner.activity.rate) {
            // The player and controls are torn down before anything is saved, and the round
            // background and video icon on playPauseButton show the stopped state.
            owner.activity.startTimeText.setText("");
            owner.activity.forwardButton = null;
            owner.activity.player.stop();
            owner.activity.player.release();
            owner.activity.player.seekTo(0L);
            owner.activity.retryCount = 0;
            owner.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // Clears the storage stream held by PlaybackState by passing an explicit null.
            PlaybackState.setStorage((CBFSStorageStream) null);
            // Each timer is cancelled, purged of its cancelled tasks and nulled; the null check
            // skips a timer that was never created or was already cleared.
            if (owner.activity.playbackTimer != null) { owner.activity.playbackTimer.cancel(); owner.activity.playbackTimer.purge(); owner.activity.playbackTimer = null; }
            if (owner.activity.positionTimer != null) { owner.activity.positionTimer.cancel(); owner.activity.positionTimer.purge(); owner.activity.positionTimer = null; }
            if (owner.activity.secondTimer != null) { owner.activity.secondTimer.cancel(); owner.activity.secondTimer.purge(); owner.activity.secondTimer = null; }
            if (owner.activity.syncTimer != null) { owner.activity.syncTimer.cancel(); owner.activity.syncTimer.purge(); owner.activity.syncTimer = null; }
            if (owner.activity.updateTimer != null) { owner.activity.updateTimer.cancel(); owner.activity.updateTimer.purge(); owner.activity.updateTimer = null; }
            owner.activity.canResume = true;
            owner.activity.isLoaded = true;

            // The current time is formatted with a pattern from PreferenceKeys2.keyOf.
            // Locale.ENGLISH keeps any month or day names in English whatever the device locale,
            // and this headline is stored on all three records.
            Date date = new Date();
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat(PreferenceKeys2.keyOf(""), Locale.ENGLISH);
            String headline = simpleDateFormat.format(date);
            // indexedAt is a long preference that falls back to 0 when absent; it filters the
            // lookups below and is written as createdAt, sum and startedAt.
            long indexedAt = owner.activity.preferences.getLong(MessageEnvelope.tagOf(""),0);
            owner.activity.recordItems = owner.activity.database.findPublishingRecordsFor(owner.activity.contentKey, owner.activity.languageValue, indexedAt, owner.activity.accountId, owner.activity.categoryId);
            // Each pass overwrites recordedDelta, so it ends holding the delta of the last record
            // returned; an empty result leaves whatever value it held before this run.
            for (int i = 0; i < owner.activity.recordItems.length; i++) {
                owner.activity.recordedDelta = owner.activity.recordItems[i].getDelta();
            }

            // Example: a last stored delta of 120 and a pendingDelta of 15 give 135 as the new
            // record's duration.
            double deviceId = owner.activity.recordedDelta + owner.activity.pendingDelta;
            PublishingRecord publishingRecord = new PublishingRecord();
            publishingRecord.setEditedAt(owner.activity.contentKey);
            publishingRecord.setDuration(deviceId);
            publishingRecord.setLimit(owner.activity.lastSeenTime);
            publishingRecord.setSlug(owner.activity.languageValue);
            publishingRecord.setUpdatedAt(owner.activity.lastCheckTime);
            publishingRecord.setCreatedAt(indexedAt);
            publishingRecord.setStartedAt(owner.activity.accessMode);
            publishingRecord.setKeywords(owner.activity.languageValue);
            publishingRecord.setArchivedAt(owner.activity.accountId);
            publishingRecord.setPages(owner.activity.maxViews);
            publishingRecord.setScore(owner.activity.playbackSpeed);
            publishingRecord.setHeadline(headline);
            publishingRecord.setIndexedAt(owner.activity.categoryId);
            // The summary ratio is the database total for these indexedAt, categoryId, contentKey
            // and accountId values plus the unsaved pendingDelta, e.g. 600 + 15 = 615.
            double deviceId1 = owner.activity.database.getTotalWatchTime(indexedAt, owner.activity.categoryId, owner.activity.contentKey, owner.activity.accountId) + owner.activity.pendingDelta;
            StatsSummary records = new StatsSummary();
            records.setSum(indexedAt);
            records.setTotalBytes(owner.activity.contentKey);
            records.setSourceName(owner.activity.languageValue);
            records.setPeak(owner.activity.categoryId);
            records.setRatio(deviceId1);
            records.setNote(headline);
            owner.activity.database.saveRecordAndSummary(publishingRecord, records);
            // segment is a second long preference, defaulting to 0, that filters the session
            // lookup. Cast to int as sequence, it becomes the record's position; the narrowing
            // cast keeps only the low 32 bits, so values beyond the int range change.
            long segment = owner.activity.preferences.getLong(PreferenceKeys2.keyOf(""), 0);
            int sequence = (int) segment;
            owner.activity.sessionRecords1 = owner.activity.database.findSessionRecordsFull(owner.activity.accessMode, segment, owner.activity.categoryId, indexedAt, owner.activity.accountId, owner.activity.languageValue);
            // As with the delta loop, parentId ends as the last session's total seconds, or keeps
            // its earlier value when none are found.
            for (int i = 0; i < owner.activity.sessionRecords1.length; i++) {
                owner.activity.parentId = owner.activity.sessionRecords1[i].getTotalSeconds();
            }
            // Example: a stored total of 300 plus 30 pending seconds records 330 watched seconds.
            double duration = owner.activity.parentId + owner.activity.pendingSeconds;

            SessionRecord sessionRecord = new SessionRecord();
            sessionRecord.setWatchedSeconds(duration);
            sessionRecord.setRecordedDate(headline);
            sessionRecord.setSection(owner.activity.lastSeenTime);
            sessionRecord.setLabel(owner.activity.languageValue);
            sessionRecord.setPosition(sequence);
            sessionRecord.setStartedAt(indexedAt);
            sessionRecord.setLanguage(owner.activity.languageValue);
            sessionRecord.setEndedAt(owner.activity.contentKey);
            sessionRecord.setCompletedAt(owner.activity.lastCheckTime);
            sessionRecord.setSession(owner.activity.accessMode);
            sessionRecord.setAccount(owner.activity.accountId);
            sessionRecord.setCategoryId(owner.activity.categoryId);
            owner.activity.database.insertSessionRecord(sessionRecord);
            // commit writes the removal synchronously, so it is on disk before finish runs.
            owner.activity.prefsEditor.remove(MessageEnvelope.tagOf(""));
            owner.activity.prefsEditor.commit();

            // Counters and caps are zeroed before finishing. Zeroing watchAllowance and rate also
            // makes the second block's guard fail within this same run.
            owner.activity.pendingSeconds = 0;
            owner.activity.pendingDelta = 0;
            owner.activity.pendingSeconds = 0;
            owner.activity.contentKey = 0;
            owner.activity.lastCheckTime = 0;
            owner.activity.remoteText = null;
            owner.activity.accessMode=0;
            owner.activity.watchAllowance =0;
            owner.activity.rate=0;
            owner.activity.statusMessage = "";
            // finish does not end this method: control still reaches the increment at the bottom,
            // so pendingSeconds leaves this run at 1 or playbackSpeed rather than 0.
            owner.activity.finish();
        }
        // The second cap repeats the first block's work for watchAllowance. Its date pattern,
        // indexedAt, segment and removed key come from the opposite helpers, with MessageEnvelope
        // and PreferenceKeys2 swapped.
        if (owner.activity.watchAllowance != 0 && owner.activity.watchAllowance > 0 ) {
            Log.e(PreferenceKeys2.keyOf(""), ""+owner.activity.watchAllowance);
            // Example: watchAllowance 60 with single-step increments stops on the run where
            // pendingSeconds reads 60.
            if ( (owner.activity.pendingSeconds ) >= owner.activity.watchAllowance) {
                owner.activity.startTimeText.setText("");
                owner.activity.forwardButton = null;
                owner.activity.player.stop();
                owner.activity.player.release();
                owner.activity.player.seekTo(0L);
                owner.activity.retryCount = 0;
                owner.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStorage((CBFSStorageStream) null);
                if (owner.activity.playbackTimer != null) { owner.activity.playbackTimer.cancel(); owner.activity.playbackTimer.purge(); owner.activity.playbackTimer = null; }
                if (owner.activity.positionTimer != null) { owner.activity.positionTimer.cancel(); owner.activity.positionTimer.purge(); owner.activity.positionTimer = null; }
                if (owner.activity.secondTimer != null) { owner.activity.secondTimer.cancel(); owner.activity.secondTimer.purge(); owner.activity.secondTimer = null; }
                if (owner.activity.syncTimer != null) { owner.activity.syncTimer.cancel(); owner.activity.syncTimer.purge(); owner.activity.syncTimer = null; }
                if (owner.activity.updateTimer != null) { owner.activity.updateTimer.cancel(); owner.activity.updateTimer.purge(); owner.activity.updateTimer = null; }
                owner.activity.canResume = true;
                owner.activity.isLoaded = true;

                Date date = new Date();
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat(MessageEnvelope.tagOf(""), Locale.ENGLISH);
                String headline = simpleDateFormat.format(date);
                long indexedAt = owner.activity.preferences.getLong(PreferenceKeys2.keyOf(""),0);
                owner.activity.recordItems = owner.activity.database.findPublishingRecordsFor(owner.activity.contentKey, owner.activity.languageValue, indexedAt, owner.activity.accountId, owner.activity.categoryId);
                for (int i = 0; i < owner.activity.recordItems.length; i++) {
                    owner.activity.recordedDelta = owner.activity.recordItems[i].getDelta();
                }

                double deviceId = owner.activity.recordedDelta + owner.activity.pendingDelta;
                PublishingRecord publishingRecord = new PublishingRecord();
                publishingRecord.setEditedAt(owner.activity.contentKey);
                publishingRecord.setDuration(deviceId);
                publishingRecord.setLimit(owner.activity.lastSeenTime);
                publishingRecord.setSlug(owner.activity.languageValue);
                publishingRecord.setUpdatedAt(owner.activity.lastCheckTime);
                publishingRecord.setCreatedAt(indexedAt);
                publishingRecord.setStartedAt(owner.activity.accessMode);
                publishingRecord.setKeywords(owner.activity.languageValue);
                publishingRecord.setArchivedAt(owner.activity.accountId);
                publishingRecord.setPages(owner.activity.maxViews);
                publishingRecord.setScore(owner.activity.playbackSpeed);
                publishingRecord.setHeadline(headline);
                publishingRecord.setIndexedAt(owner.activity.categoryId);
                double deviceId1 = owner.activity.database.getTotalWatchTime(indexedAt, owner.activity.categoryId, owner.activity.contentKey, owner.activity.accountId) + owner.activity.pendingDelta;
                StatsSummary records = new StatsSummary();
                records.setSum(indexedAt);
                records.setTotalBytes(owner.activity.contentKey);
                records.setSourceName(owner.activity.languageValue);
                records.setPeak(owner.activity.categoryId);
                records.setRatio(deviceId1);
                records.setNote(headline);
                owner.activity.database.saveRecordAndSummary(publishingRecord, records);
                long segment = owner.activity.preferences.getLong(MessageEnvelope.tagOf(""), 0);
                int sequence = (int) segment;
                owner.activity.sessionRecords1 = owner.activity.database.findSessionRecordsFull(owner.activity.accessMode, segment, owner.activity.categoryId, indexedAt, owner.activity.accountId, owner.activity.languageValue);
                for (int i = 0; i < owner.activity.sessionRecords1.length; i++) {
                    owner.activity.parentId = owner.activity.sessionRecords1[i].getTotalSeconds();
                }
                double duration = owner.activity.parentId + owner.activity.pendingSeconds;
                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.setWatchedSeconds(duration);
                // Unlike the first block, this SessionRecord gets lastSeenTime as its expiry and
                // no recorded date, so headline reaches only the publishing record and summary
                // here.
                sessionRecord.setExpiry(owner.activity.lastSeenTime);
                sessionRecord.setSection(owner.activity.lastSeenTime);
                sessionRecord.setLabel(owner.activity.languageValue);
                sessionRecord.setPosition(sequence);
                sessionRecord.setStartedAt(indexedAt);
                sessionRecord.setSession(owner.activity.accessMode);
                sessionRecord.setLanguage(owner.activity.languageValue);
                sessionRecord.setEndedAt(owner.activity.contentKey);
                sessionRecord.setCompletedAt(owner.activity.lastCheckTime);
                sessionRecord.setAccount(owner.activity.accountId);
                sessionRecord.setCategoryId(owner.activity.categoryId);
                owner.activity.database.insertSessionRecord(sessionRecord);
                owner.activity.prefsEditor.remove(PreferenceKeys2.keyOf(""));
                owner.activity.prefsEditor.commit();

                owner.activity.pendingSeconds = 0;
                owner.activity.pendingDelta = 0;
                owner.activity.pendingSeconds = 0;
                owner.activity.contentKey = 0;
                owner.activity.lastCheckTime = 0;
                owner.activity.remoteText = null;
                owner.activity.accessMode=0;
                owner.activity.watchAllowance =0;
                owner.activity.rate=0;
                owner.activity.statusMessage = "";
                owner.activity.finish();
            }
        }

        // The counter advances on every run, after both checks. When maxViews is 2 each run adds
        // playbackSpeed, e.g. a speed of 2 reaches a cap of 30 in 15 runs; any other maxViews adds
        // exactly 1.
        if (owner.activity.maxViews == 2)
        {
            owner.activity.pendingSeconds = owner.activity.pendingSeconds + owner.activity.playbackSpeed;
        }
        else
        {
            owner.activity.pendingSeconds = owner.activity.pendingSeconds + 1;
        }
    }

    /**
     * Keeps the UiRefreshTask whose activity field supplies every value run reads and writes.
     */
    ContentController(UiRefreshTask listener) {
        this.owner = listener;
    }
}
