/*
 * Reacts to ExoPlayer events for NewRioActivity_Audio_Local, reading and writing many of that
 * activity's fields directly. A size change stores the video dimensions in preferences and refits
 * the surface, and an error shows a cancel dialog. When playback becomes ready, it stores a
 * publishing row, sets the seek bar and time labels, starts progress updates and applies the
 * fullscreen or windowed layout. When playback ends, it tears down the player and timers, writes
 * publishing, stats and session records to the database, resets the activity's counters and
 * returns to MainActivity.
 */
package com.drabevan.sarda.OfflinePlayer;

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
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.ModelStrings;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Every callback works through the held activity reference, using its player, views, preferences,
 * preference editor and database.
 */
class PlaybackStateListener implements Player.Listener {

    final NewRioActivity_Audio_Local activity;

    PlaybackStateListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width and height go under two separate preference keys, and apply() writes them
        // asynchronously. fitSurfaceToVideo is called after both values are staged.
        activity.prefsEditor.putInt(ModelStrings.getAltKey(""), videoSize.width);
        activity.prefsEditor.putInt(RawDataStrings.getKey(""), videoSize.height);
        activity.prefsEditor.apply();
        activity.fitSurfaceToVideo();
    }

    @Override
    public void onTracksChanged(Tracks trackGroups) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            // The error passed in is not used. The message comes from the player's own current
            // error, and if that is null no dialog is shown.
            ExoPlaybackException exception = activity.player.getPlayerError();

            if (exception != null)
                activity.showCancelDialog(exception.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only STATE_ENDED and STATE_READY are handled. Other states, such as buffering or idle, pass
     * through with no effect.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Playback finished: release the player, store usage/history records and return to the main screen
        if (playbackState == Player.STATE_ENDED) {
            try {
                // This runs while the player still exists, before it is stopped and released
                // below.
                activity.saveResumePosition();
                activity.titleText.setText("");
                activity.emptyMessage = null;

                activity.player.stop();
                activity.player.release();
                activity.player.seekTo(0);
                // Static state shared by the class: a value of 0 makes the next STATE_READY set
                // the seek bar maximum again.
                NewRioActivity_Audio_Local.playerState = 0;

                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                // These layouts are static fields of the activity class. The ad container is shown
                // and the playback controls are hidden for whichever instance currently owns them.
                NewRioActivity_Audio_Local.adContainer.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);

                PlaybackState.setInputStream((CBFSStorageStream) null);
                NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);

                // Each of the five timers is cancelled, purged of its cancelled tasks and set to
                // null, so later null checks treat it as stopped.
                if (activity.playbackTimer != null) {
                    activity.playbackTimer.cancel();
                    activity.playbackTimer.purge();
                    activity.playbackTimer = null;
                }

                if (activity.seekTimer != null) {
                    activity.seekTimer.cancel();
                    activity.seekTimer.purge();
                    activity.seekTimer = null;
                }

                if (activity.hideTimer != null) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }

                if (activity.autoSaveTimer != null) {
                    activity.autoSaveTimer.cancel();
                    activity.autoSaveTimer.purge();
                    activity.autoSaveTimer = null;
                }

                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }

                activity.isActive = true;
                activity.isFinished = true;
                activity.initPlayer();

                // Title and start time come from preferences, and the start time defaults to 0
                // when absent. Together with the course, duration and chapter, they choose the
                // items that findId returns.
                activity.fullTitle = activity.prefs.getString(RawDataStrings.getKey(""), null);
                long startTime = activity.prefs.getLong(ModelStrings.getAltKey(""), 0);
                activity.menuItems = activity.database.findId(activity.courseId, activity.fullTitle, startTime, activity.durationMs, activity.chapterId);

                // Each pass overwrites the value, so totalDuration ends as the weight of the last
                // item. An empty array leaves the previous value in place.
                for (int i = 0; i < activity.menuItems.length; i++)
                    activity.totalDuration = activity.menuItems[i].getWeight();

                Date date1 = new Date();
                // The date pattern comes from RawDataStrings.getKey(""). The same formatted string
                // stamps all three records built below.
                SimpleDateFormat format1 = new SimpleDateFormat(RawDataStrings.getKey(""), Locale.ENGLISH);
                String dateString1 = format1.format(date1);
                // Example: a last weight of 120.0 plus an extraAmount of 5 gives a score of 125.0.
                double totalDuration = activity.totalDuration + activity.extraAmount;
                PublishingRecord publishing = new PublishingRecord();
                publishing.setEditedAt(activity.courseId);
                publishing.setScore(totalDuration);
                publishing.setSection(activity.label2);
                publishing.setArchivedAt(activity.chapterId);
                publishing.setUpdatedAt(activity.bufferPosition);
                publishing.setStartedAt(startTime);
                publishing.setBitrate(activity.bitrateValue);
                publishing.setLockedAt(activity.chapterId);
                publishing.setSlug(activity.fullTitle);
                publishing.setPages(activity.pageCount);
                publishing.setSpeed(activity.playbackSpeed);
                publishing.setHeadline(dateString1);
                publishing.setIndexedAt(activity.durationMs);

                // This reads the same preference key as startTime, so startedAt equals startTime
                // unless the stored value changes between the two reads.
                long startedAt = activity.prefs.getLong(ModelStrings.getAltKey(""), 0);
                // cost is the database column value for this start, chapter and course plus
                // extraAmount. Example: 40.0 + 5 = 45.0.
                double cost = activity.database.getColumnValue(startTime, activity.chapterId, activity.courseId, startedAt) + activity.extraAmount;
                StatsSummary course = new StatsSummary();
                course.setSum(startTime);
                course.setTotalBytes(activity.courseId);
                course.setElapsedMillis(activity.chapterId);
                course.setPeak(startedAt);
                course.setRatio(cost);
                course.setNote(dateString1);

                // Both records are saved in one call, before the history lookup that follows.
                activity.database.saveRecords(publishing, course);
                long c = activity.prefs.getLong(RawDataStrings.getKey(""), 0);
                activity.historyEntries = activity.database.findHistory(activity.bitrateValue, c, activity.chapterId, startTime, activity.durationMs, activity.fullTitle);

                // As with totalDuration, only the last history entry's watched value is kept. With
                // no entries, totalWatched keeps its old value.
                for (int i = 0; i < activity.historyEntries.length; i++)
                    activity.totalWatched = activity.historyEntries[i].getWatched();

                // Example: a totalWatched of 300.0 plus a pendingProgress of 30 gives a session
                // duration of 330.0.
                double watchedHistoryDuration = activity.totalWatched + activity.pendingProgress;

                SessionRecord watchingVideo = new SessionRecord();
                watchingVideo.setDuration(watchedHistoryDuration);
                watchingVideo.setDate(dateString1);
                watchingVideo.setLabel(activity.label2);
                watchingVideo.setChapterId(activity.chapterId);
                // The cast keeps only the low 32 bits of c, so values above Integer.MAX_VALUE wrap
                // around.
                watchingVideo.setCount((int) c);
                watchingVideo.setStartMillis(startTime);
                watchingVideo.setChapterRef(activity.chapterId);
                watchingVideo.setCourseId(activity.courseId);
                watchingVideo.setBufferPosition(activity.bufferPosition);
                watchingVideo.setBitrate(activity.bitrateValue);
                watchingVideo.setTitle(activity.fullTitle);
                watchingVideo.setDurationMs(activity.durationMs);

                activity.database.updateReading(watchingVideo);

                // commit() writes synchronously, so the key is removed before finish() is reached
                // below.
                activity.prefsEditor.remove(ModelStrings.getAltKey(""));
                activity.prefsEditor.commit();
                // These resets come only after all three records are built and stored, because
                // those records read these same fields.
                activity.pendingProgress = 0;
                activity.extraAmount = 0;
                activity.count = 0;
                activity.courseId = 0;
                activity.bufferPosition = 0;
                activity.savedPath = null;
                activity.bitrateValue = 0;
                activity.pendingCost = 0;
                activity.bufferedSeconds = 0;
                activity.bytesSent = 0;
                activity.playbackRate = 0;
                activity.position = 0;
                activity.cachedPath = null;
                activity.lastSeek = 0;
                activity.createdDate = new Date();
                activity.bookmarkTime = 0;
                activity.lastPosition2 = 0;
                activity.lastPlayTime = 0;
                activity.lastSyncTime = 0;
                activity.contentTag = null;
                activity.recordTitle = null;
                activity.hasError = false;
                activity.elapsedMillis = 0;
                activity.bufferedPosition = 0;
                activity.offset = 0;
                activity.selectedKey = null;
                activity.maxSeconds = 0;
                activity.bufferStart = 0;
                activity.pendingCost = 0;
                activity.lastPosition = 0;
                activity.remaining = 0;
                activity.bufferedSeconds = 0;
                activity.createdDate = new Date();
                activity.idleTime = 0;
                activity.bookmarkTime = 0;
                activity.lastPosition2 = 0;
                activity.lastPlayTime = 0;
                activity.lastSyncTime = 0;
                activity.contentTag = null;
                activity.recordTitle = null;
                activity.hasError = false;
                activity.elapsedMillis = 0;
                activity.bufferedPosition = 0;
                activity.offset = 0;
                activity.selectedKey = null;
                activity.maxSeconds = 0;
                activity.bufferStart = 0;
                activity.pendingCost = 0;
                activity.courseId = 0;
                activity.bufferPosition = 0;
                activity.savedPath = null;
                activity.bufferedSeconds = 0;
                activity.createdDate = new Date();
                activity.idleTime = 0;
                activity.currentTitle = "";

                // CLEAR_TOP brings an existing MainActivity to the front and removes the
                // activities above it. This activity is also finished explicitly.
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();

            } catch (Exception e) {
                // Any exception skips every remaining step of this branch, including the records,
                // the resets and the return to MainActivity, and is only printed.
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (playbackState == Player.STATE_READY) {
            try {
                // Each READY event stores a publishing record, including READY events reached
                // again after buffering. The record holds the buffer position, the duration in
                // seconds, the lastSyncTime read here and the title.
                activity.lastSyncTime = activity.prefs.getLong(RawDataStrings.getKey(""), 0);
                activity.endMillis = activity.player.getDuration();
                // toSeconds truncates, so 90,500 ms becomes 90 seconds.
                activity.durationSeconds = TimeUnit.MILLISECONDS.toSeconds(activity.endMillis);
                PublishingRecord publishing = new PublishingRecord();
                publishing.setUpdatedAt(activity.bufferPosition);
                publishing.setCreatedAt(activity.durationSeconds);
                publishing.setStartedAt(activity.lastSyncTime);
                publishing.setSlug(activity.fullTitle);
                activity.database.insertPublishing(publishing);

                activity.seekOffset = activity.player.getCurrentPosition();

                // Only the first READY after playerState is reset to 0 sets the seek bar maximum.
                // The int cast fits durations up to about 24.8 days.
                if (NewRioActivity_Audio_Local.playerState == 0) {
                    activity.seekBar.setMax((int) activity.endMillis);
                    NewRioActivity_Audio_Local.playerState = 1;
                }

                activity.finalTimeView.setText(activity.formatDuration(activity.endMillis));
                activity.startTimeView.setText(activity.formatMillis(activity.seekOffset));
                activity.seekBar.setProgress((int) activity.seekOffset);
                // Schedules progressTask 100 ms later on delayHandler, and every READY event posts
                // it again.
                activity.delayHandler.postDelayed(activity.progressTask, 100);

                // isRunning chooses the layout. True gives immersive fullscreen, hides the action
                // bar and makes the surface fill its parent. False restores the system UI and
                // action bar and refits the surface to the video.
                if (activity.isRunning) {
                    activity.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

                    if (activity.getSupportActionBar() != null)
                        activity.getSupportActionBar().hide();

                    ViewGroup.LayoutParams params = activity.surfaceView.getLayoutParams();
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and
                    // height.
                    params.width = -1;
                    params.height = -1;

                    activity.surfaceView.setLayoutParams(params);

                } else {
                    activity.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                    activity.getWindow().getDecorView().setSystemUiVisibility(0);

                    if (activity.getSupportActionBar() != null)
                        activity.getSupportActionBar().show();

                    activity.fitSurfaceToVideo();
                }

            } catch (Exception e) {
                // An exception stops the remaining layout steps and is only printed.
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
