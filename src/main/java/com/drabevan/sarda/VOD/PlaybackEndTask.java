package com.drabevan.sarda.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackEndTask implements Runnable {
    final PlaybackHost host;

    @Override
    public void run() {
        Log.e(PrefKeys.decode(""), "" + host.state.playedSeconds);
        // Stop playback and store the session once the played time reaches the limit
        if (host.state.limitSeconds != 0.0 && host.state.limitSeconds > 0.0 && host.state.playedSeconds >= host.state.limitSeconds) {
            host.state.statusText.setText("");
            host.state.playbackTask = null;
            host.state.mediaPlayer.stop();
            host.state.mediaPlayer.release();
            host.state.surface = null;
            host.state.mediaPlayer.seekTo(0L);
            host.state.playbackPosition = 0;
            host.state.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            PlaybackState.setStream((CBFSStorageStream) null);
            if (host.state.tickTimer != null) {
                host.state.tickTimer.cancel();
                host.state.tickTimer.purge();
                host.state.tickTimer = null;
            }
            if (host.state.progressTimer != null) {
                host.state.progressTimer.cancel();
                host.state.progressTimer.purge();
                host.state.progressTimer = null;
            }
            if (host.state.positionTimer != null) {
                host.state.positionTimer.cancel();
                host.state.positionTimer.purge();
                host.state.positionTimer = null;
            }
            if (host.state.heartbeatTimer != null) {
                host.state.heartbeatTimer.cancel();
                host.state.heartbeatTimer.purge();
                host.state.heartbeatTimer = null;
            }
            if (host.state.checkTimer != null) {
                host.state.checkTimer.cancel();
                host.state.checkTimer.purge();
                host.state.checkTimer = null;
            }
            host.state.finished = true;
            host.state.resetPending = true;
            Date now = new Date();
            String stamp = new SimpleDateFormat(FrameInfo.decode(""), Locale.ENGLISH).format(now);
            host.state.records = host.state.repository.loadRecords(host.state.startTime,
                    host.state.sourceName, host.state.sessionId, host.state.category, host.state.headline);
            for (int i = 0; i < host.state.records.length; i++) host.state.lastRecordWeight = host.state.records[i].getWeight();
            double w = host.state.lastRecordWeight + host.state.elapsedOffset;

            PublishingRecord j1 = new PublishingRecord();
            j1.setBody(host.state.startTime);
            j1.setTotalWeight(w);
            j1.setSection(host.state.section);
            j1.setSlug(host.state.headline);
            j1.setUpdatedAt(host.state.endTime);
            j1.setAuthor(host.state.sessionId);
            j1.setStartedAt(host.state.startedAt);
            j1.setKeywords(host.state.headline);
            j1.setSlug(host.state.sourceName);
            j1.setPages(host.state.mode);
            j1.setScore(host.state.score);
            j1.setRevisedAt(stamp);
            j1.setIndexedAt(host.state.category);

            double total = host.state.repository.sumWeights(host.state.sessionId,
                    host.state.headline, host.state.startTime, host.state.category) + host.state.elapsedOffset;
            StatsSummary va1 = new StatsSummary();
            va1.setSum(host.state.sessionId);
            va1.setTotalBytes(host.state.startTime);
            va1.setElapsedMillis(host.state.headline);
            va1.setPeak(host.state.category);
            va1.setRatio(total);
            va1.setNote(stamp);

            host.state.repository.saveRecords(j1, va1);
            long newTS = host.state.prefs.getLong(PrefKeys.decode(""), 0);
            int level = (int) newTS;
            host.state.segments = host.state.repository.loadSegments(host.state.startedAt, newTS,
                    host.state.headline, host.state.sessionId, host.state.category, host.state.sourceName);
            for (int i = 0; i < host.state.segments.length; i++) host.state.lastSegmentSize = host.state.segments[i].getSize();
            double s = host.state.lastSegmentSize + host.state.bytesOffset;
            SessionRecord ba1 = new SessionRecord();
            ba1.setPlayedSeconds(s);
            ba1.setTimestamp(stamp);
            ba1.setSection(host.state.section);
            ba1.setSubject(host.state.headline);
            ba1.setLevel(level);
            ba1.setStartedAt(host.state.sessionId);
            ba1.setEndedAt(host.state.headline);
            ba1.setUpdatedAt(host.state.startTime);
            ba1.setLanguage(host.state.endTime);
            ba1.setSource(host.state.startedAt);
            ba1.setSourceName(host.state.sourceName);
            ba1.setCategory(host.state.category);
            host.state.repository.saveSession(ba1);

            host.state.editor.remove(FrameInfo.decode(""));
            host.state.editor.commit();

            host.state.bytesOffset = 0.0;
            host.state.elapsedOffset = 0.0;
            host.state.playedSeconds = 0.0;
            host.state.startTime = 0;
            host.state.endTime = 0;
            host.state.currentKey = null;
            host.state.startedAt = 0;
            host.state.secondaryLimit = 0.0;
            host.state.limitSeconds = 0.0;
            host.state.lastStatus = "";

            if (host.state.filePath != null) {
                File local = new File(host.state.filePath);
                if (local.exists()) local.delete();
            }

            host.state.showMessage(host.state.context.getString(R.string.AntVP_Activity_Info_Btn));
        }

        if (host.state.secondaryLimit != 0.0 && host.state.secondaryLimit > 0.0) {
            Log.e(PrefKeys.decode(""), "" + host.state.secondaryLimit);
            if (host.state.playedSeconds >= host.state.secondaryLimit) {
                host.state.statusText.setText("");
                host.state.playbackTask = null;
                host.state.mediaPlayer.stop();
                host.state.mediaPlayer.release();
                host.state.surface = null;
                host.state.mediaPlayer.seekTo(0L);
                host.state.playbackPosition = 0;
                host.state.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStream((CBFSStorageStream) null);
                if (host.state.tickTimer != null) {
                    host.state.tickTimer.cancel();
                    host.state.tickTimer.purge();
                    host.state.tickTimer = null;
                }
                if (host.state.progressTimer != null) {
                    host.state.progressTimer.cancel();
                    host.state.progressTimer.purge();
                    host.state.progressTimer = null;
                }
                if (host.state.positionTimer != null) {
                    host.state.positionTimer.cancel();
                    host.state.positionTimer.purge();
                    host.state.positionTimer = null;
                }
                if (host.state.heartbeatTimer != null) {
                    host.state.heartbeatTimer.cancel();
                    host.state.heartbeatTimer.purge();
                    host.state.heartbeatTimer = null;
                }
                if (host.state.checkTimer != null) {
                    host.state.checkTimer.cancel();
                    host.state.checkTimer.purge();
                    host.state.checkTimer = null;
                }
                host.state.finished = true;
                host.state.resetPending = true;

                Date now = new Date();
                String stamp = new SimpleDateFormat(FrameInfo.decode(""), Locale.ENGLISH).format(now);
                host.state.records = host.state.repository.loadRecords(host.state.startTime,
                        host.state.sourceName, host.state.sessionId, host.state.category, host.state.headline);
                for (int i = 0; i < host.state.records.length; i++) host.state.lastRecordWeight = host.state.records[i].getWeight();
                double w = host.state.lastRecordWeight + host.state.elapsedOffset;

                PublishingRecord j1 = new PublishingRecord();
                j1.setBody(host.state.startTime);
                j1.setTotalWeight(w);
                j1.setSection(host.state.section);
                j1.setSlug(host.state.headline);
                j1.setUpdatedAt(host.state.endTime);
                j1.setAuthor(host.state.sessionId);
                j1.setStartedAt(host.state.startedAt);
                j1.setKeywords(host.state.headline);
                j1.setSlug(host.state.sourceName);
                j1.setPages(host.state.mode);
                j1.setScore(host.state.score);
                j1.setRevisedAt(stamp);
                j1.setIndexedAt(host.state.category);

                double total = host.state.repository.sumWeights(host.state.sessionId,
                        host.state.headline, host.state.startTime, host.state.category) + host.state.elapsedOffset;
                StatsSummary va1 = new StatsSummary();
                va1.setSum(host.state.sessionId);
                va1.setTotalBytes(host.state.startTime);
                va1.setElapsedMillis(host.state.headline);
                va1.setPeak(host.state.category);
                va1.setRatio(total);
                va1.setNote(stamp);

                host.state.repository.saveRecords(j1, va1);
                long newTS = host.state.prefs.getLong(PrefKeys.decode(""), 0);
                int level = (int) newTS;
                host.state.segments = host.state.repository.loadSegments(host.state.startedAt,
                        newTS, host.state.headline, host.state.sessionId, host.state.category, host.state.sourceName);
                for (int i = 0; i < host.state.segments.length; i++) host.state.lastSegmentSize = host.state.segments[i].getSize();
                double s = host.state.lastSegmentSize + host.state.bytesOffset;

                SessionRecord ba1 = new SessionRecord();
                ba1.setPlayedSeconds(s);
                ba1.setTimestamp(host.state.section);
                ba1.setSection(host.state.section);
                ba1.setSubject(host.state.headline);
                ba1.setLevel(level);
                ba1.setStartedAt(host.state.sessionId);
                ba1.setSource(host.state.startedAt);
                ba1.setEndedAt(host.state.headline);
                ba1.setUpdatedAt(host.state.startTime);
                ba1.setLanguage(host.state.endTime);
                ba1.setSourceName(host.state.sourceName);
                ba1.setCategory(host.state.category);
                host.state.repository.saveSession(ba1);

                host.state.editor.remove(FrameInfo.decode(""));
                host.state.editor.commit();

                host.state.bytesOffset = 0.0;
                host.state.elapsedOffset = 0.0;
                host.state.playedSeconds = 0.0;
                host.state.startTime = 0;
                host.state.endTime = 0;
                host.state.currentKey = null;
                host.state.startedAt = 0;
                host.state.secondaryLimit = 0.0;
                host.state.limitSeconds = 0.0;
                host.state.lastStatus = "";

                if (host.state.filePath != null) {
                    File local = new File(host.state.filePath);
                    if (local.exists()) local.delete();
                }

                host.state.showMessage(host.state.context.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }

        // Advance the played time
        if (host.state.mode == 2) {
            host.state.playedSeconds += host.state.score;
        } else {
            host.state.playedSeconds += 1;
        }
    }

    PlaybackEndTask(PlaybackHost host2) {
        host = host2;
    }
}
