/*
 * Drives the NewRioActivity_Audio playback screen from ExoPlayer events by reading and writing
 * that activity's fields and static views directly. When playback ends it saves the resume state,
 * stops the player and hides the controls. It then cancels the activity's five timers and builds a
 * PublishingRecord, a StatsSummary and a SessionRecord from stored preferences and repository
 * averages. After saving them it clears the session fields and returns to MainActivity. When the
 * player becomes ready it stores the duration as a publishing record, updates the time labels and
 * progress bar, and applies the windowed or full-screen layout. Video size changes are saved to
 * preferences, and player errors are shown in a dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.media.PlaybackState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Both onPlaybackStateChanged and onPlayerError wrap their work in try/catch, so a failure there
 * only prints a stack trace.
 */
class PlaybackStateListener implements Player.Listener {
    /**
     * Activity whose player, timers, repository, preferences and views this listener reads and
     * mutates directly through its package-private members.
     */
    final NewRioActivity_Audio activity;

    PlaybackStateListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    /**
     * Acts only on STATE_ENDED and STATE_READY. These are two separate ifs, but a state has one
     * value, so at most one branch runs per call. BUFFERING and IDLE pass through untouched.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        try {
            if (state == Player.STATE_ENDED) {
                try {
                    // Called while the player is still alive, before stop() and release() below.
                    activity.saveResumeState();
                    activity.messageText.setText("");
                    activity.pendingMessage = null;

                    activity.player.stop();
                    activity.player.release();
                    activity.player.seekTo(0);
                    // Clearing seekOffset lets the next STATE_READY set the progress bar's maximum
                    // again, through the seekOffset == 0 check in that branch.
                    activity.seekOffset = 0;

                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                    // These views are static fields of NewRioActivity_Audio, so they are reached
                    // through the class rather than this instance.
                    NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio.topBar.setVisibility(View.GONE);
                    // The cast selects the CBFSStorageStream overload of setStream, clearing the
                    // stream held in PlaybackState.
                    PlaybackState.setStream((CBFSStorageStream) null);
                    activity.releaseSurface(activity.surfaceView);

                    // Each timer is cancelled, purged of its cancelled tasks and set to null. The
                    // null checks let this run for a timer that was never started, and nulling
                    // lets later checks treat it as gone.
                    if (activity.autoHideTimer != null) {
                        activity.autoHideTimer.cancel();
                        activity.autoHideTimer.purge();
                        activity.autoHideTimer = null;
                    }

                    if (activity.progressTimer != null) {
                        activity.progressTimer.cancel();
                        activity.progressTimer.purge();
                        activity.progressTimer = null;
                    }

                    if (activity.bufferTimer != null) {
                        activity.bufferTimer.cancel();
                        activity.bufferTimer.purge();
                        activity.bufferTimer = null;
                    }

                    if (activity.updateTimer != null) {
                        activity.updateTimer.cancel();
                        activity.updateTimer.purge();
                        activity.updateTimer = null;
                    }

                    if (activity.hideTimer != null) {
                        activity.hideTimer.cancel();
                        activity.hideTimer.purge();
                        activity.hideTimer = null;
                    }
                    // Both flags are set before initPlayer() is called, so they are already true
                    // when it runs.
                    activity.autoPlay = true;
                    activity.canResume = true;
                    activity.initPlayer();
                    // title falls back to null and size to 0 when the preference is absent;
                    // together they key the repository lookup below.
                    activity.title = activity.prefs.getString(FileItem.keyOf(""), null);
                    long size = activity.prefs.getLong(DownloadState.keyOf(""), 0);
                    activity.entries = activity.repository.findEntries(activity.cacheTime, activity.title, size, activity.accountId, activity.courseId);

                    // Each pass overwrites ratioValue, so only the last entry counts. Ratios 0.2
                    // then 0.5 leave 0.5, and with averageSpeed 1.0 the average is 1.5. An empty
                    // array leaves ratioValue at its earlier value. A null array throws, and the
                    // catch then skips everything after, including the return to MainActivity.
                    for (int i = 0; i < activity.entries.length; i++) {
                        activity.ratioValue = activity.entries[i].getRatio();
                    }

                    double average = activity.ratioValue + activity.averageSpeed;
                    Date date = new Date();
                    // Locale.ENGLISH keeps any locale-dependent parts of the output in English
                    // whatever the device settings. The one formatted timestamp is reused as
                    // headline, note and session timestamp.
                    DateFormat df = new SimpleDateFormat(FileItem.keyOf(""), Locale.ENGLISH);

                    String created = df.format(date);

                    // Built from the session fields before they are reset below; totalScore
                    // carries the average derived from the last entry.
                    PublishingRecord publishingRecord = new PublishingRecord();
                    publishingRecord.setEditedAt(activity.cacheTime);
                    publishingRecord.setTotalScore(average);
                    publishingRecord.setSection(activity.accountId2);
                    publishingRecord.setSlug(activity.courseId);
                    publishingRecord.setCategory(activity.chapterId);
                    publishingRecord.setRecordedAt(size);
                    publishingRecord.setStartedAt(activity.categoryId);
                    publishingRecord.setKeywords(activity.courseId);
                    publishingRecord.setSlug(activity.title);
                    publishingRecord.setPages(activity.selectedSpeedIndex);
                    publishingRecord.setScore(activity.playbackSpeed);
                    publishingRecord.setHeadline(created);
                    publishingRecord.setIndexedAt(activity.accountId);

                    long highest_value = activity.prefs.getLong(DownloadState.keyOf(""), 0);
                    // The repository average is added to averageSpeed, so 0.8 and 1.0 give the
                    // summary a ratio of 1.8.
                    double averageRatio = activity.repository.averageRatio(size, activity.courseId, activity.cacheTime, highest_value);

                    double data = activity.averageSpeed + averageRatio;

                    StatsSummary statsSummary = new StatsSummary();
                    statsSummary.setSum(size);
                    statsSummary.setTotalBytes(activity.cacheTime);
                    statsSummary.setElapsedMillis(activity.courseId);
                    statsSummary.setPeak(highest_value);
                    statsSummary.setRatio(data);
                    statsSummary.setNote(created);

                    // The publishing record and the summary go to the repository together in one
                    // saveRecords call.
                    activity.repository.saveRecords(publishingRecord, statsSummary);

                    // totalTime keys the track lookup and, cast to int, becomes the session count.
                    // The cast keeps only the low 32 bits, so values above Integer.MAX_VALUE wrap.
                    long totalTime = activity.prefs.getLong(FileItem.keyOf(""), 0);
                    activity.audioTracks = activity.repository.findTracks(activity.categoryId, totalTime, activity.courseId, size, activity.accountId, activity.title);

                    // Same last-wins loop as above: lastRatio ends as the final track's average,
                    // for example 0.4, and adding a bitrate of 2.0 gives a speedSum of 2.4.
                    for (int i = 0; i < activity.audioTracks.length; i++) {
                        activity.lastRatio = activity.audioTracks[i].getAverage();
                    }

                    double speedSum = activity.lastRatio + activity.bitrate;
                    int count = (int) totalTime;

                    SessionRecord record = new SessionRecord();
                    record.setScore(speedSum);
                    record.setTimestamp(created);
                    record.setAccountKey(activity.accountId2);
                    record.setCourseKey(activity.courseId);
                    record.setCount(count);
                    record.setStartedAt(size);
                    record.setCourse(activity.courseId);
                    record.setCacheTime(activity.cacheTime);
                    record.setChapterId(activity.chapterId);
                    record.setCategoryId(activity.categoryId);
                    record.setTitle(activity.title);
                    record.setAccountId(activity.accountId);

                    activity.repository.insertSession(record);

                    // commit() writes the removal synchronously before the screen is left, whereas
                    // apply() would write it in the background.
                    activity.prefsEditor.remove(DownloadState.keyOf(""));
                    activity.prefsEditor.commit();

                    // Clears the per-session values the three records were built from, before the
                    // screen is left.
                    activity.bitrate = 0;
                    activity.averageSpeed = 0;
                    activity.totalTime = 0;
                    activity.cacheTime = 0;
                    activity.chapterId = 0;
                    activity.subtitleText = null;
                    activity.categoryId = 0;
                    activity.progressFraction = 0;
                    activity.progressRatio = 0;
                    activity.segmentCount = 0;
                    activity.averageSpeed2 = 0.0;

                    activity.lastPlayPosition = 0;
                    activity.id = null;
                    activity.lastRecordCount = 0;
                    activity.createdDate = new Date();
                    activity.endPositionMs = 0;
                    activity.lastSeekTime = 0;
                    activity.resetTime = 0;
                    activity.courseId2 = 0;
                    activity.errorMessage2 = null;
                    activity.audioTitle = null;
                    activity.isLive = false;
                    activity.pendingOffset = 0;
                    activity.startTime = 0;
                    activity.bufferRatio = 0;
                    activity.sessionToken = null;
                    activity.lastSeekPos = 0;
                    activity.bufferStartTime = 0;
                    activity.progressFraction = 0.0;
                    activity.elapsedTime = 0;
                    activity.bufferedMs = 0;
                    activity.progressRatio = 0.0;
                    activity.createdDate = new Date();
                    activity.bytesDownloaded = 0;

                    activity.endPositionMs = 0;
                    activity.lastSeekTime = 0;
                    activity.resetTime = 0;
                    activity.courseId2 = 0;
                    activity.errorMessage2 = null;
                    activity.audioTitle = null;
                    activity.isLive = false;
                    activity.pendingOffset = 0;
                    activity.startTime = 0;
                    activity.bufferRatio = 0;
                    activity.sessionToken = null;
                    activity.lastSeekPos = 0;
                    activity.bufferStartTime = 0;
                    activity.progressFraction = 0.0;
                    activity.cacheTime = 0;
                    activity.chapterId = 0;
                    activity.subtitleText = null;
                    activity.progressRatio = 0.0;
                    activity.createdDate = new Date();
                    activity.bytesDownloaded = 0;

                    activity.displayTitle = "";

                    // Second pass over the same timers; each check succeeds only if a timer was
                    // assigned again after the first pass above.
                    if (activity.autoHideTimer != null) {
                        activity.autoHideTimer.cancel();
                        activity.autoHideTimer.purge();
                        activity.autoHideTimer = null;
                    }

                    if (activity.progressTimer != null) {
                        activity.progressTimer.cancel();
                        activity.progressTimer.purge();
                        activity.progressTimer = null;
                    }

                    if (activity.bufferTimer != null) {
                        activity.bufferTimer.cancel();
                        activity.bufferTimer.purge();
                        activity.bufferTimer = null;
                    }

                    if (activity.updateTimer != null) {
                        activity.updateTimer.cancel();
                        activity.updateTimer.purge();
                        activity.updateTimer = null;
                    }

                    if (activity.hideTimer != null) {
                        activity.hideTimer.cancel();
                        activity.hideTimer.purge();
                        activity.hideTimer = null;
                    }


                    // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity in the task is brought
                    // back by finishing the activities above it, and is itself recreated unless it
                    // uses singleTop launch mode. finish() then closes this screen.
                    Intent deploy = new Intent(activity.getApplicationContext(), MainActivity.class);
                    deploy.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(deploy);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // ExoPlayer reports READY again after each buffering pause or seek, so this branch,
            // including the database insert, can run several times during one playback.
            if (state == Player.STATE_READY) {
                try {
                    activity.courseId2 = activity.prefs.getLong(FileItem.keyOf(""), 0);
                    // fileSize holds the duration in milliseconds and retryDelay the same value in
                    // whole seconds, so 125,400 ms gives 125. While the duration is unknown,
                    // ExoPlayer returns C.TIME_UNSET, a large negative number.
                    activity.fileSize = activity.player.getDuration();
                    activity.retryDelay = TimeUnit.MILLISECONDS.toSeconds(activity.fileSize);
                    // Records the chapter, the duration in seconds and the courseId2 preference on
                    // each pass through this branch.
                    PublishingRecord publishingRecord = new PublishingRecord();
                    publishingRecord.setCategory(activity.chapterId);
                    publishingRecord.setCreatedAt(activity.retryDelay);
                    publishingRecord.setRecordedAt(activity.courseId2);
                    publishingRecord.setSlug(activity.title);
                    activity.repository.insertPublishing(publishingRecord);

                    activity.delayMs = activity.player.getCurrentPosition();
                    // The seekOffset guard sets the maximum once per playback. The bar counts
                    // milliseconds, so a 125,400 ms track gets a maximum of 125400.
                    if (activity.seekOffset == 0) {
                        activity.progressBar.setMax((int) activity.fileSize);
                        activity.seekOffset = 1;
                    }

                    // Both labels go through formatDuration, and the bar's progress uses the same
                    // millisecond scale as its maximum.
                    activity.finalTimeText.setText(activity.formatDuration(activity.fileSize));
                    activity.startTimeText.setText(activity.formatDuration(activity.delayMs));
                    activity.progressBar.setProgress((int) activity.delayMs);
                    // Schedules hideControlsTask on hideHandler to run after 100 ms.
                    activity.hideHandler.postDelayed(activity.hideControlsTask, 100);

                    // isMuted selects the layout. When it is false, the windowed layout shows the
                    // system bars and the action bar. When it is true, the immersive full-screen
                    // layout is used.
                    boolean fullscreen = activity.isMuted;

                    if (!fullscreen) {
                        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().show();
                        }
                        // The windowed layout resizes the surface through fitVideoToAspect, while
                        // the full-screen branch stretches it to match its parent instead.
                        activity.fitVideoToAspect();
                    } else {
                        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                        // IMMERSIVE_STICKY with HIDE_NAVIGATION and FULLSCREEN hides both system
                        // bars. A swipe shows them briefly, and they hide again without these
                        // flags being cleared.
                        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

                        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().hide();
                        }
                        android.view.ViewGroup.LayoutParams params = activity.surfaceView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        activity.surfaceView.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    /**
     * Saves the width under the DownloadState.keyOf key and the height under the FileItem.keyOf
     * key with apply(), which writes asynchronously, then refits the surface.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        activity.prefsEditor.putInt(DownloadState.keyOf(""), videoSize.width);
        activity.prefsEditor.putInt(FileItem.keyOf(""), videoSize.height);
        activity.prefsEditor.apply();

        activity.fitVideoToAspect();
    }

    /**
     * The dialog text comes from player.getPlayerError() rather than the error argument. When that
     * returns null no dialog appears, and any exception is only printed.
     */
    @Override
    public void onPlayerError(PlaybackException error) {

        try {
            ExoPlaybackException exception = activity.player.getPlayerError();

            if (exception != null) {
                activity.showMessageDialog2(exception.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
