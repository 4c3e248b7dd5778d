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

class ContentController implements Runnable {
    final DownloadClickListener owner;

    // Ticks once per interval: stops playback and stores the session once a limit is reached.
    @Override
    public void run() {
        Log.e(MessageEnvelope.tagOf(""), ""+owner.activity.elapsed);
        if (owner.activity.limit != 0 && owner.activity.limit > 0 && (owner.activity.elapsed) >= owner.activity.limit) {
            owner.activity.label.setText("");
            owner.activity.forwardButton = null;
            owner.activity.mediaPlayer.stop();
            owner.activity.mediaPlayer.release();
            owner.activity.mediaPlayer.seekTo(0L);
            owner.activity.playState = 0;
            owner.activity.actionButton.setBackgroundResource(R.drawable.button_bg_round);
            owner.activity.actionButton.setImageResource(R.drawable.ic_new_video_40);
            PlaybackState.attachStream((CBFSStorageStream) null);
            if (owner.activity.saveTimer != null) { owner.activity.saveTimer.cancel(); owner.activity.saveTimer.purge(); owner.activity.saveTimer = null; }
            if (owner.activity.viewTimer != null) { owner.activity.viewTimer.cancel(); owner.activity.viewTimer.purge(); owner.activity.viewTimer = null; }
            if (owner.activity.validationTimer != null) { owner.activity.validationTimer.cancel(); owner.activity.validationTimer.purge(); owner.activity.validationTimer = null; }
            if (owner.activity.hideTimer != null) { owner.activity.hideTimer.cancel(); owner.activity.hideTimer.purge(); owner.activity.hideTimer = null; }
            if (owner.activity.resumeDialog != null) { owner.activity.resumeDialog.cancel(); owner.activity.resumeDialog.purge(); owner.activity.resumeDialog = null; }
            owner.activity.stopped = true;
            owner.activity.restartPending = true;

            Date date = new Date();
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat(PreferenceKeys2.keyOf(""), Locale.ENGLISH);
            String headline = simpleDateFormat.format(date);
            long indexedAt = owner.activity.prefs.getLong(MessageEnvelope.tagOf(""),0);
            owner.activity.player = owner.activity.seekBar.loadSegments(owner.activity.startTime, owner.activity.accountId,indexedAt, owner.activity.key, owner.activity.slug);
            for (int i = 0; i < owner.activity.player.length; i++) {
                owner.activity.streamUrl = owner.activity.player[i].getSize();
            }

            double deviceId = owner.activity.streamUrl + owner.activity.baseOffset;
            PublishingRecord publishingRecord = new PublishingRecord();
            publishingRecord.setEditedAt(owner.activity.startTime);
            publishingRecord.setDuration(deviceId);
            publishingRecord.setSection(owner.activity.section);
            publishingRecord.setSlug(owner.activity.slug);
            publishingRecord.setUpdatedAt(owner.activity.lastUpdate);
            publishingRecord.setCreatedAt(indexedAt);
            publishingRecord.setStartedAt(owner.activity.telephonyManager);
            publishingRecord.setKeywords(owner.activity.slug);
            publishingRecord.setArchivedAt(owner.activity.accountId);
            publishingRecord.setPages(owner.activity.mode);
            publishingRecord.setScore(owner.activity.speed);
            publishingRecord.setHeadline(headline);
            publishingRecord.setIndexedAt(owner.activity.key);
            double deviceId1 = owner.activity.seekBar.estimateDuration(indexedAt, owner.activity.slug, owner.activity.startTime, owner.activity.key) + owner.activity.baseOffset;
            StatsSummary records = new StatsSummary();
            records.setSum(indexedAt);
            records.setTotalBytes(owner.activity.startTime);
            records.setSlug(owner.activity.slug);
            records.setPeak(owner.activity.key);
            records.setRatio(deviceId1);
            records.setNote(headline);
            owner.activity.seekBar.recordPlayback(publishingRecord, records);
            long segment = owner.activity.prefs.getLong(PreferenceKeys2.keyOf(""), 0);
            int sequence = (int) segment;
            owner.activity.segments = owner.activity.seekBar.loadSegments(owner.activity.telephonyManager, segment, owner.activity.slug, indexedAt, owner.activity.key, owner.activity.accountId);
            for (int i = 0; i < owner.activity.segments.length; i++) {
                owner.activity.segmentTotal = owner.activity.segments[i].getDuration();
            }
            double duration = owner.activity.segmentTotal + owner.activity.extraOffset;

            SessionRecord sessionRecord = new SessionRecord();
            sessionRecord.setWatchedSeconds(duration);
            sessionRecord.setRecordedDate(headline);
            sessionRecord.setSection(owner.activity.section);
            sessionRecord.setSlug(owner.activity.slug);
            sessionRecord.setPosition(sequence);
            sessionRecord.setStartedAt(indexedAt);
            sessionRecord.setSourceId(owner.activity.slug);
            sessionRecord.setEndedAt(owner.activity.startTime);
            sessionRecord.setCompletedAt(owner.activity.lastUpdate);
            sessionRecord.setPlayedAt(owner.activity.telephonyManager);
            sessionRecord.setArchivedAt(owner.activity.accountId);
            sessionRecord.setSeenAt(owner.activity.key);
            owner.activity.seekBar.saveSession(sessionRecord);
            owner.activity.editor.remove(MessageEnvelope.tagOf(""));
            owner.activity.editor.commit();

            owner.activity.extraOffset = 0;
            owner.activity.baseOffset = 0;
            owner.activity.elapsed = 0;
            owner.activity.startTime = 0;
            owner.activity.lastUpdate = 0;
            owner.activity.pendingFile = null;
            owner.activity.telephonyManager=0;
            owner.activity.altLimit =0;
            owner.activity.limit=0;
            owner.activity.sourceTag = "";
            owner.activity.finish();
        }
        if (owner.activity.altLimit != 0 && owner.activity.altLimit > 0 ) {
            Log.e(PreferenceKeys2.keyOf(""), ""+owner.activity.altLimit);
            if ( (owner.activity.elapsed ) >= owner.activity.altLimit) {
                owner.activity.label.setText("");
                owner.activity.forwardButton = null;
                owner.activity.mediaPlayer.stop();
                owner.activity.mediaPlayer.release();
                owner.activity.mediaPlayer.seekTo(0L);
                owner.activity.playState = 0;
                owner.activity.actionButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.activity.actionButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.attachStream((CBFSStorageStream) null);
                if (owner.activity.saveTimer != null) { owner.activity.saveTimer.cancel(); owner.activity.saveTimer.purge(); owner.activity.saveTimer = null; }
                if (owner.activity.viewTimer != null) { owner.activity.viewTimer.cancel(); owner.activity.viewTimer.purge(); owner.activity.viewTimer = null; }
                if (owner.activity.validationTimer != null) { owner.activity.validationTimer.cancel(); owner.activity.validationTimer.purge(); owner.activity.validationTimer = null; }
                if (owner.activity.hideTimer != null) { owner.activity.hideTimer.cancel(); owner.activity.hideTimer.purge(); owner.activity.hideTimer = null; }
                if (owner.activity.resumeDialog != null) { owner.activity.resumeDialog.cancel(); owner.activity.resumeDialog.purge(); owner.activity.resumeDialog = null; }
                owner.activity.stopped = true;
                owner.activity.restartPending = true;

                Date date = new Date();
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat(MessageEnvelope.tagOf(""), Locale.ENGLISH);
                String headline = simpleDateFormat.format(date);
                long indexedAt = owner.activity.prefs.getLong(PreferenceKeys2.keyOf(""),0);
                owner.activity.player = owner.activity.seekBar.loadSegments(owner.activity.startTime, owner.activity.accountId,indexedAt, owner.activity.key, owner.activity.slug);
                for (int i = 0; i < owner.activity.player.length; i++) {
                    owner.activity.streamUrl = owner.activity.player[i].getSize();
                }

                double deviceId = owner.activity.streamUrl + owner.activity.baseOffset;
                PublishingRecord publishingRecord = new PublishingRecord();
                publishingRecord.setEditedAt(owner.activity.startTime);
                publishingRecord.setDuration(deviceId);
                publishingRecord.setSection(owner.activity.section);
                publishingRecord.setSlug(owner.activity.slug);
                publishingRecord.setUpdatedAt(owner.activity.lastUpdate);
                publishingRecord.setCreatedAt(indexedAt);
                publishingRecord.setStartedAt(owner.activity.telephonyManager);
                publishingRecord.setKeywords(owner.activity.slug);
                publishingRecord.setArchivedAt(owner.activity.accountId);
                publishingRecord.setPages(owner.activity.mode);
                publishingRecord.setScore(owner.activity.speed);
                publishingRecord.setHeadline(headline);
                publishingRecord.setIndexedAt(owner.activity.key);
                double deviceId1 = owner.activity.seekBar.estimateDuration(indexedAt, owner.activity.slug, owner.activity.startTime, owner.activity.key) + owner.activity.baseOffset;
                StatsSummary records = new StatsSummary();
                records.setSum(indexedAt);
                records.setTotalBytes(owner.activity.startTime);
                records.setSlug(owner.activity.slug);
                records.setPeak(owner.activity.key);
                records.setRatio(deviceId1);
                records.setNote(headline);
                owner.activity.seekBar.recordPlayback(publishingRecord, records);
                long segment = owner.activity.prefs.getLong(MessageEnvelope.tagOf(""), 0);
                int sequence = (int) segment;
                owner.activity.segments = owner.activity.seekBar.loadSegments(owner.activity.telephonyManager, segment, owner.activity.slug, indexedAt, owner.activity.key, owner.activity.accountId);
                for (int i = 0; i < owner.activity.segments.length; i++) {
                    owner.activity.segmentTotal = owner.activity.segments[i].getDuration();
                }
                double duration = owner.activity.segmentTotal + owner.activity.extraOffset;
                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.setWatchedSeconds(duration);
                sessionRecord.setRecordedDate(owner.activity.section);
                sessionRecord.setSection(owner.activity.section);
                sessionRecord.setSlug(owner.activity.slug);
                sessionRecord.setPosition(sequence);
                sessionRecord.setStartedAt(indexedAt);
                sessionRecord.setPlayedAt(owner.activity.telephonyManager);
                sessionRecord.setSourceId(owner.activity.slug);
                sessionRecord.setEndedAt(owner.activity.startTime);
                sessionRecord.setCompletedAt(owner.activity.lastUpdate);
                sessionRecord.setArchivedAt(owner.activity.accountId);
                sessionRecord.setSeenAt(owner.activity.key);
                owner.activity.seekBar.saveSession(sessionRecord);
                owner.activity.editor.remove(PreferenceKeys2.keyOf(""));
                owner.activity.editor.commit();

                owner.activity.extraOffset = 0;
                owner.activity.baseOffset = 0;
                owner.activity.elapsed = 0;
                owner.activity.startTime = 0;
                owner.activity.lastUpdate = 0;
                owner.activity.pendingFile = null;
                owner.activity.telephonyManager=0;
                owner.activity.altLimit =0;
                owner.activity.limit=0;
                owner.activity.sourceTag = "";
                owner.activity.finish();
            }
        }

        if (owner.activity.mode == 2)
        {
            owner.activity.elapsed = owner.activity.elapsed + owner.activity.speed;
        }
        else
        {
            owner.activity.elapsed = owner.activity.elapsed + 1;
        }
    }

    ContentController(DownloadClickListener listener) {
        this.owner = listener;
    }
}
