/*
 * Records playback progress for the current content item once the player position is non-zero. It
 * inserts or updates a journal record, inserts or updates a stats summary, inserts a session
 * report and saves that report's row id in preferences. It then switches the play button to its
 * pause look and starts the owner's timers. The values compared come from the last row of each
 * database query and decide between insert and update. All state lives on the owner activity, and
 * any exception skips the rest of the run after being printed.
 */
package com.drabevan.sarda.VOD;

import android.os.Build;
import android.util.Log;

import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackProgressSaver implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    PlaybackProgressSaver(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            long currentPosition = owner.player.getCurrentPosition();
            long vdchasCurrentPosition = 0L;
            long vdchasDuration = 0L;
            double vdchasScore = 0L;
            long wtchasPosition = 0L;
            // These log calls record the seek bar progress and the raw position, under looked-up
            // tags, before the zero check.
            Log.e(CountryCodeKeys.lookup(""), "" + owner.seekBar.getProgress());
            Log.e(ProductItem.lookupAlt(""), "" + currentPosition);
            // A position of 0 skips all saving below, so nothing is written until playback has
            // advanced.
            if (currentPosition != 0) {
                Log.e(CountryCodeKeys.lookup(""), "" + currentPosition);
                Date date = new Date();
                // The date pattern comes from a key lookup; the formatted string becomes each
                // record's modified date and the summary note.
                SimpleDateFormat dateFormat = new SimpleDateFormat(ProductItem.lookupAlt(""), Locale.ENGLISH);
                String currentDate = dateFormat.format(date);
 // This separate DatabaseHelper is used only for the session report insert; every other write goes
 // through owner.database.
 DatabaseHelper routesDBHelper = new DatabaseHelper(owner);
                owner.summaries = owner.database.findStatsSummaries(owner.contentKey, owner.categoryId, owner.sessionId, owner.accountId);
                // The loop leaves the owner's count, ratio, format name and peak set from the last
                // summary; with no summaries they keep whatever values they already held.
                for (int i = 0; i < owner.summaries.length; i++) {
                    owner.count = owner.summaries[i].getCount();
                    owner.ratio = owner.summaries[i].getRatio();
                    owner.formatName = owner.summaries[i].getFormat();
                    owner.peak = owner.summaries[i].getPeak();
                }
                // Both preferences fall back when missing: 0 for the saved value and null for the
                // stored key.
                long savedValue = owner.preferences.getLong(CountryCodeKeys.lookup(""), 0);
                String iKey = owner.preferences.getString(ProductItem.lookupAlt(""), null);
                owner.progressRows = owner.database.getProgressRows(owner.deviceInfo, owner.accountId, owner.sessionId, owner.contentKey);
                // Only the last progress row's position, duration and score survive the loop; with
                // no rows all three stay 0.
                for (int i = 0; i < owner.progressRows.length; i++) {
                    vdchasCurrentPosition = owner.progressRows[i].getCurrentPosition();
                    vdchasDuration = (long) owner.progressRows[i].getDuration();
                    vdchasScore = owner.progressRows[i].getScore();
                }
                // Each update run advances position by one and score by 50; for example, a row at
                // position 4 with score 200 is updated to position 5 and score 250.
                long newPosition = vdchasCurrentPosition + 1L;
                double ratio = vdchasScore + 50;
                // No stored progress yet: insert a fresh journal record, otherwise update the existing one
                if (vdchasCurrentPosition == 0 && vdchasDuration == 0) {
                    // owner.startDate is assigned only in this branch, so update runs reuse
                    // whatever value it already held for their dates.
                    owner.startDateTime = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CountryCodeKeys.lookup(""), Locale.ENGLISH);
                    owner.startDate = simpleDateFormat.format(owner.startDateTime);
                    PublishingRecord journalRecord = new PublishingRecord();
                    journalRecord.setFilePath(owner.filePath);
                    journalRecord.setStoredKey(iKey);
                    journalRecord.setLabel(ProductItem.lookupAlt(""));
                    journalRecord.setAuthor(owner.author);
                    journalRecord.setCaption(owner.caption);
                    journalRecord.setSource(CountryCodeKeys.lookup(""));
                    journalRecord.setRemark(null);
                    journalRecord.setSessionId(owner.sessionId);
                    journalRecord.setDeviceName(owner.deviceInfo);
                    journalRecord.setItemId(owner.contentKey);
                    journalRecord.setTitle(owner.title);
                    journalRecord.setCategory(owner.category);
                    // A new journal starts at position 1 and score 50, the first step of the +1 /
                    // +50 progression that updates continue.
                    journalRecord.setCurrentPosition(1L);
                    journalRecord.setScore(50);
                    journalRecord.setSavedValue(savedValue);
                    journalRecord.setElapsed(0L);
                    journalRecord.setStartDate(owner.startDate);
                    // On creation, the start, end and created dates all take the same timestamp,
                    // and elapsed is 0.
                    journalRecord.setEndDate(owner.startDate);
                    journalRecord.setContentId(owner.contentKey);
                    journalRecord.setStatus(1L);
                    journalRecord.setExcerpt(owner.excerpt);
                    journalRecord.setModifiedDate(currentDate);
                    journalRecord.setAccountId(owner.accountId);
                    journalRecord.setCreatedDate(owner.startDate);
                    owner.database.insertJournal(journalRecord);
                } else {
                    // The update record sets only identifying fields, the incremented position and
                    // score, and date fields.
                    PublishingRecord journalRecord = new PublishingRecord();
                    journalRecord.setDeviceName(owner.deviceInfo);
                    journalRecord.setCurrentPosition(newPosition);
                    journalRecord.setUpdatedDate(owner.startDate);
                    journalRecord.setLinkedItemId(owner.contentKey);
                    journalRecord.setCategory(owner.category);
                    journalRecord.setSessionId(owner.sessionId);
                    journalRecord.setExcerpt(owner.excerpt);
                    journalRecord.setModifiedDate(currentDate);
                    journalRecord.setTitle(owner.title);
                    journalRecord.setAccountId(owner.accountId);
                    journalRecord.setScore(ratio);
                    owner.database.updateJournal(journalRecord);
                }
                // A count and peak of both 0 are treated as no summary yet, so a new summary
                // starts with max value 1 and ratio 50.
                if (owner.count == 0 && owner.peak == 0) {
                    StatsSummary vdchaRecord = new StatsSummary();
                    vdchaRecord.setSessionId(owner.sessionId);
                    vdchaRecord.setSourceName(owner.deviceInfo);
                    vdchaRecord.setWatchTime(savedValue);
                    vdchaRecord.setItemId(owner.contentKey);
                    vdchaRecord.setAccountId(owner.accountId);
                    vdchaRecord.setMaxValue(1);
                    vdchaRecord.setRatio(50);
                    vdchaRecord.setNote(currentDate);
                    owner.database.insertVaRecord(vdchaRecord);
                } else {
                    // Updates use the same step as the journal: a count of 2 and ratio of 100
                    // become max value 3 and ratio 150.
                    long counter = owner.count + 1L;
                    double ratio5 = owner.ratio + 50;
                    StatsSummary vdchaRecord = new StatsSummary();
                    vdchaRecord.setSessionId(owner.sessionId);
                    vdchaRecord.setSourceName(owner.deviceInfo);
                    vdchaRecord.setWatchTime(savedValue);
                    vdchaRecord.setItemId(owner.contentKey);
                    vdchaRecord.setAccountId(owner.accountId);
                    vdchaRecord.setMaxValue(counter);
                    vdchaRecord.setRatio(ratio5);
                    vdchaRecord.setNote(currentDate);
                    owner.database.updateLink(vdchaRecord);
                }
                // This preference defaults to 0 when absent and becomes the report's position.
                wtchasPosition = owner.preferences.getLong(ProductItem.lookupAlt(""), 0);
                SessionRecord vdchaReport = new SessionRecord();
                vdchaReport.setElapsed(0);
                vdchaReport.setPosition(wtchasPosition);
                vdchaReport.setSessionId(owner.sessionId);
                vdchaReport.setDeviceName(owner.deviceInfo);
                vdchaReport.setCategory(owner.category);
                vdchaReport.setStartDate(owner.startDate);
                vdchaReport.setEndDate(owner.startDate);
                vdchaReport.setScore(50);
                vdchaReport.setActive(0);
                vdchaReport.setUpdated(owner.startDate);
                vdchaReport.setFlags(0);
                vdchaReport.setLastSeen(owner.startDate);
                vdchaReport.setItemId(owner.contentKey);
                vdchaReport.setPublished(owner.startDate);
                vdchaReport.setKey(owner.contentKey);
                vdchaReport.setVersion(1);
                vdchaReport.setExcerpt(owner.excerpt);
                vdchaReport.setTitle(owner.title);
                vdchaReport.setAccountId(owner.accountId);
                vdchaReport.setEndedAt(savedValue);
                // The returned row id is written back to preferences; commit writes synchronously
                // on this thread, unlike apply.
                long pd_id = routesDBHelper.insertSessionReport(vdchaReport);

                owner.prefsEditor.putLong(CountryCodeKeys.lookup(""), pd_id);
                owner.prefsEditor.commit();

                // The button shows the pause icon because the non-zero position shows playback is
                // moving.
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // With maxViews 2, API level 23 and up only refreshes the speed spinner, while
                // older levels start the five timers without the spinner; any other maxViews
                // starts the timers and initialises the spinner.
                if (owner.maxViews == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        owner.refreshSpeedSpinner();
                    } else {
                        owner.startPositionTimer();
                        owner.startCheckTimer();
                        owner.startSecondTimer();
                        owner.startPeriodicTimer();
                        owner.startHeartbeat();
                    }
                } else {
                    owner.startPositionTimer();
                    owner.startCheckTimer();
                    owner.startSecondTimer();
                    owner.startPeriodicTimer();
                    owner.startHeartbeat();
                    owner.initSpeedSpinner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
