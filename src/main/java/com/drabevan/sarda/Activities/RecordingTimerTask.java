/*
 * Watch-time check run as a Runnable against the audio activity reached through controller. Each
 * run compares the accumulated watchedSeconds with a positive watchTimeLimit, or failing that a
 * positive progressFraction, then displays and advances the counter. When the active threshold is
 * reached, the run stops and releases the player, resets the playback views and cancels the
 * activity's five timers. It then restarts playback, builds a WatchRecord, WatchTotal and
 * WatchSession from activity fields and repository lookups, and inserts them. Finally it clears a
 * preference and zeroes the session fields, including both thresholds, so neither branch fires
 * until they are set again.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.Models.WatchRecord;
import com.drabevan.sarda.Models.WatchSession;
import com.drabevan.sarda.Models.WatchTotal;
import com.drabevan.sarda.Network.KeyDecoder;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RecordingTimerTask implements Runnable {
    /**
     * Gives access to the activity, whose fields hold all the state this task reads and resets.
     */
    final NewRioAudioUpdateTask controller;

    RecordingTimerTask(NewRioAudioUpdateTask controller) {
        this.controller = controller;
    }

    // Advances the watched time and ends playback, saving the watch records, once a limit is reached.
    @Override
    public void run() {
        // Logs the counter and speed before any check, so the log shows the value compared in this
        // run.
        Log.e(KeyDecoder.getKey(""), "" + controller.activity.watchedSeconds);
        Log.e(TextDecoder.getText(""), "" + controller.activity.playbackSpeed);
        // Taken only when watchTimeLimit is above zero. A zero, negative or NaN limit falls
        // through to the progressFraction branch, so watchTimeLimit has priority whenever it is
        // positive.
        if (controller.activity.watchTimeLimit != 0.0 && controller.activity.watchTimeLimit > 0.0) {
            // The counter is checked before this run's increment at the bottom. With a limit of
            // 600 and one added per run, the branch fires on the run that starts with
            // watchedSeconds at 600.
            if (controller.activity.watchedSeconds >= controller.activity.watchTimeLimit) {
                controller.activity.saveResumeState();
                controller.activity.messageText.setText("");
                controller.activity.pendingMessage = null;
                controller.activity.player.stop();
                controller.activity.player.release();
                controller.activity.player.seekTo(0L);
                // Writes the static playbackState shared through the activity class rather than a
                // per-instance field.
                NewRioActivity_Audio.playbackState = 0;
                controller.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.topBar.setVisibility(View.GONE);
                // The cast picks the setInputStream overload that takes a CBFSStorageStream, which
                // clears the stream held by PlaybackState.
                PlaybackState.setInputStream( (CBFSStorageStream) null);
                controller.activity.releaseSurface(controller.activity.surfaceView);
                // Each timer is cancelled, purged of cancelled tasks and set to null, so the null
                // checks skip it on any later pass through this code.
                if (controller.activity.autoHideTimer != null) {
                    controller.activity.autoHideTimer.cancel();
                    controller.activity.autoHideTimer.purge();
                    controller.activity.autoHideTimer = null;
                }

                if (controller.activity.progressTimer != null) {
                    controller.activity.progressTimer.cancel();
                    controller.activity.progressTimer.purge();
                    controller.activity.progressTimer = null;
                }

                if (controller.activity.bufferTimer != null) {
                    controller.activity.bufferTimer.cancel();
                    controller.activity.bufferTimer.purge();
                    controller.activity.bufferTimer = null;
                }

                if (controller.activity.updateTimer != null) {
                    controller.activity.updateTimer.cancel();
                    controller.activity.updateTimer.purge();
                    controller.activity.updateTimer = null;
                }

                if (controller.activity.hideTimer != null) {
                    controller.activity.hideTimer.cancel();
                    controller.activity.hideTimer.purge();
                    controller.activity.hideTimer = null;
                }

                // Both flags are assigned before startPlayback runs, so that call sees them set to
                // true.
                controller.activity.autoPlay = true;
                controller.activity.canResume = true;
                controller.activity.startPlayback();
                // Read before the preference is removed near the end of this branch, so the
                // removal does not affect the value stored in the record, total and session.
                long savedTime = controller.activity.prefs.getLong(KeyDecoder.getKey(""), 0L);
                controller.activity.entries = controller.activity.repository.loadEntries(controller.activity.cacheTime, controller.activity.title, savedTime, controller.activity.accountId, controller.activity.courseId);

                // Leaves ratioValue holding the ratio of the last entry. If loadEntries returns an
                // empty array, ratioValue keeps whatever value it had before.
                for(int entryIndex = 0; entryIndex < controller.activity.entries.length; ++entryIndex) {
                    controller.activity.ratioValue = controller.activity.entries[entryIndex].getRatio();
                }

                // For example, a last entry ratio of 120 and 600 watched seconds give a score of
                // 720.
                double score = controller.activity.ratioValue + controller.activity.watchedSeconds;
                Date now = new Date();
                // The pattern comes from TextDecoder, and Locale.ENGLISH keeps any month or day
                // names in English whatever the device locale. The one date string is shared by
                // the record, the total and the session.
                String date = (new SimpleDateFormat(TextDecoder.getText(""), Locale.ENGLISH)).format(now);
                WatchRecord record = new WatchRecord();
                record.setCacheTime(controller.activity.cacheTime);
                record.setScore(score);
                record.setAccountId2(controller.activity.accountId2);
                record.setCourseId(controller.activity.courseId);
                record.setChapterId(controller.activity.chapterId);
                record.setCreatedAt(savedTime);
                record.setCategoryId(controller.activity.categoryId);
                record.setCourse(controller.activity.courseId);
                record.setTitle(controller.activity.title);
                record.setSpeedIndex(controller.activity.selectedSpeedIndex);
                record.applySpeed(controller.activity.playbackSpeed);
                record.setDate(date);
                record.setAccountId(controller.activity.accountId);

                // Also read before the removal below, so it reflects the stored value at the time
                // the limit was reached.
                long lastSavedTime = controller.activity.prefs.getLong(KeyDecoder.getKey(""), 0L);
                // Adds this session's seconds to the repository's computed total. For example,
                // 3000 from computeTotalTime plus 600 watched gives 3600.
                double accumulatedTime = controller.activity.repository.computeTotalTime(savedTime, controller.activity.courseId, controller.activity.cacheTime, lastSavedTime) + controller.activity.watchedSeconds;
                WatchTotal total = new WatchTotal();
                total.setCreatedAt(savedTime);
                total.setCacheTime(controller.activity.cacheTime);
                total.setCourseId(controller.activity.courseId);
                total.setLastSavedAt(lastSavedTime);
                total.setTotalTime(accumulatedTime);
                total.setDate(date);
                // The record and the total are inserted together in one repository call, after
                // every field has been filled.
                controller.activity.repository.insertRecord(record, total);

                long storedCount = controller.activity.prefs.getLong(TextDecoder.getText(""), 0L);
                // Narrowing cast: a stored value outside the int range wraps around in count,
                // while loadTracks still receives the full long.
                int count = (int)storedCount;
                controller.activity.audioTracks = controller.activity.repository.loadTracks(controller.activity.categoryId, storedCount, controller.activity.courseId, savedTime, controller.activity.accountId, controller.activity.title);

                // As with entries, lastRatio ends up as the total of the last track, or keeps its
                // previous value when the array is empty.
                for(int trackIndex = 0; trackIndex < controller.activity.audioTracks.length; ++trackIndex) {
                    controller.activity.lastRatio = controller.activity.audioTracks[trackIndex].getTotal();
                }

                // bitrate is added here before it is zeroed below, so the session captures the
                // value accumulated so far.
                double sessionTotal = controller.activity.lastRatio + controller.activity.bitrate;
                WatchSession session = new WatchSession();
                session.setTotal(sessionTotal);
                session.setDate(date);
                session.setAccountId2(controller.activity.accountId2);
                session.setCourseId(controller.activity.courseId);
                session.setCount(count);
                session.setStartedAt(savedTime);
                session.setCourse(controller.activity.courseId);
                session.setCacheTime(controller.activity.cacheTime);
                session.setChapterId(controller.activity.chapterId);
                session.setCategoryId(controller.activity.categoryId);
                session.setTitle(controller.activity.title);
                session.setAccountId(controller.activity.accountId);
                // Inserted only after the record and total, and before any of the fields it copies
                // are reset.
                controller.activity.repository.insertSession(session);
                // commit writes synchronously on this thread, so the key is gone before the
                // completion message is shown.
                controller.activity.prefsEditor.remove(KeyDecoder.getKey(""));
                controller.activity.prefsEditor.commit();
                // The reset comes after all three objects are built because they copy cacheTime,
                // chapterId and categoryId. Zeroing watchTimeLimit and progressFraction disables
                // both branches on later runs.
                controller.activity.bitrate = 0.0;
                controller.activity.watchedSeconds = 0.0;
                controller.activity.totalTime = 0.0;
                controller.activity.cacheTime = 0L;
                controller.activity.chapterId = 0L;
                controller.activity.subtitleText = null;
                controller.activity.categoryId = 0L;
                controller.activity.progressFraction = 0.0;
                controller.activity.watchTimeLimit = 0.0;
                controller.activity.displayTitle = "";
                // Tells the user that watch time is over, using the activity's resource string.
                controller.activity.showMessageDialog2(controller.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        } else if (controller.activity.progressFraction != 0.0 && controller.activity.progressFraction > 0.0) {
            Log.e(TextDecoder.getText(""), "" + controller.activity.progressFraction);
            // For example, with progressFraction at 300 and the speed index 2 at speed 1.5, the
            // counter first reaches 300 after 200 runs.
            if (controller.activity.watchedSeconds >= controller.activity.progressFraction) {
                controller.activity.saveResumeState();
                controller.activity.messageText.setText("");
                controller.activity.pendingMessage = null;
                controller.activity.player.stop();
                controller.activity.player.release();
                controller.activity.player.seekTo(0L);
                NewRioActivity_Audio.playbackState = 0;
                controller.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.topBar.setVisibility(View.GONE);
                // Same overload choice as in the first branch: this clears the PlaybackState
                // stream.
                PlaybackState.setInputStream( (CBFSStorageStream) null);
                controller.activity.releaseSurface(controller.activity.surfaceView);
                // The timers are stopped and nulled here exactly as in the first branch.
                if (controller.activity.autoHideTimer != null) {
                    controller.activity.autoHideTimer.cancel();
                    controller.activity.autoHideTimer.purge();
                    controller.activity.autoHideTimer = null;
                }

                if (controller.activity.progressTimer != null) {
                    controller.activity.progressTimer.cancel();
                    controller.activity.progressTimer.purge();
                    controller.activity.progressTimer = null;
                }

                if (controller.activity.bufferTimer != null) {
                    controller.activity.bufferTimer.cancel();
                    controller.activity.bufferTimer.purge();
                    controller.activity.bufferTimer = null;
                }

                if (controller.activity.updateTimer != null) {
                    controller.activity.updateTimer.cancel();
                    controller.activity.updateTimer.purge();
                    controller.activity.updateTimer = null;
                }

                if (controller.activity.hideTimer != null) {
                    controller.activity.hideTimer.cancel();
                    controller.activity.hideTimer.purge();
                    controller.activity.hideTimer = null;
                }

                // Set before startPlayback runs, as in the first branch.
                controller.activity.autoPlay = true;
                controller.activity.canResume = true;
                controller.activity.startPlayback();
                // Captured before the preference removal further down, so the saved objects keep
                // the stored value.
                long savedTime = controller.activity.prefs.getLong(KeyDecoder.getKey(""), 0L);
                controller.activity.entries = controller.activity.repository.loadEntries(controller.activity.cacheTime, controller.activity.title, savedTime, controller.activity.accountId, controller.activity.courseId);

                // Keeps only the ratio of the last entry; an empty array leaves ratioValue
                // unchanged.
                for(int entryIndex = 0; entryIndex < controller.activity.entries.length; ++entryIndex) {
                    controller.activity.ratioValue = controller.activity.entries[entryIndex].getRatio();
                }

                // Combines the last entry's ratio with the seconds counted up to the threshold.
                double score = controller.activity.ratioValue + controller.activity.watchedSeconds;
                Date now = new Date();
                // Formatted once in English and shared by all three saved objects.
                String date = (new SimpleDateFormat(TextDecoder.getText(""), Locale.ENGLISH)).format(now);
                WatchRecord record = new WatchRecord();
                record.setCacheTime(controller.activity.cacheTime);
                record.setScore(score);
                record.setAccountId2(controller.activity.accountId2);
                record.setCourseId(controller.activity.courseId);
                record.setChapterId(controller.activity.chapterId);
                record.setCreatedAt(savedTime);
                record.setCategoryId(controller.activity.categoryId);
                record.setCourse(controller.activity.courseId);
                record.setTitle(controller.activity.title);
                record.setSpeedIndex(controller.activity.selectedSpeedIndex);
                record.applySpeed(controller.activity.playbackSpeed);
                record.setDate(date);
                record.setAccountId(controller.activity.accountId);
                // Read again before the removal, matching the first branch.
                long lastSavedTime = controller.activity.prefs.getLong(KeyDecoder.getKey(""), 0L);
                // The repository's total plus this session's seconds becomes the accumulated time.
                double accumulatedTime = controller.activity.repository.computeTotalTime(savedTime, controller.activity.courseId, controller.activity.cacheTime, lastSavedTime) + controller.activity.watchedSeconds;
                WatchTotal total = new WatchTotal();
                total.setCreatedAt(savedTime);
                total.setCacheTime(controller.activity.cacheTime);
                total.setCourseId(controller.activity.courseId);
                total.setLastSavedAt(lastSavedTime);
                total.setTotalTime(accumulatedTime);
                total.setDate(date);
                controller.activity.repository.insertRecord(record, total);
                // The stored long is narrowed to int below, so values past the int range wrap in
                // count.
                long storedCount = controller.activity.prefs.getLong(TextDecoder.getText(""), 0L);
                int count = (int)storedCount;
                controller.activity.audioTracks = controller.activity.repository.loadTracks(controller.activity.categoryId, storedCount, controller.activity.courseId, savedTime, controller.activity.accountId, controller.activity.title);

                // Only the last track's total survives the loop.
                for(int trackIndex = 0; trackIndex < controller.activity.audioTracks.length; ++trackIndex) {
                    controller.activity.lastRatio = controller.activity.audioTracks[trackIndex].getTotal();
                }

                // Uses bitrate before it is cleared a few lines below.
                double sessionTotal = controller.activity.lastRatio + controller.activity.bitrate;
                WatchSession session = new WatchSession();
                session.setTotal(sessionTotal);
                session.setDate(date);
                session.setAccountId2(controller.activity.accountId2);
                session.setCourseId(controller.activity.courseId);
                session.setCount(count);
                session.setStartedAt(savedTime);
                session.setCategoryId(controller.activity.categoryId);
                session.setCourse(controller.activity.courseId);
                session.setCacheTime(controller.activity.cacheTime);
                session.setChapterId(controller.activity.chapterId);
                session.setTitle(controller.activity.title);
                session.setAccountId(controller.activity.accountId);
                controller.activity.repository.insertSession(session);
                // Committed synchronously before the fields are zeroed and the message appears.
                controller.activity.prefsEditor.remove(KeyDecoder.getKey(""));
                controller.activity.prefsEditor.commit();
                // After this reset both thresholds are zero, so later runs skip both branches
                // until one of them is set again.
                controller.activity.bitrate = 0.0;
                controller.activity.watchedSeconds = 0.0;
                controller.activity.totalTime = 0.0;
                controller.activity.cacheTime = 0L;
                controller.activity.chapterId = 0L;
                controller.activity.subtitleText = null;
                controller.activity.categoryId = 0L;
                controller.activity.progressFraction = 0.0;
                controller.activity.watchTimeLimit = 0.0;
                controller.activity.displayTitle = "";
                // Shows the same watch-time-over message as the first branch.
                controller.activity.showMessageDialog2(controller.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }

        // The view is looked up again on every run. Because this updates a view, the task has to
        // run on the main thread.
        TextView timerText = controller.activity.findViewById(R.id.timerText1);
        // Shows the counter before this run's increment, so after a reset the display reads 0.0
        // while the field becomes 1.0 or the playback speed.
        timerText.setText(TextDecoder.getText("").concat("" + controller.activity.watchedSeconds));
        // At speed index 2 each run adds playbackSpeed, so a 1.5 speed counts 1.5 per run and a
        // limit is reached in fewer runs.
        if (controller.activity.selectedSpeedIndex == 2) {
            controller.activity.watchedSeconds += controller.activity.playbackSpeed;
        } else {
            // Every other speed index adds exactly one per run, whatever the actual playback speed
            // is.
            controller.activity.watchedSeconds += 1.0;
        }

    }
}
