/*
 * Runs one tick of a watch-time counter for the player in NewRioActivity, reached through a
 * RioHolder. Each run checks playedSeconds against two limits, playbackRate and then speed. When a
 * positive limit is reached, it tears down the player and timers, re-initialises the player, saves
 * stats and session records through the activity's repository, clears the tracking fields and
 * shows a watch-time-over message. Each run then shows the counter in textView3 and advances it.
 * All state lives in the activity's fields and in NewRioActivity's static views.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class WatchTimeRunnable implements Runnable {
    /**
     * Gives access to the activity whose fields every run reads and writes; the runnable keeps no
     * state of its own.
     */
    final RioHolder holder;

    @Override
    public void run() {

        // Logs the counter and playbackSpeed at error level on every run, before either limit is
        // checked.
        Log.e(MeetingStrings.decode(""), "" + holder.activity.playedSeconds);
        Log.e(PublishingRecord.decodeKey(""), "" + holder.activity.playbackSpeed);

        // The != 0 test is covered by > 0, so a zero or negative playbackRate turns this limit
        // off. Example: with playbackRate 600, a counter of 600 triggers the teardown and 599 does
        // not.
        if (holder.activity.playbackRate != 0 && holder.activity.playbackRate > 0) {
            if (holder.activity.playedSeconds >= holder.activity.playbackRate) {
                // Teardown first clears the controls, the title and currentPath, and stops the
                // player before releasing it.
                holder.activity.resetControls();
                holder.activity.titleText.setText("");
                holder.activity.currentPath = null;
                holder.activity.player.stop();
                holder.activity.player.release();
                holder.activity.player.seekTo(0);
                NewRioActivity.activeCount = 0;
                // These views are static on NewRioActivity, so the change is seen through the
                // class rather than this instance. The bottom bar is shown while the panel and
                // container are hidden.
                holder.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                NewRioActivity.bottomPanel.setVisibility(View.GONE);
                NewRioActivity.containerLayout.setVisibility(View.GONE);
                // Drops the stream held statically by PlaybackState, then clears the surface;
                // clearSurface is given both the activity and its surfaceView.
                PlaybackState.setInputStream((CBFSStorageStream) null);
                NewRioActivity.clearSurface(holder.activity, holder.activity.surfaceView);
                // Each timer is cancelled, purged and nulled. The null check skips timers that
                // were never started or were already torn down, and nulling leaves later code a
                // null to test for.
                if (holder.activity.progressTimer != null) {
                    holder.activity.progressTimer.cancel();
                    holder.activity.progressTimer.purge();
                    holder.activity.progressTimer = null;
                }
                if (holder.activity.backgroundTimer != null) {
                    holder.activity.backgroundTimer.cancel();
                    holder.activity.backgroundTimer.purge();
                    holder.activity.backgroundTimer = null;
                }
                if (holder.activity.clockTimer != null) {
                    holder.activity.clockTimer.cancel();
                    holder.activity.clockTimer.purge();
                    holder.activity.clockTimer = null;
                }
                if (holder.activity.bufferTimer != null) {
                    holder.activity.bufferTimer.cancel();
                    holder.activity.bufferTimer.purge();
                    holder.activity.bufferTimer = null;
                }
                if (holder.activity.hideTimer != null) {
                    holder.activity.hideTimer.cancel();
                    holder.activity.hideTimer.purge();
                    holder.activity.hideTimer = null;
                }

                // Both flags are set before initPlayer, so that call already sees them as true.
                holder.activity.enabled = true;
                holder.activity.autoStart = true;
                holder.activity.initPlayer();

                // A stored timestamp, 0 when absent, scopes the stats query together with client,
                // folder, category and account.
                long downStamp = holder.activity.prefs.getLong(MeetingStrings.decode(""), 0);
                holder.activity.records = holder.activity.repository.queryStats(holder.activity.clientId,
                        holder.activity.folderName, downStamp, holder.activity.categoryId, holder.activity.accountId);

                // Each pass replaces totalDuration, so it ends as the last record's
                // getTotalBytes(); with an empty array it keeps its earlier value. Example:
                // records holding 100 and 250 leave 250.
                for (int i = 0; i < holder.activity.records.length; i++) {
                    holder.activity.totalDuration = holder.activity.records[i].getTotalBytes();
                }

                // Adds the unsaved pendingDelta to the stored amount; for example, 250 + 30 gives
                // 280, which becomes the record's duration.
                double durationTot = holder.activity.totalDuration + holder.activity.pendingDelta;

                Date dateDownload = new Date();
                // Locale.ENGLISH keeps any month or day names independent of the device language.
                // The same strDate goes into the publishing record, the summary and the session
                // record.
                String strDate = new SimpleDateFormat(PublishingRecord.decodeKey(""), Locale.ENGLISH).format(dateDownload);

                // clientId goes to setEditedAt, and accountId is set twice, through setArchivedAt
                // and through setLockedAt.
                PublishingRecord publishingRecord = new PublishingRecord();
                publishingRecord.setEditedAt(holder.activity.clientId);
                publishingRecord.setDuration(durationTot);
                publishingRecord.setSection(holder.activity.deviceDate);
                publishingRecord.setArchivedAt(holder.activity.accountId);
                publishingRecord.setUpdatedAt(holder.activity.duration2);
                publishingRecord.setCreatedAt(downStamp);
                publishingRecord.setStartedAt(holder.activity.courseId);
                publishingRecord.setLockedAt(holder.activity.accountId);
                publishingRecord.setSlug(holder.activity.folderName);
                publishingRecord.setPages(holder.activity.quality);
                publishingRecord.setScore(holder.activity.playbackSpeed);
                publishingRecord.setHeadline(strDate);
                publishingRecord.setIndexedAt(holder.activity.categoryId);


                // A second stored long, also 0 when absent, is passed to computeTotal and saved as
                // the summary's peak.
                long pausedAt = holder.activity.prefs.getLong(MeetingStrings.decode(""), 0);

                // The result gets the same pendingDelta that durationTot got, so both saved totals
                // include the amount not yet stored.
                double durationVal = holder.activity.repository.computeTotal(downStamp, holder.activity.accountId, holder.activity.clientId, pausedAt);
                durationVal = durationVal + holder.activity.pendingDelta;

                StatsSummary statsSummary = new StatsSummary();
                statsSummary.setSum(downStamp);
                statsSummary.setTotalBytes(holder.activity.clientId);
                statsSummary.setElapsedMillis(holder.activity.accountId);
                statsSummary.setPeak(pausedAt);
                statsSummary.setRatio(durationVal);
                statsSummary.setNote(strDate);
                // The record and its summary are saved in one call, only after both are filled.
                holder.activity.repository.saveRecord(publishingRecord, statsSummary);

                // The int cast keeps only the low 32 bits, so a stored value beyond int range
                // changes in the session's count, while the full long still goes to querySessions.
                long lastDuration = holder.activity.prefs.getLong(PublishingRecord.decodeKey(""), 0);
                int downloadedBytes = (int) lastDuration;

                holder.activity.sessions = holder.activity.repository.querySessions(holder.activity.courseId, lastDuration,
                        holder.activity.accountId, downStamp, holder.activity.categoryId, holder.activity.folderName);

                // As with the stats loop, sessionTotal ends as the last session's duration, or
                // keeps its prior value when the array is empty.
                for (int i2 = 0; i2 < holder.activity.sessions.length; i2++) {
                    holder.activity.sessionTotal = holder.activity.sessions[i2].getDuration();
                }

                // Adds pendingSessionDelta, the session-side amount, which is cleared below
                // together with pendingDelta.
                double durationM = holder.activity.sessionTotal + holder.activity.pendingSessionDelta;

                SessionRecord publishingRecord2 = new SessionRecord();
                publishingRecord2.setDuration(durationM);
                publishingRecord2.setDate(strDate);
                publishingRecord2.setDeviceDate(holder.activity.deviceDate);
                publishingRecord2.setAccountId(holder.activity.accountId);
                publishingRecord2.setCount(downloadedBytes);
                publishingRecord2.setStartedAt(downStamp);
                publishingRecord2.setOwnerId(holder.activity.accountId);
                publishingRecord2.setClientId(holder.activity.clientId);
                publishingRecord2.setTotalSeconds(holder.activity.duration2);
                publishingRecord2.setCourseId(holder.activity.courseId);
                publishingRecord2.setFolder(holder.activity.folderName);
                publishingRecord2.setCategoryId(holder.activity.categoryId);
                // The session is saved after the stats pair and uses the same downStamp and
                // strDate.
                holder.activity.repository.saveSession(publishingRecord2);

                // commit writes the removal synchronously after both saves, rather than queueing
                // it as apply would.
                holder.activity.prefsEditor.remove(MeetingStrings.decode(""));
                holder.activity.prefsEditor.commit();

                // Zeroing the counter and both limits means the speed check below fails in this
                // same run, because speed is now 0. At most one teardown therefore happens per
                // tick. The identifiers are cleared so a later playback does not carry them over.
                holder.activity.pendingDelta = 0;
                holder.activity.pendingSessionDelta = 0;
                holder.activity.playedSeconds = 0;
                holder.activity.clientId = 0;
                holder.activity.duration2 = 0;
                holder.activity.pendingAction = null;
                holder.activity.courseId = 0;
                holder.activity.speed = 0;
                holder.activity.playbackRate = 0;
                holder.activity.lastLabel = "";

                // The message text comes from string resources. This dialog and the view changes
                // above require the run to execute on the main thread.
                holder.activity.showMessageDialog(holder.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }

        }

        // Second limit, checked only after the first one. It runs the same teardown, saves and
        // reset, but fires when the counter reaches speed; a zero or negative speed turns it off.
        if (holder.activity.speed != 0 && holder.activity.speed > 0) {
            Log.e(PublishingRecord.decodeKey(""), "" + holder.activity.speed);

            if (holder.activity.playedSeconds >= holder.activity.speed) {
                holder.activity.resetControls();
                holder.activity.titleText.setText("");
                holder.activity.currentPath = null;
                holder.activity.player.stop();
                holder.activity.player.release();
                holder.activity.player.seekTo(0);
                NewRioActivity.activeCount = 0;
                holder.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                NewRioActivity.bottomPanel.setVisibility(View.GONE);
                NewRioActivity.containerLayout.setVisibility(View.GONE);
                PlaybackState.setInputStream((CBFSStorageStream) null);
                NewRioActivity.clearSurface(holder.activity, holder.activity.surfaceView);
                if (holder.activity.progressTimer != null) {
                    holder.activity.progressTimer.cancel();
                    holder.activity.progressTimer.purge();
                    holder.activity.progressTimer = null;
                }
                if (holder.activity.backgroundTimer != null) {
                    holder.activity.backgroundTimer.cancel();
                    holder.activity.backgroundTimer.purge();
                    holder.activity.backgroundTimer = null;
                }
                if (holder.activity.clockTimer != null) {
                    holder.activity.clockTimer.cancel();
                    holder.activity.clockTimer.purge();
                    holder.activity.clockTimer = null;
                }
                if (holder.activity.bufferTimer != null) {
                    holder.activity.bufferTimer.cancel();
                    holder.activity.bufferTimer.purge();
                    holder.activity.bufferTimer = null;
                }
                if (holder.activity.hideTimer != null) {
                    holder.activity.hideTimer.cancel();
                    holder.activity.hideTimer.purge();
                    holder.activity.hideTimer = null;
                }

                holder.activity.enabled = true;
                holder.activity.autoStart = true;
                holder.activity.initPlayer();

                // From here the steps match the first block record for record, with the same
                // preference reads, queries, saves and resets.
                long downStamp = holder.activity.prefs.getLong(MeetingStrings.decode(""), 0);
                holder.activity.records = holder.activity.repository.queryStats(holder.activity.clientId,
                        holder.activity.folderName, downStamp, holder.activity.categoryId, holder.activity.accountId);

                for (int i = 0; i < holder.activity.records.length; i++) {
                    holder.activity.totalDuration = holder.activity.records[i].getTotalBytes();
                }

                double durationTot = holder.activity.totalDuration + holder.activity.pendingDelta;

                Date dateDownload = new Date();
                String strDate = new SimpleDateFormat(PublishingRecord.decodeKey(""), Locale.ENGLISH).format(dateDownload);

                PublishingRecord publishingRecord = new PublishingRecord();
                publishingRecord.setEditedAt(holder.activity.clientId);
                publishingRecord.setDuration(durationTot);
                publishingRecord.setSection(holder.activity.deviceDate);
                publishingRecord.setArchivedAt(holder.activity.accountId);
                publishingRecord.setUpdatedAt(holder.activity.duration2);
                publishingRecord.setCreatedAt(downStamp);
                publishingRecord.setStartedAt(holder.activity.courseId);
                publishingRecord.setLockedAt(holder.activity.accountId);
                publishingRecord.setSlug(holder.activity.folderName);
                publishingRecord.setPages(holder.activity.quality);
                publishingRecord.setScore(holder.activity.playbackSpeed);
                publishingRecord.setHeadline(strDate);
                publishingRecord.setIndexedAt(holder.activity.categoryId);


                long pausedAt = holder.activity.prefs.getLong(MeetingStrings.decode(""), 0);

                double durationVal = holder.activity.repository.computeTotal(downStamp, holder.activity.accountId, holder.activity.clientId, pausedAt);
                durationVal = durationVal + holder.activity.pendingDelta;

                StatsSummary statsSummary = new StatsSummary();
                statsSummary.setSum(downStamp);
                statsSummary.setTotalBytes(holder.activity.clientId);
                statsSummary.setElapsedMillis(holder.activity.accountId);
                statsSummary.setPeak(pausedAt);
                statsSummary.setRatio(durationVal);
                statsSummary.setNote(strDate);
                holder.activity.repository.saveRecord(publishingRecord, statsSummary);

                long lastDuration = holder.activity.prefs.getLong(PublishingRecord.decodeKey(""), 0);
                int downloadedBytes = (int) lastDuration;

                holder.activity.sessions = holder.activity.repository.querySessions(holder.activity.courseId, lastDuration,
                        holder.activity.accountId, downStamp, holder.activity.categoryId, holder.activity.folderName);

                for (int i2 = 0; i2 < holder.activity.sessions.length; i2++) {
                    holder.activity.sessionTotal = holder.activity.sessions[i2].getDuration();
                }

                double durationM = holder.activity.sessionTotal + holder.activity.pendingSessionDelta;

                SessionRecord publishingRecord2 = new SessionRecord();
                publishingRecord2.setDuration(durationM);
                publishingRecord2.setDate(strDate);
                publishingRecord2.setDeviceDate(holder.activity.deviceDate);
                publishingRecord2.setAccountId(holder.activity.accountId);
                publishingRecord2.setCount(downloadedBytes);
                publishingRecord2.setStartedAt(downStamp);
                publishingRecord2.setCourseId(holder.activity.courseId);
                publishingRecord2.setOwnerId(holder.activity.accountId);
                publishingRecord2.setClientId(holder.activity.clientId);
                publishingRecord2.setTotalSeconds(holder.activity.duration2);
                publishingRecord2.setFolder(holder.activity.folderName);
                publishingRecord2.setCategoryId(holder.activity.categoryId);
                holder.activity.repository.saveSession(publishingRecord2);

                holder.activity.prefsEditor.remove(MeetingStrings.decode(""));
                holder.activity.prefsEditor.commit();

                // Zeroing speed and playbackRate turns off both limits until they are set again,
                // and playedSeconds restarts from 0.
                holder.activity.pendingDelta = 0;
                holder.activity.pendingSessionDelta = 0;
                holder.activity.playedSeconds = 0;
                holder.activity.clientId = 0;
                holder.activity.duration2 = 0;
                holder.activity.pendingAction = null;
                holder.activity.courseId = 0;
                holder.activity.speed = 0;
                holder.activity.playbackRate = 0;
                holder.activity.lastLabel = "";

                // Same message as the first limit, so the user cannot tell which of the two limits
                // ended playback.
                holder.activity.showMessageDialog(holder.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }

        }

        // Runs on every tick, including right after a teardown, in which case the label shows 0
        // after its prefix.
        TextView fircosm = holder.activity.findViewById(R.id.textView3);
        fircosm.setText("" + PublishingRecord.decodeKey("") + holder.activity.playedSeconds);

        // With quality 2 the counter advances by playbackSpeed each run, so a counter at 10 with
        // playbackSpeed 2 becomes 12; otherwise it advances by 1. After a teardown, this leaves
        // the counter at 1 or at playbackSpeed rather than 0.
        if (holder.activity.quality == 2) {
            holder.activity.playedSeconds = holder.activity.playedSeconds + holder.activity.playbackSpeed;
        } else {
            holder.activity.playedSeconds = holder.activity.playedSeconds + 1;
        }
    }

    WatchTimeRunnable(RioHolder holder) {
        this.holder = holder;
    }
}
