/*
 * Enforces a watch-time limit for the audio activity reached through AudioPositionTimerTask: each
 * run compares the accumulated totalTime with two positive thresholds, progressRatio and
 * progressFraction. When one is reached, it saves resume state, stops and releases the player,
 * cancels every activity timer and hides the controls. It then builds a PublishingRecord, a
 * StatsSummary and a SessionRecord from repository lookups and activity fields, and saves them.
 * Finally it clears the counters and shows a message dialog. Every run, limit or not, shows
 * totalTime in textView3 and then advances it by one or by playbackSpeed.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps no state of its own; every value it reads or changes lives on task.activity or in static
 * fields of NewRioActivity_Audio. It changes views directly, so under Android's threading rule it
 * must run on the thread that owns those views.
 */
class WatchTimerTask implements Runnable {
            /**
             * Set once by the constructor; each run reaches the activity through this reference.
             */
            final AudioPositionTimerTask task;

            @Override
            public void run() {
                // Logs the counter before it is compared or advanced in this run.
                Log.e(AddressRecord.stringKey(""), "" + task.activity.totalTime);
                Log.e(PdfPageBuilder.stringKey(""), "" + task.activity.playbackSpeed);
                // Watch-time limit reached: stop playback and persist the watched time
                if (task.activity.progressRatio != 0 && task.activity.progressRatio > 0) {
                    // totalTime is tested before this run adds to it. For example, with
                    // progressRatio 30 and one added per run, the run that starts at totalTime 30
                    // triggers the limit.
                    if (task.activity.totalTime >= (double) task.activity.progressRatio) {
                        // Called while the player is still active, before stop and release below.
                        task.activity.saveResumeState();
                        task.activity.messageText.setText("");
                        task.activity.pendingMessage = null;
                        task.activity.player.stop();
                        task.activity.player.release();
                        task.activity.player.seekTo(0L);
                        // Static state shared with the activity class; 0 here goes with the play
                        // icon set on the next line.
                        NewRioActivity_Audio.playbackState = 0;
                        task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio.topBar.setVisibility(View.GONE);
                        // Clears the stream held by PlaybackState, so later playback needs a new
                        // stream to be set.
                        PlaybackState.setStream((CBFSStorageStream) null);

                        task.activity.releaseSurface(task.activity.surfaceView);

                        // Cancel all timers
                        if (task.activity.autoHideTimer != null) {
                            // cancel stops future runs of the timer, and purge drops its cancelled
                            // tasks from the queue. Setting the field to null lets the null check
                            // skip it next time. The same three steps repeat for each timer below.
                            task.activity.autoHideTimer.cancel();
                            task.activity.autoHideTimer.purge();
                            task.activity.autoHideTimer = null;
                        }
                        if (task.activity.progressTimer != null) {
                            task.activity.progressTimer.cancel();
                            task.activity.progressTimer.purge();
                            task.activity.progressTimer = null;
                        }

                        if (task.activity.bufferTimer != null) {
                            task.activity.bufferTimer.cancel();
                            task.activity.bufferTimer.purge();
                            task.activity.bufferTimer = null;
                        }
                        if (task.activity.updateTimer != null) {
                            task.activity.updateTimer.cancel();
                            task.activity.updateTimer.purge();
                            task.activity.updateTimer = null;
                        }
                        if (task.activity.hideTimer != null) {
                            task.activity.hideTimer.cancel();
                            task.activity.hideTimer.purge();
                            task.activity.hideTimer = null;
                        }
                        // These flags are set before resetState runs; the fields read afterwards
                        // (cacheTime, courseId, title and others) are read after that call.
                        task.activity.autoPlay = true;
                        task.activity.canResume = true;
                        task.activity.resetState();

                        // getLong returns 0 when the preference is absent, so l is 0 on first use.
                        long l = task.activity.prefs.getLong(AddressRecord.stringKey(""), 0);
                        task.activity.entries = task.activity.repository.loadEntries(task.activity.cacheTime, task.activity.title, l,
                                task.activity.accountId, task.activity.courseId);
                        // Each pass overwrites ratioValue, so it ends with the weight of the last
                        // entry. If entries is empty, ratioValue keeps whatever value it had
                        // before.
                        for (int i = 0; i < task.activity.entries.length; i++) {
                            task.activity.ratioValue = task.activity.entries[i].getWeight();
                        }
                        // For example, a last weight of 10 and an averageSpeed of 2.5 give k =
                        // 12.5.
                        double k = task.activity.ratioValue + task.activity.averageSpeed;
                        Date date2 = new Date();
                        // Locale.ENGLISH keeps month and day names in English whatever the device
                        // language. The one string formatted here is stored in all three records,
                        // so they share a single timestamp.
                        SimpleDateFormat format2 = new SimpleDateFormat(PdfPageBuilder.stringKey(""), Locale.ENGLISH);
                        String date2AsString = format2.format(date2);
                        // setSlug is called twice below; the later call with title is the value
                        // left in place.
                        PublishingRecord rf = new PublishingRecord();
                        rf.setEditedAt(task.activity.cacheTime);
                        rf.setWeight(k);
                        rf.setSection(task.activity.accountId2);
                        rf.setSlug(task.activity.courseId);
                        rf.setUpdatedAt(task.activity.chapterId);
                        rf.setDuration(l);
                        rf.setStartedAt(task.activity.categoryId);
                        rf.setLockedAt(task.activity.courseId);
                        rf.setSlug(task.activity.title);
                        rf.setPages(task.activity.selectedSpeedIndex);
                        rf.setScore(task.activity.playbackSpeed);
                        rf.setHeadline(date2AsString);
                        rf.setIndexedAt(task.activity.accountId);
                        // Read again after resetState and the entry lookup; it defaults to 0 when
                        // absent.
                        long m = task.activity.prefs.getLong(AddressRecord.stringKey(""), 0);
                        // The repository total is shifted by the same averageSpeed that was added
                        // to k.
                        double L = task.activity.repository.sumStats(l, task.activity.courseId, task.activity.cacheTime, m) + task.activity.averageSpeed;
                        StatsSummary sr = new StatsSummary();
                        sr.setSum(l);
                        sr.setTotalBytes(task.activity.cacheTime);
                        sr.setElapsedMillis(task.activity.courseId);
                        sr.setPeak(m);
                        sr.setRatio(L);
                        sr.setNote(date2AsString);
                        // The publishing record and the stats summary are saved together in one
                        // repository call.
                        task.activity.repository.saveRecord(rf, sr);
                        long n = task.activity.prefs.getLong(PdfPageBuilder.stringKey(""), 0);
                        // The narrowing cast keeps only the low 32 bits, so values beyond the int
                        // range wrap; n = 5 gives 5.
                        int o = (int) n;
                        task.activity.audioTracks = task.activity.repository.loadTracks(task.activity.categoryId, n, task.activity.courseId, l, task.activity.accountId, task.activity.title);
                        // Like the entries loop, lastRatio ends with the bitrate of the last
                        // track, and it keeps its old value when the array is empty.
                        for (int i = 0; i < task.activity.audioTracks.length; i++) {
                            task.activity.lastRatio = task.activity.audioTracks[i].getBitrate();
                        }
                        // For example, a last track bitrate of 128 and an activity bitrate of 0
                        // give p = 128.
                        double p = task.activity.lastRatio + task.activity.bitrate;
                        SessionRecord sf = new SessionRecord();
                        sf.setBitrate(p);
                        sf.setDate(date2AsString);
                        sf.setAccountRef(task.activity.accountId2);
                        sf.setCourseId(task.activity.courseId);
                        sf.setCount(o);
                        sf.setStartTime(l);
                        sf.setCourse(task.activity.courseId);
                        sf.setCacheTime(task.activity.cacheTime);
                        sf.setChapterId(task.activity.chapterId);
                        sf.setCategoryId(task.activity.categoryId);
                        sf.setTitle(task.activity.title);
                        sf.setAccountId(task.activity.accountId);
                        // Saved after the other two records, and before the fields it reads are
                        // zeroed below.
                        task.activity.repository.saveSession(sf);

                        // commit writes synchronously, so the key is gone before the dialog
                        // appears; a later getLong with it falls back to 0.
                        task.activity.prefsEditor.remove(AddressRecord.stringKey(""));
                        task.activity.prefsEditor.commit();
                        // These fields are cleared only after all three records are saved, because
                        // the records were built from them.
                        task.activity.bitrate = 0;
                        task.activity.averageSpeed = 0;
                        task.activity.totalTime = 0;
                        task.activity.cacheTime = 0;
                        task.activity.chapterId = 0;
                        task.activity.subtitleText = null;
                        task.activity.categoryId = 0;
                        task.activity.progressFraction = 0;
                        // Zeroing progressFraction here makes the second limit check below fail in
                        // this same run, so a single run saves at most one set of records.
                        task.activity.progressRatio = 0;
                        task.activity.displayTitle = "";
                        // Shown last, after playback, timers and counters are cleared; the message
                        // comes from string resources.
                        task.activity.showMessageDialog2(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
                    }
                }
                // A second threshold, handled like progressRatio; it is tested only when positive.
                if (task.activity.progressFraction != 0 && task.activity.progressFraction > 0) {
                    Log.e(PdfPageBuilder.stringKey(""), "" + task.activity.progressFraction);
                    // Reached only if the first block did not fire in this run, since that block
                    // zeroes progressFraction.
                    if (task.activity.totalTime >= (double) task.activity.progressFraction) {
                        task.activity.saveResumeState();
                        task.activity.messageText.setText("");
                        task.activity.pendingMessage = null;
                        task.activity.player.stop();
                        task.activity.player.release();
                        task.activity.player.seekTo(0L);
                        NewRioActivity_Audio.playbackState = 0;
                        task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio.topBar.setVisibility(View.GONE);
                        PlaybackState.setStream((CBFSStorageStream) null);

                        task.activity.releaseSurface(task.activity.surfaceView);

                        // Cancel all timers
                        if (task.activity.autoHideTimer != null) {
                            task.activity.autoHideTimer.cancel();
                            task.activity.autoHideTimer.purge();
                            task.activity.autoHideTimer = null;
                        }
                        if (task.activity.progressTimer != null) {
                            task.activity.progressTimer.cancel();
                            task.activity.progressTimer.purge();
                            task.activity.progressTimer = null;
                        }

                        if (task.activity.bufferTimer != null) {
                            task.activity.bufferTimer.cancel();
                            task.activity.bufferTimer.purge();
                            task.activity.bufferTimer = null;
                        }
                        if (task.activity.updateTimer != null) {
                            task.activity.updateTimer.cancel();
                            task.activity.updateTimer.purge();
                            task.activity.updateTimer = null;
                        }
                        if (task.activity.hideTimer != null) {
                            task.activity.hideTimer.cancel();
                            task.activity.hideTimer.purge();
                            task.activity.hideTimer = null;
                        }
                        task.activity.autoPlay = true;
                        task.activity.canResume = true;
                        task.activity.resetState();
                        // The steps from here on match the first block: a repository lookup, then
                        // three records built and saved, then the counters cleared.
                        long l = task.activity.prefs.getLong(AddressRecord.stringKey(""), 0);
                        task.activity.entries = task.activity.repository.loadEntries(task.activity.cacheTime,
                                task.activity.title, l, task.activity.accountId, task.activity.courseId);
                        for (int i = 0; i < task.activity.entries.length; i++) {
                            task.activity.ratioValue = task.activity.entries[i].getWeight();
                        }
                        double k = task.activity.ratioValue + task.activity.averageSpeed;
                        Date date2 = new Date();
                        SimpleDateFormat format2 = new SimpleDateFormat(PdfPageBuilder.stringKey(""), Locale.ENGLISH);
                        String date2AsString = format2.format(date2);
                        PublishingRecord rf = new PublishingRecord();
                        rf.setEditedAt(task.activity.cacheTime);
                        rf.setWeight(k);
                        rf.setSection(task.activity.accountId2);
                        rf.setSlug(task.activity.courseId);
                        rf.setUpdatedAt(task.activity.chapterId);
                        rf.setDuration(l);
                        rf.setStartedAt(task.activity.categoryId);
                        rf.setLockedAt(task.activity.courseId);
                        rf.setSlug(task.activity.title);
                        rf.setPages(task.activity.selectedSpeedIndex);
                        rf.setScore(task.activity.playbackSpeed);
                        rf.setHeadline(date2AsString);
                        rf.setIndexedAt(task.activity.accountId);
                        long m = task.activity.prefs.getLong(AddressRecord.stringKey(""), 0);
                        double L = task.activity.repository.sumStats(l,
                                task.activity.courseId, task.activity.cacheTime, m) + task.activity.averageSpeed;
                        StatsSummary sr = new StatsSummary();
                        sr.setSum(l);
                        sr.setTotalBytes(task.activity.cacheTime);
                        sr.setElapsedMillis(task.activity.courseId);
                        sr.setPeak(m);
                        sr.setRatio(L);
                        sr.setNote(date2AsString);
                        task.activity.repository.saveRecord(rf, sr);
                        long n = task.activity.prefs.getLong(PdfPageBuilder.stringKey(""), 0);
                        // Kept as a long and cast to int in setCount, which gives the same low 32
                        // bits as the cast in the first block.
                        long o = n;
                        task.activity.audioTracks = task.activity.repository.loadTracks(task.activity.categoryId, n, task.activity.courseId,
                                l, task.activity.accountId, task.activity.title);
                        for (int i = 0; i < task.activity.audioTracks.length; i++) {
                            task.activity.lastRatio = task.activity.audioTracks[i].getBitrate();
                        }
                        double p = task.activity.lastRatio + task.activity.bitrate;
                        SessionRecord sf = new SessionRecord();
                        sf.setBitrate(p);
                        sf.setDate(date2AsString);
                        sf.setAccountRef(task.activity.accountId2);
                        sf.setCourseId(task.activity.courseId);
                        sf.setCount((int) o);
                        sf.setStartTime(l);
                        sf.setCategoryId(task.activity.categoryId);
                        sf.setCourse(task.activity.courseId);
                        sf.setCacheTime(task.activity.cacheTime);
                        sf.setChapterId(task.activity.chapterId);
                        sf.setTitle(task.activity.title);
                        sf.setAccountId(task.activity.accountId);
                        task.activity.repository.saveSession(sf);

                        task.activity.prefsEditor.remove(AddressRecord.stringKey(""));
                        task.activity.prefsEditor.commit();
                        task.activity.bitrate = 0;
                        task.activity.averageSpeed = 0;
                        task.activity.totalTime = 0;
                        task.activity.cacheTime = 0;
                        task.activity.chapterId = 0;
                        task.activity.subtitleText = null;
                        task.activity.categoryId = 0;
                        task.activity.progressFraction = 0;
                        task.activity.progressRatio = 0;
                        task.activity.displayTitle = "";
                        task.activity.showMessageDialog2(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
                    }
                }
                // Looked up on every run; the text shows totalTime as it stands before this run's
                // increment, so after a limit it reads 0.
                TextView textView = (TextView) task.activity.findViewById(R.id.textView3);
                // Places the prefix string from PdfPageBuilder.stringKey before the counter value.
                textView.setText((new StringBuilder()).insert(0,PdfPageBuilder.stringKey("")).append(task.activity.totalTime).toString());
                // Speed index 2 adds playbackSpeed per run instead of 1. With playbackSpeed 1.5, a
                // limit of 30 is reached after 20 runs, so the next run triggers it.
                if (task.activity.selectedSpeedIndex == 2) {
                    task.activity.totalTime = task.activity.totalTime +  task.activity.playbackSpeed;

                } else {
                    task.activity.totalTime = task.activity.totalTime + 1;
                }

            }

            /**
             * Only stores the outer task; nothing runs until run is called.
             */
            WatchTimerTask(AudioPositionTimerTask task1) {
                task = task1;
            }
        }
