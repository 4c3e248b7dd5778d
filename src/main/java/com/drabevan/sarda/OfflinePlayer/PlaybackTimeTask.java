/*
 * A repeating task on the host's activity that advances a counter kept in fileSize and ends
 * playback once the counter reaches one of two positive limits, bufferedSeconds or pendingCost. At
 * a limit it saves the resume point, stops the player, cancels five timers and calls initPlayer.
 * It then writes a PublishingRecord with a StatsSummary, and a SessionRecord, through the
 * activity's database, zeroes the per-session fields and shows a dialog. Each branch sets both
 * limits to zero, so at most one fires per run, and every run ends by showing the counter and
 * advancing it.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.StringKeys;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTimeTask implements Runnable {
  /**
   * Gives access to the activity whose fields this task reads and resets on each run.
   */
  final PlaybackHost host;

  // Runs once per tick; stops playback and stores the records once the allowed watch time is used up.
  @Override
  public void run() {
      Log.e(StringKeys.key(""), "" + host.activity.fileSize);
      // Fires only for a positive bufferedSeconds, and the check runs before this run's increment.
      // Starting from 0 with a limit of 30 and steps of 1, run 30 raises the counter to 30 and run
      // 31 stops playback.
      if(host.activity.bufferedSeconds!=0 && host.activity.bufferedSeconds>0 && host.activity.fileSize>=host.activity.bufferedSeconds){
        // Called while the player still exists, before it is stopped and released.
        host.activity.saveResumePosition();
        host.activity.titleText.setText("");
        host.activity.emptyMessage = null;
        host.activity.player.stop();
        host.activity.player.release();
        host.activity.player.seekTo(0);
        NewRioActivity_Audio_Local.playerState = 0;
        host.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
        host.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
        NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
        NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
        NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
        // The cast picks the CBFSStorageStream parameter type for the null argument.
        PlaybackState.setStream((CBFSStorageStream) null);
        NewRioActivity_Audio_Local.resetSurface(host.activity, host.activity.surfaceView);
        // Each timer is cancelled, purged of its cancelled tasks and set to null, so later code
        // can test for null before it schedules a new one.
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
        // The flags are set and the timers are gone before initPlayer runs.
        host.activity.isActive = true;
        host.activity.isFinished = true;
        host.activity.initPlayer();
        // Store the publishing record and its summary
        long time = host.activity.prefs.getLong(TransferStats.key(""), 0);
        Date date = new Date();
        // Locale.ENGLISH keeps the formatted text from changing with the device language. The same
        // dateText goes into the record, the summary and the session entry.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringKeys.key(""), Locale.ENGLISH);
        String dateText = simpleDateFormat.format(date);

        host.activity.menuItems = host.activity.database.queryMenuItems(host.activity.courseId, host.activity.fullTitle, time, host.activity.durationMs, host.activity.chapterId);
        // Only the last row's amount survives this loop. An empty result leaves totalDuration
        // holding its earlier value.
        for (int i = 0; i < host.activity.menuItems.length; i++) {
          host.activity.totalDuration = host.activity.menuItems[i].getAmount();
        }

        // vaderAmount is added here and again in dayAmount, then zeroed below so it is counted for
        // one stop only. For example, a last amount of 120.0 plus vaderAmount 15.0 gives a weight
        // of 135.0.
        double weight = host.activity.totalDuration + host.activity.vaderAmount;
        PublishingRecord publishingRecord = new PublishingRecord();
        publishingRecord.setEditedAt(host.activity.courseId);
        publishingRecord.setWeight(weight);
        publishingRecord.setSection(host.activity.label2);
        publishingRecord.setArchivedAt(host.activity.chapterId);
        publishingRecord.setUpdatedAt(host.activity.bufferPosition);
        publishingRecord.setCreatedAt(time);
        publishingRecord.setStartedAt(host.activity.bitrateValue);
        publishingRecord.setLockedAt(host.activity.chapterId);
        publishingRecord.setSlug(host.activity.fullTitle);
        publishingRecord.setPages(host.activity.count);
        publishingRecord.setScore(host.activity.playbackSpeed);
        publishingRecord.setHeadline(dateText);
        publishingRecord.setIndexedAt(host.activity.durationMs);
        // Read with the same key expression as time above.
        long fees = host.activity.prefs.getLong(TransferStats.key(""), 0);
        double hours = host.activity.database.sumDuration(time, host.activity.chapterId, host.activity.courseId, fees);
        double dayAmount = hours + host.activity.vaderAmount;
        StatsSummary statsSummary = new StatsSummary();
        statsSummary.setSum(time);
        statsSummary.setTotalBytes(host.activity.courseId);
        statsSummary.setElapsedMillis(host.activity.chapterId);
        statsSummary.setPeak(fees);
        statsSummary.setRatio(dayAmount);
        statsSummary.setNote(dateText);
        // The record and its summary are passed to the database together in one call.
        host.activity.database.saveRecord(publishingRecord, statsSummary);

        // Store the session history entry
        long videoPlayCount = host.activity.prefs.getLong(StringKeys.key(""), 0);
        // The cast keeps only the low 32 bits, so a stored count above Integer.MAX_VALUE wraps
        // around.
        int Count = (int) videoPlayCount;
        host.activity.historyEntries = host.activity.database.queryHistory(host.activity.bitrateValue, videoPlayCount, host.activity.chapterId, time, host.activity.durationMs, host.activity.fullTitle);
        // As with the loop above, only the last entry's amount is kept, and an empty result keeps
        // the earlier showHallValue.
        for (int i = 0; i < host.activity.historyEntries.length; i++) {
          host.activity.showHallValue = host.activity.historyEntries[i].getAmount();
        }
        double totalWatched = host.activity.showHallValue + host.activity.seriousnessValue;
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.setTotalWatched(totalWatched);
        sessionRecord.setDate(dateText);
        sessionRecord.setLabel(host.activity.label2);
        sessionRecord.setChapterId(host.activity.chapterId);
        sessionRecord.setCount(Count);
        sessionRecord.setStartTime(time);
        sessionRecord.setResumeChapter(host.activity.chapterId);
        sessionRecord.setCourseId(host.activity.courseId);
        sessionRecord.setBufferPosition(host.activity.bufferPosition);
        sessionRecord.setBitrate(host.activity.bitrateValue);
        sessionRecord.setFullTitle(host.activity.fullTitle);
        sessionRecord.setDurationMs(host.activity.durationMs);
        host.activity.database.saveSession(sessionRecord);

        // Clear the stored value and reset the counters
        host.activity.prefsEditor.remove(TransferStats.key(""));
        // commit writes the removal synchronously, so the next stop reads 0 for that key unless it
        // is written again first.
        host.activity.prefsEditor.commit();
        // These resets come after every save on purpose: zeroing courseId, bufferPosition or
        // bitrateValue earlier would store zeros in the records.
        host.activity.seriousnessValue = 0.0;
        host.activity.vaderAmount = 0.0;
        host.activity.fileSize = 0;

        host.activity.courseId = 0L;
        host.activity.bufferPosition = 0L;
        host.activity.savedPath = null;
        host.activity.bitrateValue = 0L;
        // Zeroing pendingCost here stops the second branch from firing in the same run.
        host.activity.pendingCost = 0;
        // With bufferedSeconds at 0 this branch stays idle until a positive limit is set again.
        host.activity.bufferedSeconds = 0.0;
        host.activity.currentTitle = "";
        // After the dialog the run continues to the display and increment below, so the counter
        // shows 0 and becomes 1 (or playbackSpeed).
        host.activity.showCancelDialog(host.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
      }

      // This is the second limit. It runs the same stop-and-store sequence as the block above,
      // with pendingCost as the limit instead of bufferedSeconds. Keep the two blocks in step when
      // changing either.
      if(host.activity.pendingCost!=0 && host.activity.pendingCost>0) {
        Log.e(StringKeys.key(""), "" + host.activity.pendingCost);
        // Like the first branch, the check sees the counter before this run's increment.
        if (host.activity.fileSize >= host.activity.pendingCost) {
          host.activity.saveResumePosition();
          host.activity.titleText.setText("");
          host.activity.emptyMessage = null;
          host.activity.player.stop();
          host.activity.player.release();
          host.activity.player.seekTo(0);
          NewRioActivity_Audio_Local.playerState = 0;
          host.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
          host.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
          NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
          NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
          NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
          PlaybackState.setStream((CBFSStorageStream) null);
          NewRioActivity_Audio_Local.resetSurface(host.activity, host.activity.surfaceView);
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
          // From here on this copy matches the first branch, except that the date is formatted
          // after the weight and the session setters are in a different order.
          host.activity.initPlayer();
          // Store the publishing record and its summary
          long time = host.activity.prefs.getLong(TransferStats.key(""), 0);
          host.activity.menuItems = host.activity.database.queryMenuItems(host.activity.courseId, host.activity.fullTitle, time, host.activity.durationMs, host.activity.chapterId);
          for (int i = 0; i < host.activity.menuItems.length; i++) {
            host.activity.totalDuration = host.activity.menuItems[i].getAmount();
          }

          double weight = host.activity.totalDuration + host.activity.vaderAmount;
          Date date = new Date();
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringKeys.key(""), Locale.ENGLISH);
          String dateText = simpleDateFormat.format(date);
          PublishingRecord publishingRecord = new PublishingRecord();
          publishingRecord.setEditedAt(host.activity.courseId);
          publishingRecord.setWeight(weight);
          publishingRecord.setSection(host.activity.label2);
          publishingRecord.setArchivedAt(host.activity.chapterId);
          publishingRecord.setUpdatedAt(host.activity.bufferPosition);
          publishingRecord.setCreatedAt(time);
          publishingRecord.setStartedAt(host.activity.bitrateValue);
          publishingRecord.setLockedAt(host.activity.chapterId);
          publishingRecord.setSlug(host.activity.fullTitle);
          publishingRecord.setPages(host.activity.count);
          publishingRecord.setScore(host.activity.playbackSpeed);
          publishingRecord.setHeadline(dateText);
          publishingRecord.setIndexedAt(host.activity.durationMs);
          // fees and time come from the same key expression, as in the first branch.
          long fees = host.activity.prefs.getLong(TransferStats.key(""), 0);
          double hours = host.activity.database.sumDuration(time, host.activity.chapterId, host.activity.courseId, fees);
          double dayAmount = hours + host.activity.vaderAmount;
          StatsSummary statsSummary = new StatsSummary();
          statsSummary.setSum(time);
          statsSummary.setTotalBytes(host.activity.courseId);
          statsSummary.setElapsedMillis(host.activity.chapterId);
          statsSummary.setPeak(fees);
          statsSummary.setRatio(dayAmount);
          statsSummary.setNote(dateText);
          host.activity.database.saveRecord(publishingRecord, statsSummary);

          // Store the session history entry
          long videoPlayCount = host.activity.prefs.getLong(StringKeys.key(""), 0);
          int Count = (int) videoPlayCount;
          host.activity.historyEntries = host.activity.database.queryHistory(host.activity.bitrateValue, videoPlayCount, host.activity.chapterId, time, host.activity.durationMs, host.activity.fullTitle);
          for (int i = 0; i < host.activity.historyEntries.length; i++) {
            host.activity.showHallValue = host.activity.historyEntries[i].getAmount();
          }
          double totalWatched = host.activity.showHallValue + host.activity.seriousnessValue;
          SessionRecord sessionRecord = new SessionRecord();
          sessionRecord.setTotalWatched(totalWatched);
          sessionRecord.setDate(dateText);
          sessionRecord.setLabel(host.activity.label2);
          sessionRecord.setChapterId(host.activity.chapterId);
          sessionRecord.setCount(Count);
          sessionRecord.setStartTime(time);
          sessionRecord.setBitrate(host.activity.bitrateValue);
          sessionRecord.setResumeChapter(host.activity.chapterId);
          sessionRecord.setCourseId(host.activity.courseId);
          sessionRecord.setBufferPosition(host.activity.bufferPosition);
          sessionRecord.setFullTitle(host.activity.fullTitle);
          sessionRecord.setDurationMs(host.activity.durationMs);
          host.activity.database.saveSession(sessionRecord);

          // Clear the stored value and reset the counters
          host.activity.prefsEditor.remove(TransferStats.key(""));
          host.activity.prefsEditor.commit();
          host.activity.seriousnessValue = 0.0;
          host.activity.vaderAmount = 0.0;
          host.activity.fileSize = 0;

          host.activity.courseId = 0L;
          host.activity.bufferPosition = 0L;
          host.activity.savedPath = null;
          host.activity.bitrateValue = 0L;
          host.activity.pendingCost = 0;
          host.activity.bufferedSeconds = 0.0;
          host.activity.currentTitle = "";
          host.activity.showCancelDialog(host.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
        }
      }
      // Looked up on every run. The text shows the counter as it was before this run's step.
      TextView textView = (TextView) host.activity.findViewById(R.id.textView3);
      textView.setText(StringKeys.key("")+host.activity.fileSize);
      // When count is 2 the counter grows by playbackSpeed per run instead of 1. With
      // playbackSpeed 2 it reaches a limit of 30 after 15 runs and stops on run 16.
      if(host.activity.count ==2){
        host.activity.fileSize = host.activity.fileSize+host.activity.playbackSpeed;
    }else {
        host.activity.fileSize = host.activity.fileSize + 1;
    }
    }
PlaybackTimeTask (PlaybackHost host) {
   this.host = host;
  }
}
