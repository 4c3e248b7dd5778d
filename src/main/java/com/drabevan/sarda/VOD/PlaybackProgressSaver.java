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
            Log.e(CountryCodeKeys.lookup(""), "" + owner.seekBar.getProgress());
            Log.e(ProductItem.lookupAlt(""), "" + currentPosition);
            if (currentPosition != 0) {
                Log.e(CountryCodeKeys.lookup(""), "" + currentPosition);
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(ProductItem.lookupAlt(""), Locale.ENGLISH);
                String currentDate = dateFormat.format(date);
 DatabaseHelper routesDBHelper = new DatabaseHelper(owner);
                owner.vaRecords = owner.dbHelper.getVaRecords(owner.deviceKey, owner.accountId, owner.sessionId, owner.itemId);
                for (int i = 0; i < owner.vaRecords.length; i++) {
                    owner.count = owner.vaRecords[i].getCount();
                    owner.ratio = owner.vaRecords[i].getRatio();
                    owner.formatName = owner.vaRecords[i].getFormat();
                    owner.peak = owner.vaRecords[i].getPeak();
                }
                long savedValue = owner.sharedPreferences.getLong(CountryCodeKeys.lookup(""), 0);
                String iKey = owner.sharedPreferences.getString(ProductItem.lookupAlt(""), null);
                owner.progressRows = owner.dbHelper.getProgressRows(owner.deviceKey, owner.accountId, owner.sessionId, owner.itemId);
                for (int i = 0; i < owner.progressRows.length; i++) {
                    vdchasCurrentPosition = owner.progressRows[i].getCurrentPosition();
                    vdchasDuration = owner.progressRows[i].getDuration();
                    vdchasScore = owner.progressRows[i].getScore();
                }
                long newPosition = vdchasCurrentPosition + 1L;
                double ratio = vdchasScore + 50;
                // No stored progress yet: insert a fresh journal record, otherwise update the existing one
                if (vdchasCurrentPosition == 0 && vdchasDuration == 0) {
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
                    journalRecord.setDeviceName(owner.deviceName);
                    journalRecord.setItemId(owner.itemId);
                    journalRecord.setTitle(owner.title);
                    journalRecord.setCategory(owner.category);
                    journalRecord.setCurrentPosition(1L);
                    journalRecord.setScore(50);
                    journalRecord.setSavedValue(savedValue);
                    journalRecord.setElapsed(0L);
                    journalRecord.setStartDate(owner.startDate);
                    journalRecord.setEndDate(owner.startDate);
                    journalRecord.setContentId(owner.itemId);
                    journalRecord.setStatus(1L);
                    journalRecord.setExcerpt(owner.excerpt);
                    journalRecord.setModifiedDate(currentDate);
                    journalRecord.setAccountId(owner.accountId);
                    journalRecord.setCreatedDate(owner.startDate);
                    owner.dbHelper.insertJournal(journalRecord);
                } else {
                    PublishingRecord journalRecord = new PublishingRecord();
                    journalRecord.setDeviceName(owner.deviceKey);
                    journalRecord.setCurrentPosition(newPosition);
                    journalRecord.setUpdatedDate(owner.startDate);
                    journalRecord.setLinkedItemId(owner.itemId);
                    journalRecord.setCategory(owner.category);
                    journalRecord.setSessionId(owner.sessionId);
                    journalRecord.setExcerpt(owner.excerpt);
                    journalRecord.setModifiedDate(currentDate);
                    journalRecord.setTitle(owner.title);
                    journalRecord.setAccountId(owner.accountId);
                    journalRecord.setScore(ratio);
                    owner.dbHelper.updateJournal(journalRecord);
                }
                if (owner.count == 0 && owner.peak == 0) {
                    StatsSummary vdchaRecord = new StatsSummary();
                    vdchaRecord.setSessionId(owner.sessionId);
                    vdchaRecord.setSourceName(owner.deviceName);
                    vdchaRecord.setWatchTime(savedValue);
                    vdchaRecord.setItemId(owner.itemId);
                    vdchaRecord.setAccountId(owner.accountId);
                    vdchaRecord.setMaxValue(1);
                    vdchaRecord.setRatio(50);
                    vdchaRecord.setNote(currentDate);
                    owner.dbHelper.insertVaRecord(vdchaRecord);
                } else {
                    long counter = owner.count + 1L;
                    double ratio5 = owner.ratio + 50;
                    StatsSummary vdchaRecord = new StatsSummary();
                    vdchaRecord.setSessionId(owner.sessionId);
                    vdchaRecord.setSourceName(owner.deviceKey);
                    vdchaRecord.setWatchTime(savedValue);
                    vdchaRecord.setItemId(owner.itemId);
                    vdchaRecord.setAccountId(owner.accountId);
                    vdchaRecord.setMaxValue(counter);
                    vdchaRecord.setRatio(ratio5);
                    vdchaRecord.setNote(currentDate);
                    owner.dbHelper.updateLink(vdchaRecord);
                }
                wtchasPosition = owner.sharedPreferences.getLong(ProductItem.lookupAlt(""), 0);
                SessionRecord vdchaReport = new SessionRecord();
                vdchaReport.setElapsed(0);
                vdchaReport.setPosition(wtchasPosition);
                vdchaReport.setSessionId(owner.sessionId);
                vdchaReport.setDeviceName(owner.deviceName);
                vdchaReport.setCategory(owner.category);
                vdchaReport.setStartDate(owner.startDate);
                vdchaReport.setEndDate(owner.startDate);
                vdchaReport.setScore(50);
                vdchaReport.setActive(0);
                vdchaReport.setUpdated(owner.startDate);
                vdchaReport.setFlags(0);
                vdchaReport.setLastSeen(owner.startDate);
                vdchaReport.setItemId(owner.itemId);
                vdchaReport.setPublished(owner.startDate);
                vdchaReport.setKey(owner.itemId);
                vdchaReport.setVersion(1);
                vdchaReport.setExcerpt(owner.excerpt);
                vdchaReport.setTitle(owner.title);
                vdchaReport.setAccountId(owner.accountId);
                vdchaReport.setEndedAt(savedValue);
                long pd_id = routesDBHelper.insertSessionReport(vdchaReport);

                owner.prefsEditor.putLong(CountryCodeKeys.lookup(""), pd_id);
                owner.prefsEditor.commit();

                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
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
