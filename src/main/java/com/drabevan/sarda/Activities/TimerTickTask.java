/*
 * Runnable tick that enforces a watch-time limit on playback, using a counter (pendingDelta) and
 * session fields that all live on the activity reached through recordingController. Each run
 * compares the counter with a limit: playbackRate if it is positive, otherwise speed if that is
 * positive. When the limit is reached, it stops playback, resets the shared NewRioActivity views
 * and statics, cancels and clears five timers, and reinitialises the player. It then queries the
 * repository, saves a PublishingRecord with a StatsSummary and then a SessionRecord, removes a
 * preference key, zeroes the session fields and shows a message dialog. On every run, reached or
 * not, it writes the counter to timerText1 and only then advances it.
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
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TimerTickTask implements Runnable {
  /**
   * Only link to the activity; every field this task reads or writes is reached as
   * recordingController.activity.
   */
  final RecordingController recordingController;

  /**
   * Each call runs the limit check first, then shows and advances the counter, so the text shows
   * the value from before this tick's increment.
   */
  @Override
  public void run() {
    // Logs the counter and then playbackSpeed at error level on every tick, before any check.
    Log.e(com.drabevan.sarda.Models.TrackInfo.prefKey(""), "" + this.recordingController.activity.pendingDelta);
    Log.e(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label(""), "" + this.recordingController.activity.playbackSpeed);
    // A positive playbackRate takes precedence, and speed is consulted only when playbackRate is
    // zero, negative or NaN; with both at zero, neither limit applies and the counter just keeps
    // counting.
    if (this.recordingController.activity.playbackRate != 0.0d && this.recordingController.activity.playbackRate > 0.0d) {
      // Watch time limit reached: stop playback and store the session totals.
      if (this.recordingController.activity.pendingDelta >= this.recordingController.activity.playbackRate) {
        // Shutdown order: stop timers, clear the title and currentPath, stop the player, then
        // reset the shared counter, icon and panels.
        this.recordingController.activity.stopTimers();
        this.recordingController.activity.titleText.setText("");
        this.recordingController.activity.currentPath = null;
        this.recordingController.activity.player.stop();
        this.recordingController.activity.player.release();
        this.recordingController.activity.player.seekTo(0L);
        // activeCount and the three panels are static on NewRioActivity, so these resets reach
        // every user of those statics, not only this activity instance.
        NewRioActivity.activeCount = 0;
        this.recordingController.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
        NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
        NewRioActivity.bottomPanel.setVisibility(View.GONE);
        NewRioActivity.containerLayout.setVisibility(View.GONE);
        // The cast gives null the CBFSStorageStream parameter type for the setStream call.
        PlaybackState.setStream((CBFSStorageStream) null);
        NewRioActivity.resetSurface(this.recordingController.activity, this.recordingController.activity.surfaceView);
        // Each timer is cancelled, purged of its cancelled tasks and set to null, so a later null
        // check treats it as gone; a timer that is already null is skipped.
        if (this.recordingController.activity.progressTimer != null) {
          this.recordingController.activity.progressTimer.cancel();
          this.recordingController.activity.progressTimer.purge();
          this.recordingController.activity.progressTimer = null;
        } 
        if (this.recordingController.activity.backgroundTimer != null) {
          this.recordingController.activity.backgroundTimer.cancel();
          this.recordingController.activity.backgroundTimer.purge();
          this.recordingController.activity.backgroundTimer = null;
        } 
        if (this.recordingController.activity.clockTimer != null) {
          this.recordingController.activity.clockTimer.cancel();
          this.recordingController.activity.clockTimer.purge();
          this.recordingController.activity.clockTimer = null;
        } 
        if (this.recordingController.activity.bufferTimer != null) {
          this.recordingController.activity.bufferTimer.cancel();
          this.recordingController.activity.bufferTimer.purge();
          this.recordingController.activity.bufferTimer = null;
        } 
        if (this.recordingController.activity.hideTimer != null) {
          this.recordingController.activity.hideTimer.cancel();
          this.recordingController.activity.hideTimer.purge();
          this.recordingController.activity.hideTimer = null;
        } 
        // Both flags are set before initPlayer() runs, so anything it reads from them sees true.
        this.recordingController.activity.enabled = true;
        this.recordingController.activity.autoStart = true;
        this.recordingController.activity.initPlayer();
        // Reads the start time from preferences, falling back to 0 when the key is absent; the key
        // is removed further down, so a second limit hit before it is written again reads 0.
        long startTime = this.recordingController.activity.prefs.getLong(com.drabevan.sarda.Models.TrackInfo.prefKey(""), 0L);
        this.recordingController.activity.records = this.recordingController.activity.repository.queryRecords(this.recordingController.activity.clientId, this.recordingController.activity.folderName, startTime, this.recordingController.activity.categoryId, this.recordingController.activity.accountId);
        // Each pass overwrites totalDuration, so it ends holding the last record's
        // getTotalBytes(); for values 40 then 120 it is 120, and with no records it keeps its
        // earlier value.
        int i;
        for (i = 0; i < this.recordingController.activity.records.length; i++)
          this.recordingController.activity.totalDuration = this.recordingController.activity.records[i].getTotalBytes(); 
        // With a totalDuration of 120 and a pendingDelta of 60, total is 180.
        double total = this.recordingController.activity.totalDuration + this.recordingController.activity.pendingDelta;
        Date date = new Date();
        // Locale.ENGLISH keeps month and day names in the formatted text from following the device
        // language; the same dateText goes into all three saved objects.
        String dateText = (new SimpleDateFormat(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label(""), Locale.ENGLISH)).format(date);
        // accountId is written through two setters here (setArchivedAt and setLockedAt), and total
        // is the one computed just above.
        PublishingRecord publishingRecord = new PublishingRecord();
        publishingRecord.setEditedAt(this.recordingController.activity.clientId);
        publishingRecord.setTotalTime(total);
        publishingRecord.setSection(this.recordingController.activity.deviceDate);
        publishingRecord.setArchivedAt(this.recordingController.activity.accountId);
        publishingRecord.setUpdatedAt(this.recordingController.activity.duration2);
        publishingRecord.setStartTime(startTime);
        publishingRecord.setStartedAt(this.recordingController.activity.courseId);
        publishingRecord.setLockedAt(this.recordingController.activity.accountId);
        publishingRecord.setSlug(this.recordingController.activity.folderName);
        publishingRecord.setPages(this.recordingController.activity.quality);
        publishingRecord.setScore(this.recordingController.activity.playbackSpeed);
        publishingRecord.setHeadline(dateText);
        publishingRecord.setIndexedAt(this.recordingController.activity.categoryId);
        // Read with the same key expression as startTime, before that key is removed below.
        long storedTime = this.recordingController.activity.prefs.getLong(com.drabevan.sarda.Models.TrackInfo.prefKey(""), 0L);
        // ratio is the repository's computed duration for these ids and times plus the current
        // counter; for example, 300 from the repository plus a pendingDelta of 60 gives 360.
        double ratio = this.recordingController.activity.repository.computeDuration(startTime, this.recordingController.activity.accountId, this.recordingController.activity.clientId, storedTime) + this.recordingController.activity.pendingDelta;
        StatsSummary statsSummary = new StatsSummary();
        statsSummary.setSum(startTime);
        statsSummary.setTotalBytes(this.recordingController.activity.clientId);
        statsSummary.setElapsedMillis(this.recordingController.activity.accountId);
        statsSummary.setPeak(storedTime);
        statsSummary.setRatio(ratio);
        statsSummary.setNote(dateText);
        // Both objects go to the repository in one call, before the summaries are queried, so the
        // query can see what was just saved.
        this.recordingController.activity.repository.saveRecords(publishingRecord, statsSummary);
        long durationValue = this.recordingController.activity.prefs.getLong(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label(""), 0L);
        // The narrowing cast keeps only the low 32 bits of durationValue; i now holds this
        // duration for the SessionRecord, not a loop index.
        i = (int)durationValue;
        // Queried with courseId, durationValue, accountId, startTime, categoryId and folderName
        // before any of these fields are reset below.
        this.recordingController.activity.summaries = this.recordingController.activity.repository.querySummaries(this.recordingController.activity.courseId, durationValue, this.recordingController.activity.accountId, startTime, this.recordingController.activity.categoryId, this.recordingController.activity.folderName);
        int j;
        // As with the records, totalSum ends holding the last summary's getValue(), or keeps its
        // earlier value when there are no summaries.
        for (j = 0; j < this.recordingController.activity.summaries.length; j++)
          this.recordingController.activity.totalSum = this.recordingController.activity.summaries[j].getValue(); 
        // total is reused: it now holds totalSum plus baseOffset, e.g. 500 + 20 = 520.
        total = this.recordingController.activity.totalSum + this.recordingController.activity.baseOffset;
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.setAmount(total);
        sessionRecord.setDate(dateText);
        sessionRecord.setDeviceDate(this.recordingController.activity.deviceDate);
        sessionRecord.setAccountId(this.recordingController.activity.accountId);
        sessionRecord.setDuration(i);
        sessionRecord.setStartTime(startTime);
        // accountId fills both setAccountId and setSessionId.
        sessionRecord.setSessionId(this.recordingController.activity.accountId);
        sessionRecord.setClientId(this.recordingController.activity.clientId);
        sessionRecord.setDurationMs(this.recordingController.activity.duration2);
        sessionRecord.setCourseId(this.recordingController.activity.courseId);
        sessionRecord.setFolderName(this.recordingController.activity.folderName);
        sessionRecord.setCategoryId(this.recordingController.activity.categoryId);
        this.recordingController.activity.repository.saveSession(sessionRecord);
        // commit() writes synchronously before the fields are cleared; its boolean result is not
        // checked.
        this.recordingController.activity.prefsEditor.remove(com.drabevan.sarda.Models.TrackInfo.prefKey(""));
        this.recordingController.activity.prefsEditor.commit();
        // Clearing must follow every save above, since the records read these fields.
        this.recordingController.activity.baseOffset = 0.0;
        this.recordingController.activity.pendingDelta = 0.0;
        this.recordingController.activity.lastOffset = 0.0;
        this.recordingController.activity.clientId = 0L;
        this.recordingController.activity.duration2 = 0L;
        this.recordingController.activity.currentSource = null;
        this.recordingController.activity.courseId = 0L;
        this.recordingController.activity.speed = 0.0;
        // With playbackRate and speed both zero, later ticks skip both limit branches until
        // something sets either one again.
        this.recordingController.activity.playbackRate = 0.0;
        this.recordingController.activity.statusText = "";
        // The message comes from a string resource, so it follows the app's locale.
        this.recordingController.activity.showMessageDialog(this.recordingController.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
      } 
    } else if (this.recordingController.activity.speed != 0.0d && this.recordingController.activity.speed > 0.0d) {
      // Reached only when playbackRate is not positive; this logs speed and then runs the same
      // stop, save and reset sequence as above with speed as the limit.
      Log.e(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label(""), "" + this.recordingController.activity.speed);
      // For example, with speed 30 and a step of 1 per tick, this fires on the tick where the
      // counter has reached 30.
      if (this.recordingController.activity.pendingDelta >= this.recordingController.activity.speed) {
        this.recordingController.activity.stopTimers();
        this.recordingController.activity.titleText.setText("");
        this.recordingController.activity.currentPath = null;
        this.recordingController.activity.player.stop();
        this.recordingController.activity.player.release();
        this.recordingController.activity.player.seekTo(0L);
        NewRioActivity.activeCount = 0;
        this.recordingController.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
        NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
        NewRioActivity.bottomPanel.setVisibility(View.GONE);
        NewRioActivity.containerLayout.setVisibility(View.GONE);
        PlaybackState.setStream((CBFSStorageStream) null);
        // The surface is reset before the timers are cancelled, in the same order as the
        // playbackRate branch.
        NewRioActivity.resetSurface(this.recordingController.activity, this.recordingController.activity.surfaceView);
        if (this.recordingController.activity.progressTimer != null) {
          this.recordingController.activity.progressTimer.cancel();
          this.recordingController.activity.progressTimer.purge();
          this.recordingController.activity.progressTimer = null;
        } 
        if (this.recordingController.activity.backgroundTimer != null) {
          this.recordingController.activity.backgroundTimer.cancel();
          this.recordingController.activity.backgroundTimer.purge();
          this.recordingController.activity.backgroundTimer = null;
        } 
        if (this.recordingController.activity.clockTimer != null) {
          this.recordingController.activity.clockTimer.cancel();
          this.recordingController.activity.clockTimer.purge();
          this.recordingController.activity.clockTimer = null;
        } 
        if (this.recordingController.activity.bufferTimer != null) {
          this.recordingController.activity.bufferTimer.cancel();
          this.recordingController.activity.bufferTimer.purge();
          this.recordingController.activity.bufferTimer = null;
        } 
        if (this.recordingController.activity.hideTimer != null) {
          this.recordingController.activity.hideTimer.cancel();
          this.recordingController.activity.hideTimer.purge();
          this.recordingController.activity.hideTimer = null;
        } 
        this.recordingController.activity.enabled = true;
        this.recordingController.activity.autoStart = true;
        this.recordingController.activity.initPlayer();
        // As before, startTime falls back to 0 when the preference key is missing.
        long startTime = this.recordingController.activity.prefs.getLong(com.drabevan.sarda.Models.TrackInfo.prefKey(""), 0L);
        this.recordingController.activity.records = this.recordingController.activity.repository.queryRecords(this.recordingController.activity.clientId, this.recordingController.activity.folderName, startTime, this.recordingController.activity.categoryId, this.recordingController.activity.accountId);
        int i;
        for (i = 0; i < this.recordingController.activity.records.length; i++)
          this.recordingController.activity.totalDuration = this.recordingController.activity.records[i].getTotalBytes(); 
        // total is the last record's getTotalBytes() plus the counter, for example 90 + 30 = 120.
        double total = this.recordingController.activity.totalDuration + this.recordingController.activity.pendingDelta;
        Date date = new Date();
        // Same pattern and locale as the first branch; the formatter is used for a single format
        // call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label(""), Locale.ENGLISH);
        String dateText = simpleDateFormat.format(date);
        PublishingRecord publishingRecord = new PublishingRecord();
        publishingRecord.setEditedAt(this.recordingController.activity.clientId);
        publishingRecord.setTotalTime(total);
        publishingRecord.setSection(this.recordingController.activity.deviceDate);
        publishingRecord.setArchivedAt(this.recordingController.activity.accountId);
        publishingRecord.setUpdatedAt(this.recordingController.activity.duration2);
        publishingRecord.setStartTime(startTime);
        publishingRecord.setStartedAt(this.recordingController.activity.courseId);
        publishingRecord.setLockedAt(this.recordingController.activity.accountId);
        publishingRecord.setSlug(this.recordingController.activity.folderName);
        publishingRecord.setPages(this.recordingController.activity.quality);
        publishingRecord.setScore(this.recordingController.activity.playbackSpeed);
        publishingRecord.setHeadline(dateText);
        publishingRecord.setIndexedAt(this.recordingController.activity.categoryId);
        long storedTime = this.recordingController.activity.prefs.getLong(com.drabevan.sarda.Models.TrackInfo.prefKey(""), 0L);
        double ratio = this.recordingController.activity.repository.computeDuration(startTime, this.recordingController.activity.accountId, this.recordingController.activity.clientId, storedTime) + this.recordingController.activity.pendingDelta;
        StatsSummary statsSummary = new StatsSummary();
        statsSummary.setSum(startTime);
        statsSummary.setTotalBytes(this.recordingController.activity.clientId);
        statsSummary.setElapsedMillis(this.recordingController.activity.accountId);
        statsSummary.setPeak(storedTime);
        statsSummary.setRatio(ratio);
        statsSummary.setNote(dateText);
        this.recordingController.activity.repository.saveRecords(publishingRecord, statsSummary);
        // durationValue comes from a different key expression than startTime and is narrowed to
        // int in the next line.
        long durationValue = this.recordingController.activity.prefs.getLong(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label(""), 0L);
        i = (int)durationValue;
        this.recordingController.activity.summaries = this.recordingController.activity.repository.querySummaries(this.recordingController.activity.courseId, durationValue, this.recordingController.activity.accountId, startTime, this.recordingController.activity.categoryId, this.recordingController.activity.folderName);
        int j;
        for (j = 0; j < this.recordingController.activity.summaries.length; j++)
          this.recordingController.activity.totalSum = this.recordingController.activity.summaries[j].getValue(); 
        total = this.recordingController.activity.totalSum + this.recordingController.activity.baseOffset;
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.setAmount(total);
        sessionRecord.setDate(dateText);
        sessionRecord.setDeviceDate(this.recordingController.activity.deviceDate);
        sessionRecord.setAccountId(this.recordingController.activity.accountId);
        sessionRecord.setDuration(i);
        sessionRecord.setStartTime(startTime);
        // The setter order differs from the first branch but the same values are stored: accountId
        // in two setters and courseId, clientId and duration2 as before.
        sessionRecord.setCourseId(this.recordingController.activity.courseId);
        sessionRecord.setSessionId(this.recordingController.activity.accountId);
        sessionRecord.setClientId(this.recordingController.activity.clientId);
        sessionRecord.setDurationMs(this.recordingController.activity.duration2);
        sessionRecord.setFolderName(this.recordingController.activity.folderName);
        sessionRecord.setCategoryId(this.recordingController.activity.categoryId);
        this.recordingController.activity.repository.saveSession(sessionRecord);
        this.recordingController.activity.prefsEditor.remove(com.drabevan.sarda.Models.TrackInfo.prefKey(""));
        // Removes the start-time key so the next session starts without it.
        this.recordingController.activity.prefsEditor.commit();
        this.recordingController.activity.baseOffset = 0.0;
        this.recordingController.activity.pendingDelta = 0.0;
        this.recordingController.activity.lastOffset = 0.0;
        this.recordingController.activity.clientId = 0L;
        this.recordingController.activity.duration2 = 0L;
        this.recordingController.activity.currentSource = null;
        this.recordingController.activity.courseId = 0L;
        this.recordingController.activity.speed = 0.0;
        this.recordingController.activity.playbackRate = 0.0;
        this.recordingController.activity.statusText = "";
        // Shown after every field reset, so the session state is already cleared when the dialog
        // appears.
        this.recordingController.activity.showMessageDialog(this.recordingController.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
      } 
    } 
    // The view is looked up on every tick; this runs whether or not a limit fired, so after a
    // reset it shows 0.
    TextView textView = (TextView)this.recordingController.activity.findViewById(R.id.timerText1);
    StringBuilder stringBuilder = new StringBuilder();
    // Inserting at index 0 of an empty builder acts as an append, so the text is the label
    // followed by the counter, e.g. the label then "42.0".
    stringBuilder = stringBuilder.insert(0, com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.label("")).append(this.recordingController.activity.pendingDelta);
    textView.setText(stringBuilder.toString());
    // Quality 2 advances the counter by the playback speed instead of one per tick.
    if (this.recordingController.activity.quality == 2) {
      this.recordingController.activity.pendingDelta += this.recordingController.activity.playbackSpeed;
    } else {
      // Otherwise each tick adds exactly 1.0, so with a limit of 60 the limit fires on the 61st
      // tick, when the counter reads 60.0; with quality 2 and a playbackSpeed of 1.5, the counter
      // reaches 60.0 on the 41st tick.
      this.recordingController.activity.pendingDelta += 1.0D;
    } 
  }

  /**
   * Keeps the controller so that run() can reach the activity through it.
   */
  TimerTickTask(RecordingController controller) {
    this.recordingController = controller;
  }
}
