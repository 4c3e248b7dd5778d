/*
 * ExoPlayer listener for NewRioActivity that turns player events into screen updates and stored
 * watch data. When playback ends, it tears down the player, timers and views and reads saved ids
 * from SharedPreferences. It then loads the matching records and sessions, writes a publishing
 * record with stats and an updated session record, clears the tracking fields and closes the
 * screen. When the player becomes ready, it stores the media duration, sets up the seek bar and
 * time labels, starts the periodic UI update and applies the fullscreen or windowed layout. Size
 * changes are saved to preferences, and player errors are shown in a dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.drabevan.sarda.Models.EncodedStrings;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfStrings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class VideoPlayerListener implements Player.Listener {

    final NewRioActivity activity;

    @Override
    public void onPlaybackStateChanged(int i) {
        if (i == Player.STATE_ENDED) {
            // Playback finished: store the watch records, reset the state and close the screen.
            try {
                activity.hideControls();
                activity.titleText.setText("");
                activity.currentPath = null;
                activity.player.stop();
                activity.player.release();
                activity.player.seekTo(0L);
                // activeCount is static; putting it back to 0 lets the next READY event set the
                // seek bar maximum again.
                NewRioActivity.activeCount = 0;
                activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                NewRioActivity.bottomPanel.setVisibility(View.GONE);
                NewRioActivity.containerLayout.setVisibility(View.GONE);
                // The cast picks the CBFSStorageStream overload of setInputStream for the null
                // argument.
                com.drabevan.sarda.media.PlaybackState.setInputStream((CBFSStorageStream) null);
                NewRioActivity newRioActivity = activity;
                NewRioActivity.resetSurface(newRioActivity, newRioActivity.surfaceView);
                // Each timer is cancelled, purged and nulled, because a cancelled Timer cannot be
                // scheduled again and null marks it as stopped for the null checks used here.
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }
                if (activity.backgroundTimer != null) {
                    activity.backgroundTimer.cancel();
                    activity.backgroundTimer.purge();
                    activity.backgroundTimer = null;
                }
                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;
                }
                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }
                if (activity.hideTimer != null) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }
                activity.enabled = true;
                activity.autoStart = true;
                activity.initPlayer();
                NewRioActivity newRioActivity2 = activity;
                // When a key is absent, folderName falls back to null and the long read next falls
                // back to 0, and those defaults are what the repository queries below receive.
                newRioActivity2.folderName = newRioActivity2.prefs.getString(EncodedStrings.decryptString(""), null);
                long j = activity.prefs.getLong(PdfStrings.decryptString(""), 0L);
                NewRioActivity newRioActivity3 = activity;
                newRioActivity3.records = newRioActivity3.repository.findId(activity.clientId, activity.folderName, j, activity.categoryId, activity.accountId);
                // Each pass overwrites totalDuration, so after the loop it holds the last record's
                // value, e.g. records of 30.0 and 45.0 leave 45.0; an empty array keeps the
                // previous value.
                for (int i2 = 0; i2 < activity.records.length; i2++) {
                    NewRioActivity newRioActivity4 = activity;
                    newRioActivity4.totalDuration = newRioActivity4.records[i2].getDurationValue();
                }
                // The score is that value plus pendingDelta, e.g. 45.0 + 2.5 = 47.5.
                double d = activity.totalDuration + activity.pendingDelta;
                Date date = new Date();
                // Locale.ENGLISH keeps the timestamp independent of the device language; the same
                // string goes into the publishing record, the stats summary and the session
                // record.
                String format = new SimpleDateFormat(EncodedStrings.decryptString(""), Locale.ENGLISH).format(date);
                PublishingRecord publishingRecord = new PublishingRecord();
                publishingRecord.setEditedAt(activity.clientId);
                publishingRecord.setScore(d);
                publishingRecord.setSection(activity.deviceDate);
                publishingRecord.setArchivedAt(activity.accountId);
                publishingRecord.setUpdatedAt(activity.duration2);
                publishingRecord.setElapsed(j);
                publishingRecord.setStartedAt(activity.courseId);
                publishingRecord.setExcerpt(activity.accountId);
                publishingRecord.setSlug(activity.folderName);
                publishingRecord.setQuality(activity.quality);
                publishingRecord.setPlaybackSpeed(activity.playbackSpeed);
                publishingRecord.setHeadline(format);
                publishingRecord.setIndexedAt(activity.categoryId);
                long j2 = activity.prefs.getLong(PdfStrings.decryptString(""), 0L);
                // The ratio also adds pendingDelta, so a computed total of 100.0 with a delta of
                // 2.5 gives 102.5; j2 is read again just before and stored as the stats peak.
                double computeTotal = activity.repository.computeTotal(j, activity.accountId, activity.clientId, j2) + activity.pendingDelta;
                StatsSummary statsSummary = new StatsSummary();
                statsSummary.setSum(j);
                statsSummary.setTotalBytes(activity.clientId);
                statsSummary.setElapsedMillis(activity.accountId);
                statsSummary.setPeak(j2);
                statsSummary.setRatio(computeTotal);
                statsSummary.setNote(format);
                // The publishing record and its stats summary are saved together in one repository
                // call.
                activity.repository.saveWithStats(publishingRecord, statsSummary);
                // j3 defaults to 0 and is narrowed to int for the session sequence, which keeps
                // only its low 32 bits.
                long j3 = activity.prefs.getLong(EncodedStrings.decryptString(""), 0L);
                NewRioActivity newRioActivity5 = activity;
                newRioActivity5.sessions = newRioActivity5.repository.loadSessions(activity.courseId, j3, activity.accountId, j, activity.categoryId, activity.folderName);
                // As with the records, each session overwrites scaleFactor, leaving the last
                // session's value.
                for (int i3 = 0; i3 < activity.sessions.length; i3++) {
                    NewRioActivity newRioActivity6 = activity;
                    newRioActivity6.scaleFactor = newRioActivity6.sessions[i3].getScaleFactor();
                }
                // The session total adds totalWatched, e.g. 12.0 + 30.0 = 42.0.
                double d2 = activity.scaleFactor + activity.totalWatched;
                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.setTotal(d2);
                sessionRecord.setDate(format);
                sessionRecord.setDevice(activity.deviceDate);
                sessionRecord.setAccountId(activity.accountId);
                sessionRecord.setSequence((int) j3);
                sessionRecord.setTimestamp(j);
                sessionRecord.setOwnerId(activity.accountId);
                sessionRecord.setClientId(activity.clientId);
                sessionRecord.setDurationSeconds(activity.duration2);
                sessionRecord.setCourseId(activity.courseId);
                sessionRecord.setFolderName(activity.folderName);
                sessionRecord.setCategoryId(activity.categoryId);
                activity.repository.updateReading(sessionRecord);
                // commit writes synchronously, so the key is already removed from storage before
                // the screen finishes below.
                activity.prefsEditor.remove(PdfStrings.decryptString(""));
                activity.prefsEditor.commit();
                // The tracking fields are zeroed or nulled so nothing from this item carries over;
                // lastAccessDate is set to the current time instead of being cleared.
                activity.totalWatched = 0.0d;
                activity.pendingDelta = 0.0d;
                activity.watchProgress = 0.0d;
                activity.clientId = 0;
                activity.duration2 = 0;
                activity.currentSource = null;
                activity.courseId = 0;
                activity.speed = 0.0d;
                activity.playbackRate = 0.0d;
                activity.nextIndex = 0;
                activity.completionRatio = 0.0d;
                activity.lastPlayedMs = 0;
                activity.lastSource = null;
                activity.currentPosition = 0;
                activity.lastAccessDate = new Date();
                activity.groupId = 0;
                activity.markerTime = 0;
                activity.lastSyncTime = 0;
                activity.episodeId = 0;
                activity.startDateText = null;
                activity.endDateText = null;
                activity.hasError = false;
                activity.maxViews = 0;
                activity.elapsedTimeMs = 0;
                activity.volume = 0.0d;
                activity.multiplier = null;
                activity.duration = 0;
                activity.bufferedMs = 0;
                activity.speed = 0.0d;
                activity.accessType = 0;
                activity.lastDurationMs = 0;
                activity.playbackRate = 0.0d;
                activity.lastAccessDate = new Date();
                activity.offsetMs = 0;
                activity.groupId = 0;
                activity.markerTime = 0;
                activity.lastSyncTime = 0;
                activity.episodeId = 0;
                activity.startDateText = null;
                activity.endDateText = null;
                activity.hasError = false;
                activity.maxViews = 0;
                activity.elapsedTimeMs = 0;
                activity.volume = 0.0d;
                activity.multiplier = null;
                activity.duration = 0;
                activity.bufferedMs = 0;
                activity.speed = 0.0d;
                activity.clientId = 0;
                activity.duration2 = 0;
                activity.currentSource = null;
                activity.playbackRate = 0.0d;
                activity.lastAccessDate = new Date();
                activity.offsetMs = 0;
                activity.lastTag = "";
                // The earlier teardown already nulled each timer, so these checks only act on a
                // timer assigned again since then.
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }
                if (activity.backgroundTimer != null) {
                    activity.backgroundTimer.cancel();
                    activity.backgroundTimer.purge();
                    activity.backgroundTimer = null;
                }
                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;
                }
                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }
                if (activity.hideTimer != null) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }
                // finish runs only after every store and reset above; an exception earlier in the
                // block skips the rest, including finish, and is only logged.
                activity.finish();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // After the ENDED branch this returns, so only STATE_READY goes on; buffering and idle
        // states do nothing here.
        if (i != Player.STATE_READY) {
            return;
        }
        try {
            NewRioActivity newRioActivity7 = activity;
            newRioActivity7.episodeId = newRioActivity7.prefs.getLong(EncodedStrings.decryptString(""), 0L);
            NewRioActivity newRioActivity8 = activity;
            newRioActivity8.lastSeekMs = newRioActivity8.player.getDuration();
            // toSeconds truncates, so 125900 ms becomes 125 for setCreatedAt, while lastSeekMs
            // keeps the milliseconds for the seek bar.
            activity.durationMs = TimeUnit.MILLISECONDS.toSeconds(activity.lastSeekMs);
            PublishingRecord publishingRecord2 = new PublishingRecord();
            publishingRecord2.setUpdatedAt(activity.duration2);
            publishingRecord2.setCreatedAt(activity.durationMs);
            publishingRecord2.setElapsed(activity.episodeId);
            publishingRecord2.setSlug(activity.folderName);
            // READY can fire several times for one item, e.g. after buffering, and each time this
            // record is saved again.
            activity.repository.savePublishing(publishingRecord2);
            NewRioActivity newRioActivity9 = activity;
            newRioActivity9.currentPositionMs = newRioActivity9.player.getCurrentPosition();
            // The guard sets the seek bar maximum, the int cast of the millisecond duration, only
            // on the first READY after activeCount was reset.
            if (NewRioActivity.activeCount == 0) {
                activity.seekBar.setMax((int) activity.lastSeekMs);
                NewRioActivity.activeCount = 1;
            }
            TextView textView = activity.finalTimeView;
            NewRioActivity newRioActivity10 = activity;
            textView.setText(NewRioActivity.formatTotalTime(newRioActivity10, newRioActivity10.lastSeekMs));
            TextView textView2 = activity.startTimeView;
            NewRioActivity newRioActivity11 = activity;
            textView2.setText(NewRioActivity.formatCurrentTime(newRioActivity11, newRioActivity11.currentPositionMs));
            activity.seekBar.setProgress((int) activity.currentPositionMs);
            // updateRunnable is posted to run 100 ms later on the activity's handler.
            activity.handler.postDelayed(activity.updateRunnable, 100L);
            boolean wasFullscreen = activity.fullscreen;
            // In windowed mode, visibility 0 clears all flags so the system bars return, the
            // action bar is shown, fitSurfaceToVideo sizes the surface, and the method returns
            // before the fullscreen code.
            if (!activity.fullscreen) {
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                }
                activity.fitSurfaceToVideo();
                return;
            }
            activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
            // 4102 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION (2), SYSTEM_UI_FLAG_FULLSCREEN (4) and
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096), hiding both bars until the user swipes them
            // back.
            activity.getWindow().getDecorView().setSystemUiVisibility(4102);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().hide();
            }
            ViewGroup.LayoutParams layoutParams = activity.surfaceView.getLayoutParams();
            // -1 is MATCH_PARENT, so in fullscreen the surface fills its parent instead of being
            // fitted to the video.
            layoutParams.width = -1;
            layoutParams.height = -1;
            activity.surfaceView.setLayoutParams(layoutParams);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        activity.prefsEditor.putInt(PdfStrings.decryptString(""), videoSize.width);
        activity.prefsEditor.putInt(EncodedStrings.decryptString(""), videoSize.height);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads that follow already see the new width and height.
        activity.prefsEditor.apply();
        activity.fitSurfaceToVideo();
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    VideoPlayerListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        try {
            // The dialog shows the message of the player's stored error rather than the
            // playbackException parameter, and nothing is shown when the player holds no error.
            ExoPlaybackException playerError = activity.player.getPlayerError();
            if (playerError != null) {
                activity.showMessageDialog(playerError.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
