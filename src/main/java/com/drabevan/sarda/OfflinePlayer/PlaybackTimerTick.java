/*
 * Advances a play-time counter, the host activity's extraAmount, each time it runs and shows that
 * counter in the timerText1 label. When a positive limit is set, with bufferedSeconds checked
 * first and pendingCost otherwise, and the counter has reached it, the run stops and releases the
 * player and swaps the controls for the ad container. It then cancels the activity's five timers
 * and calls initPlayer(). Next it writes a PublishingRecord with a StatsSummary and a
 * SessionRecord to the activity's database, removes a stored preference, zeroes the session fields
 * and shows the watch-time-over dialog. All state lives on the activity reached through
 * AudioSessionHost, and this class keeps none of its own.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.ZoomStrings;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every read and write goes to fields and views of host.activity, so it has to run on the UI
 * thread, because it updates views.
 */
class PlaybackTimerTick implements Runnable
{
    /**
     * Gives access to the activity as host.activity; it is set once in the constructor and never
     * replaced.
     */
    final AudioSessionHost host;


    @Override
    public void run() {
        // Logs the counter on every run, before the limit checks, so the logged value is the one
        // those checks compare.
        android.util.Log.e(ApiErrorFields.decryptString(""),
                "" + host.activity.extraAmount);

        // Watch-time limit reached: stop playback, store the session and reset the counters.
        if (host.activity.bufferedSeconds != 0.0
                && host.activity.bufferedSeconds > 0.0) {
            // Below the limit nothing here runs and the else-if is skipped as well, so pendingCost
            // is ignored while bufferedSeconds is positive.
            if (host.activity.extraAmount >= host.activity.bufferedSeconds) {
                // The resume position is saved before the player is stopped and released.
                host.activity.saveResumePosition();
                host.activity.titleText.setText("");
                host.activity.emptyMessage = null;
                host.activity.player.stop();
                host.activity.player.release();
                host.activity.player.seekTo(0L);
                // Resets the static playerState and puts the play button back to its idle round
                // background and icon.
                NewRioActivity_Audio_Local.playerState = 0;
                host.activity.playButton
                        .setBackgroundResource(R.drawable.button_bg_round);
                host.activity.playButton
                        .setImageResource(R.drawable.ic_new_video_40);
                // These three layouts are static fields of the activity class: the ad container is
                // shown, and the controls and bottom bar are hidden.
                NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                // Clears the shared stream held by PlaybackState; the cast fixes the argument's
                // type for the null value.
                PlaybackState.setStream((CBFSStorageStream) null);
                NewRioActivity_Audio_Local.resetSurface(host.activity,
                        host.activity.surfaceView);
                // Each of the five timers is cancelled, purged and set to null when present. The
                // null checks let this run even if some timers were never started or were already
                // cleared.
                if (host.activity.playbackTimer != null) {
                    host.activity.playbackTimer.cancel();
                    host.activity.playbackTimer.purge();
                    host.activity.playbackTimer = null;
                }
                if (host.activity.seekTimer != null) {
                    host.activity.seekTimer.cancel();
                    host.activity.seekTimer.purge();
                    host.activity.seekTimer = null;
                }
                if (host.activity.hideTimer != null) {
                    host.activity.hideTimer.cancel();
                    host.activity.hideTimer.purge();
                    host.activity.hideTimer = null;
                }
                if (host.activity.autoSaveTimer != null) {
                    host.activity.autoSaveTimer.cancel();
                    host.activity.autoSaveTimer.purge();
                    host.activity.autoSaveTimer = null;
                }
                if (host.activity.positionTimer != null) {
                    host.activity.positionTimer.cancel();
                    host.activity.positionTimer.purge();
                    host.activity.positionTimer = null;
                }
                // Both flags are set before initPlayer(), so that call runs with both already
                // true.
                host.activity.isActive = true;
                host.activity.isFinished = true;
                host.activity.initPlayer();
                // A stored start time that defaults to 0 when absent. It keys the segment and
                // history queries and is written as the start time of all three records.
                long savedCutoffTime = host.activity.prefs.getLong(
                        ZoomStrings.decryptString(""), 0);
                // One timestamp string, built from a pattern supplied by ApiErrorFields with an
                // English locale, is shared by all the records written below.
                Date nowDate = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        ApiErrorFields.decryptString(""),
                        Locale.ENGLISH);
                String formattedDate = formatter.format(nowDate);
                host.activity.menuItems = host.activity.database.loadSegments(
                        host.activity.courseId, host.activity.fullTitle,
                        savedCutoffTime, host.activity.durationMs,
                        host.activity.chapterId);
                // Each pass overwrites totalDuration, so it ends as the last segment's duration;
                // with an empty array the previous value is kept.
                for (int i = 0; i < host.activity.menuItems.length; i++) {
                    host.activity.totalDuration = host.activity.menuItems[i]
                            .getDuration();
                }
                // For example, a last segment of 120 and a counter of 30 give a recorded duration
                // of 150.
                double addedDuraSec = host.activity.totalDuration
                        + host.activity.extraAmount;
                // All records are built from the session fields before those fields are zeroed
                // further down; moving the reset above this point would write zeros.
                PublishingRecord sessionInfoPub = new PublishingRecord();
                sessionInfoPub.setEditedAt(host.activity.courseId); // course id
                sessionInfoPub.setDuration(addedDuraSec);
                sessionInfoPub.setSection(host.activity.label2);
                sessionInfoPub.setArchivedAt(host.activity.chapterId); // chapter id
                sessionInfoPub.setUpdatedAt(host.activity.bufferPosition);
                sessionInfoPub.setStartedAt(savedCutoffTime);
                sessionInfoPub.setBitrate(host.activity.bitrateValue); // bitrate
                sessionInfoPub.setLockedAt(host.activity.chapterId); // chapter id
                sessionInfoPub.setSlug(host.activity.fullTitle);
                sessionInfoPub.setPages(host.activity.count);
                sessionInfoPub.setScore(host.activity.playbackSpeed);
                sessionInfoPub.setHeadline(formattedDate);
                sessionInfoPub.setIndexedAt(host.activity.durationMs);
                // A second stored long, default 0, that is passed to sumDuration and kept as the
                // summary's peak.
                long dataPreferences = host.activity.prefs.getLong(ZoomStrings.decryptString(""), 0);
                // The database total for this start time, chapter and course plus the current
                // counter, for example 200 + 30 = 230.
                double addedDuraSec1 = host.activity.database.sumDuration(
                        savedCutoffTime, host.activity.chapterId,
                        host.activity.courseId, dataPreferences)
                        + host.activity.extraAmount;
                StatsSummary dataModel = new StatsSummary();
                dataModel.setSum(savedCutoffTime);
                dataModel.setTotalBytes(host.activity.courseId);
                dataModel.setElapsedMillis(host.activity.chapterId);
                dataModel.setPeak(dataPreferences);
                dataModel.setRatio(addedDuraSec1);
                dataModel.setNote(formattedDate);
                // The publishing record and its summary are saved together in one call.
                host.activity.database.saveRecord(sessionInfoPub, dataModel);
                // A third stored long, default 0, that feeds the history query. Cast to int, it
                // also becomes the session count, so values beyond the int range wrap.
                long addwatchTime = host.activity.prefs.getLong(ApiErrorFields.decryptString(
                        ""), 0);
                int addIntwatchTime = (int) addwatchTime;
                host.activity.historyEntries = host.activity.database
                        .queryHistory(host.activity.bitrateValue,
                                addwatchTime, host.activity.chapterId, savedCutoffTime, host.activity.durationMs,
                                host.activity.fullTitle);
                // Like the segment loop, this leaves totalWatched at the last entry's value, or
                // unchanged when no history is returned.
                for (int i = 0; i < host.activity.historyEntries.length; i++) {
                    host.activity.totalWatched = host.activity.historyEntries[i]
                            .getWatched();
                }
                // pendingProgress is added to the last history total, for example 500 + 40 = 540.
                double unlimitwatchTime = host.activity.totalWatched
                        + host.activity.pendingProgress;
                SessionRecord sessionInfo = new SessionRecord();
                sessionInfo.setTotalWatched(unlimitwatchTime);
                sessionInfo.setDate(formattedDate); // current date
                sessionInfo.setTitle(host.activity.label2);
                sessionInfo.setChapterId(host.activity.chapterId); // chapter id
                sessionInfo.setCount(addIntwatchTime);
                sessionInfo.setStartTime(savedCutoffTime);
                sessionInfo.setChapterRef(host.activity.chapterId); // chapter id
                sessionInfo.setCourseId(host.activity.courseId); // course id
                sessionInfo.setBufferPosition(host.activity.bufferPosition);
                sessionInfo.setBitrate(host.activity.bitrateValue); // bitrate
                sessionInfo.setFullTitle(host.activity.fullTitle);
                sessionInfo.setDurationMs(host.activity.durationMs); // duration
                // This is the last database write; if any of these calls throws, the reset below
                // is never reached.
                host.activity.database.insertSession(sessionInfo);
                // One stored key is removed and committed before the in-memory reset, so the next
                // session starts without it.
                host.activity.prefsEditor
                        .remove(ZoomStrings.decryptString(""));
                host.activity.prefsEditor.commit();
                // Zeroing both bufferedSeconds and pendingCost disables both limit checks on later
                // runs until they are set again, and the counter restarts at 0.
                host.activity.pendingProgress = 0;
                host.activity.extraAmount = 0;
                host.activity.fileSize = 0;
                host.activity.courseId = 0;
                host.activity.bufferPosition = 0;
                host.activity.savedPath = null;
                host.activity.bitrateValue = 0;
                host.activity.pendingCost = 0;
                host.activity.bufferedSeconds = 0;
                host.activity.currentTitle = "";

                // The dialog is shown last, after playback, storage and session state have all
                // been reset.
                host.activity
                        .showCancelDialog(host.activity.resources
                                .getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }

        } else if (host.activity.pendingCost != 0
                && host.activity.pendingCost > 0.0) {
            // Logs pendingCost in addition to the counter logged at the top of the run.
            android.util.Log.e(ApiErrorFields.decryptString(""),
                    "" + host.activity.pendingCost);
            // With pendingCost 10 and a step of 1, the counter reads 10 on the eleventh run, which
            // triggers the shutdown.
            if (host.activity.extraAmount >= host.activity.pendingCost) {
                host.activity.saveResumePosition();
                host.activity.titleText.setText("");
                host.activity.emptyMessage = null;
                host.activity.player.stop();
                host.activity.player.release();
                host.activity.player.seekTo(0L);
                NewRioActivity_Audio_Local.playerState = 0;
                host.activity.playButton
                        .setBackgroundResource(R.drawable.button_bg_round);
                host.activity.playButton
                        .setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                PlaybackState.setStream((CBFSStorageStream) null);
                NewRioActivity_Audio_Local.resetSurface(host.activity,
                        host.activity.surfaceView);
                // Same teardown of the five timers as in the first branch.
                if (host.activity.playbackTimer != null) {
                    host.activity.playbackTimer.cancel();
                    host.activity.playbackTimer.purge();
                    host.activity.playbackTimer = null;
                }
                if (host.activity.seekTimer != null) {
                    host.activity.seekTimer.cancel();
                    host.activity.seekTimer.purge();
                    host.activity.seekTimer = null;
                }
                if (host.activity.hideTimer != null) {
                    host.activity.hideTimer.cancel();
                    host.activity.hideTimer.purge();
                    host.activity.hideTimer = null;
                }
                if (host.activity.autoSaveTimer != null) {
                    host.activity.autoSaveTimer.cancel();
                    host.activity.autoSaveTimer.purge();
                    host.activity.autoSaveTimer = null;
                }
                if (host.activity.positionTimer != null) {
                    host.activity.positionTimer.cancel();
                    host.activity.positionTimer.purge();
                    host.activity.positionTimer = null;
                }
                host.activity.isActive = true;
                host.activity.isFinished = true;
                host.activity.initPlayer();
                long savedCutoffTime = host.activity.prefs.getLong(
                        ZoomStrings.decryptString(""), 0);
                // Here the segments are loaded before the timestamp is taken, but the values
                // recorded match the first branch.
                host.activity.menuItems = host.activity.database.loadSegments(
                        host.activity.courseId, host.activity.fullTitle,
                        savedCutoffTime, host.activity.durationMs,
                        host.activity.chapterId);
                for (int i = 0; i < host.activity.menuItems.length; i++) {
                    host.activity.totalDuration = host.activity.menuItems[i]
                            .getDuration();
                }
                Date nowDate = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        ApiErrorFields.decryptString(""),
                        Locale.ENGLISH);
                String formattedDate = formatter.format(nowDate);
                double addedDuraSec = host.activity.totalDuration
                        + host.activity.extraAmount;
                PublishingRecord sessionInfoPub = new PublishingRecord();
                sessionInfoPub.setEditedAt(host.activity.courseId); // course id
                sessionInfoPub.setDuration(addedDuraSec);
                sessionInfoPub.setSection(host.activity.label2);
                sessionInfoPub.setArchivedAt(host.activity.chapterId); // chapter id
                sessionInfoPub.setUpdatedAt(host.activity.bufferPosition);
                sessionInfoPub.setStartedAt(savedCutoffTime);
                sessionInfoPub.setBitrate(host.activity.bitrateValue); // bitrate
                sessionInfoPub.setLockedAt(host.activity.chapterId); // chapter id
                sessionInfoPub.setSlug(host.activity.fullTitle);
                sessionInfoPub.setPages(host.activity.count);
                sessionInfoPub.setScore(host.activity.playbackSpeed);
                sessionInfoPub.setHeadline(formattedDate);
                sessionInfoPub.setIndexedAt(host.activity.durationMs);
                long dataPreferences = host.activity.prefs.getLong(ZoomStrings.decryptString(""), 0);
                double addedDuraSec1 = host.activity.database.sumDuration(
                        savedCutoffTime, host.activity.chapterId,
                        host.activity.courseId, dataPreferences)
                        + host.activity.extraAmount;
                StatsSummary dataModel = new StatsSummary();
                dataModel.setSum(savedCutoffTime);
                dataModel.setTotalBytes(host.activity.courseId);
                dataModel.setElapsedMillis(host.activity.chapterId);
                dataModel.setPeak(dataPreferences);
                dataModel.setRatio(addedDuraSec1);
                dataModel.setNote(formattedDate);
                host.activity.database.saveRecord(sessionInfoPub, dataModel);
                // Narrowed to int for setCount, as in the first branch.
                long addwatchTime = host.activity.prefs.getLong(ApiErrorFields.decryptString(
                        ""), 0);
                int addIntwatchTime = (int) addwatchTime;
                host.activity.historyEntries = host.activity.database
                        .queryHistory(host.activity.bitrateValue,
                                addwatchTime, host.activity.chapterId, savedCutoffTime, host.activity.durationMs,
                                host.activity.fullTitle);
                for (int i = 0; i < host.activity.historyEntries.length; i++) {
                    host.activity.totalWatched = host.activity.historyEntries[i]
                            .getWatched();
                }
                double unlimitwatchTime = host.activity.totalWatched
                        + host.activity.pendingProgress;
                SessionRecord sessionInfo = new SessionRecord();
                sessionInfo.setTotalWatched(unlimitwatchTime);
                sessionInfo.setDate(formattedDate); // current date
                sessionInfo.setTitle(host.activity.label2);
                sessionInfo.setChapterId(host.activity.chapterId); // chapter id
                sessionInfo.setCount(addIntwatchTime);
                sessionInfo.setStartTime(savedCutoffTime);
                sessionInfo.setBitrate(host.activity.bitrateValue); // bitrate
                sessionInfo.setChapterRef(host.activity.chapterId); // chapter id
                sessionInfo.setCourseId(host.activity.courseId); // course id
                sessionInfo.setBufferPosition(host.activity.bufferPosition);
                sessionInfo.setFullTitle(host.activity.fullTitle);
                sessionInfo.setDurationMs(host.activity.durationMs); // duration
                host.activity.database.insertSession(sessionInfo);
                host.activity.prefsEditor
                        .remove(ZoomStrings.decryptString(""));
                host.activity.prefsEditor.commit();
                // Same reset as above: both limits end at 0, so neither branch fires again until a
                // new limit is set.
                host.activity.pendingProgress = 0;
                host.activity.extraAmount = 0;
                host.activity.fileSize = 0;
                host.activity.courseId = 0;
                host.activity.bufferPosition = 0;
                host.activity.savedPath = null;
                host.activity.bitrateValue = 0;
                host.activity.pendingCost = 0;
                host.activity.bufferedSeconds = 0;
                host.activity.currentTitle = "";

                host.activity
                        .showCancelDialog(host.activity.resources
                                .getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }
        // The view is looked up on every run. The label shows a prefix from ApiErrorFields
        // followed by the counter as it stood before this run's increment, which is 0 right after
        // a reset.
        TextView times = (TextView) host.activity.findViewById(R.id.timerText1);
        times.setText(new StringBuilder().insert(0,
                ApiErrorFields.decryptString("")).append(host.activity.extraAmount)
                .toString());

        // When count is 2 the counter grows by playbackSpeed each run. For example, at 1.5 per run
        // it reaches 30 after 20 runs, and the 21st run triggers a limit of 30. Any other count
        // adds 1.
        if (host.activity.count == 2) {
            host.activity.extraAmount += host.activity.playbackSpeed;
        } else {
            host.activity.extraAmount += 1;
        }

    }

    /**
     * The host must not be null, since run() dereferences host.activity without checking.
     */
    PlaybackTimerTick(AudioSessionHost audiosessionhost) {
        this.host = audiosessionhost;
    }

}
