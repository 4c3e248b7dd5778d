/*
 * Reacts to the offline video player's events for NewRioActivity_Local. When playback ends it
 * saves the resume position and tears down the player, timers and stream. It then re-initialises
 * the player and writes a publishing record, a stats summary and a session record through the
 * activity's dataSource, using values read from prefs. Finally it clears the activity's
 * per-playback fields and returns to MainActivity. When the player becomes ready it records the
 * duration, sets up the seek bar and time labels, and applies a fullscreen or windowed layout,
 * while errors open a cancel dialog and video size changes are stored in prefs before a resize.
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
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.KeyModel;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.components.MeetingUiText;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Video player event listener
 */
class PlaybackStateListener2 implements Player.Listener
{
    /**
     * Activity whose fields, views, prefs and dataSource the callbacks read and write directly.
     */
    final NewRioActivity_Local activity;

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only STATE_ENDED and STATE_READY are handled, and other states do nothing. The outer
        // catch only logs, so an exception partway through the end sequence leaves its remaining
        // steps undone.
        try {
            if (playbackState == Player.STATE_ENDED) {
                // Saved first, before the player is stopped and released below.
                activity.saveResumePosition();
                activity.playbackRate.setText("");
                activity.pendingPath = null;
                activity.player.stop();
                activity.player.release();
                activity.player.seekTo(0);
                // Putting currentIndex back to 0 lets the next STATE_READY set the seek bar
                // maximum again.
                NewRioActivity_Local.currentIndex = 0;
                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.bottomOverlay.setVisibility(View.VISIBLE);

                NewRioActivity_Local.controlsLayout.setVisibility(View.GONE);
                NewRioActivity_Local.bottomLayout.setVisibility(View.GONE);

                PlaybackState.setStream((CBFSStorageStream) null); // clear the current stream
                NewRioActivity_Local.resetSurface(activity, activity.videoSurface);

                // Cancel all timers
                if (activity.hideTimer != null) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }
                if (activity.hideTimer2 != null) {
                    activity.hideTimer2.cancel();
                    activity.hideTimer2.purge();
                    activity.hideTimer2 = null;
                }
                if (activity.heartbeatTimer != null) {
                    activity.heartbeatTimer.cancel();
                    activity.heartbeatTimer.purge();
                    activity.heartbeatTimer = null;
                }
                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }
                // Both flags are set before initPlayer runs, so it sees them as true.
                activity.firstLoad = true;
                activity.canResume = true;
                activity.initPlayer();

                // categoryBase comes from prefs and is null if never stored. It feeds loadEntries
                // and is copied into the publishing and session records.
                activity.categoryBase = activity.prefs.getString(KeyModel.lookup(""), null);
                final long bookmark = activity.prefs.getLong(MeetingUiText.lookup(""), 0);

                activity.categories = activity
                        .dataSource
                        .loadEntries(activity.userId, activity.categoryBase, bookmark, activity.contentId, activity.categoryId);

                // Each pass overwrites averageRating, so it ends holding the last entry's rating.
                // With no entries it keeps its previous value.
                for (int i = 0; i < activity.categories.length; i++) {
                    activity.averageRating = (activity.categories[i].getRating());
                }
                final Date timeStamp = new Date();
                // The pattern comes from a KeyModel lookup. The resulting createdAt string is
                // stamped on all three records written below.
                final SimpleDateFormat  timeFormat   = new SimpleDateFormat(KeyModel.lookup(""), Locale.ENGLISH);
                final String            createdAt    = timeFormat.format(timeStamp);
                // A plain sum, for example averageRating 4.0 plus maxDuration 120 gives 124.0,
                // stored as the session total.
                final double            progressPct  = activity.averageRating + activity.maxDuration;

                // prepare session record
                final PublishingRecord session = new PublishingRecord();
                session.setUserId(activity.userId);
                session.setTotal(progressPct);
                session.setDeviceId(activity.deviceId);
                session.setCategoryId(activity.categoryId);
                session.setUpdatedAt(activity.startTime);
                session.setPlayedAt(bookmark);
                session.setCourseId(activity.courseId2);
                session.setGroupId(activity.categoryId);

                session.setCategoryBase(activity.categoryBase);
                session.setAttemptCount(activity.attemptCount);
                session.setVolume(activity.volume);
                session.setDate(createdAt);
                session.setContentId(activity.contentId);

                // prepare stats summary
                final long lastStop = activity.prefs.getLong(MeetingUiText.lookup(""), 0);
                // Adds maxDuration to the dataSource's computed total, for example a computed 300
                // plus maxDuration 120 gives 420.
                final double nextTotal = activity.dataSource.computeTotal(bookmark, activity.categoryId, activity.userId, lastStop) + activity.maxDuration;

                final StatsSummary stats = new StatsSummary();
                stats.setBookmark(bookmark);
                stats.setUserId(activity.userId);
                stats.setCategoryId(activity.categoryId);
                stats.setLastStop(lastStop);
                stats.setTotal(nextTotal);
                stats.setDate(createdAt);

                /* ---------- 3. Commit to database ---------- */
                activity.dataSource.saveRecords(session, stats);

                // r goes to queryHistory as a long and is narrowed to int f for the session count.
                // Values above Integer.MAX_VALUE wrap when narrowed.
                long r = activity.prefs.getLong(KeyModel.lookup(""), 0);
                int f = (int) r;

                activity.historyEntries = activity
                        .dataSource
                        .queryHistory(activity.courseId2, r, activity.categoryId, bookmark, activity.contentId, activity.categoryBase);

                // As with the ratings, sessionTotal ends as the last history entry's duration, or
                // stays unchanged when nothing is returned.
                for (int i = 0; i < activity.historyEntries.length; i++) {
                    activity.sessionTotal = (activity.historyEntries[i].getDuration());
                }

                // Example: sessionTotal 600 plus offsetSeconds 45 gives a stored duration of 645.
                double x = activity.sessionTotal + activity.offsetSeconds;

                SessionRecord entry = new SessionRecord();
                entry.setDuration(x);
                entry.setDate(createdAt);
                entry.setDeviceId(activity.deviceId);
                entry.setCategoryId(activity.categoryId);
                entry.setCount(f);
                entry.setBookmark(bookmark);
                entry.setGroupId(activity.categoryId);
                entry.setUserId(activity.userId);
                entry.setStartTime(activity.startTime);
                entry.setCourseId(activity.courseId2);
                entry.setCategoryBase(activity.categoryBase);
                entry.setContentId(activity.contentId);

                // Written after saveRecords. The MeetingUiText pref is removed only after both
                // writes, and commit() stores the removal synchronously.
                activity.dataSource.updateReading(entry);
                activity.prefsEditor.remove(MeetingUiText.lookup("")).commit();

                // Clears the activity's per-playback state before the screen is closed below.
                activity.offsetSeconds = 0;
                activity.maxDuration = 0;
                activity.durationSeconds = 0;
                activity.userId = 0;
                activity.startTime = 0;
                activity.currentEntry = null;
                activity.courseId2 = 0;
                activity.playedSeconds = 0;
                activity.lastPosition = 0;
                activity.totalWatched = 0;
                activity.durationSec = 0;
                activity.lastChunk = 0;
                activity.searchQuery = null;
                activity.cachedTime = 0;
                activity.creationDate = new Date();
                activity.lastPlayed2 = 0;
                activity.lastTick = 0;
                activity.accountId = 0;
                activity.lastPosition2 = 0;
                activity.pendingUrl = null;
                activity.accountName = null;
                activity.dirty = false;
                activity.expiryTime = 0;
                activity.elapsed2 = 0;
                activity.aspectRatio = 0;
                activity.subtitle = null;
                activity.baseDuration = 0;
                activity.durationMs = 0;
                activity.playedSeconds = 0;
                activity.lastSyncTime = 0;
                activity.lastPosition3 = 0;
                activity.lastPosition = 0;
                activity.creationDate = new Date();
                activity.lastPlayed = 0;
                activity.lastPlayed2 = 0;
                activity.lastTick = 0;
                activity.accountId = 0;
                activity.lastPosition2 = 0;
                activity.pendingUrl = null;
                activity.accountName = null;
                activity.dirty = false;
                activity.expiryTime = 0;
                activity.elapsed2 = 0;
                activity.aspectRatio = 0;
                activity.subtitle = null;
                activity.baseDuration = 0;
                activity.durationMs = 0;
                activity.playedSeconds = 0;
                activity.userId = 0;
                activity.startTime = 0;
                activity.currentEntry = null;
                activity.lastPosition = 0;
                activity.creationDate = new Date();
                activity.lastPlayed = 0;
                activity.displayTitle = "";

                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task and
                // closes activities above it, and finish() then ends this screen.
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
            // READY can arrive several times per load, for example after buffering or a seek, so
            // this branch repeats each time. Only the seek bar maximum is guarded.
            if(playbackState == Player.STATE_READY) {
                try {
                    // The pref value becomes the publishing record's playedAt.
                    activity.lastPosition2 = activity.prefs.getLong(KeyModel.lookup(""), 0);
                    activity.lastTouchTime = activity.player.getDuration();
                    // getDuration is in milliseconds, so 125400 ms becomes mediaId 125 because
                    // toSeconds truncates.
                    activity.mediaId = TimeUnit.MILLISECONDS.toSeconds(activity.lastTouchTime);
                    PublishingRecord re = new PublishingRecord();
                    re.setUpdatedAt(activity.startTime);
                    re.setCreatedAt(activity.mediaId);
                    re.setPlayedAt(activity.lastPosition2);
                    re.setCategoryBase(activity.categoryBase);

                    // A publishing record is saved on every READY transition.
                    activity.dataSource.savePublishing(re);

                    activity.elapsed = activity.player.getCurrentPosition();
                    // currentIndex acts as a once-per-load flag: 0 means the seek bar maximum
                    // still needs setting, and the ENDED branch resets it to 0.
                    if(NewRioActivity_Local.currentIndex == 0) {
                        // The int cast limits the usable range to Integer.MAX_VALUE milliseconds,
                        // about 24.8 days.
                        activity.seekBar.setMax((int) activity.lastTouchTime);
                        NewRioActivity_Local.currentIndex = 1;
                    }
                    activity.durationText.setText(NewRioActivity_Local.formatDuration(activity, activity.lastTouchTime));
                    activity.timeText.setText(NewRioActivity_Local.formatElapsed(activity, activity.elapsed));
                    activity.seekBar.setProgress((int) activity.elapsed);
                    activity.delayHandler.postDelayed(activity.hideRunnable, 100);

                    // isMuted chooses the layout. True gives immersive sticky fullscreen with a
                    // hidden action bar and a match-parent surface. False restores the system UI
                    // and action bar and lets resizeVideo size the surface.
                    if (activity.isMuted) {
                        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().hide();
                        }
                        ViewGroup.LayoutParams videoParams = activity.videoSurface.getLayoutParams();
                        videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        activity.videoSurface.setLayoutParams(videoParams);
                    } else {
                        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().show();
                        }
                        activity.resizeVideo();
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
    public void onPlayerError(PlaybackException error) {
        try {
            // The error is read back from the player instead of the callback argument, and no
            // dialog is shown if the player returns null.
            ExoPlaybackException exception = activity.player.getPlayerError();
            if (exception != null) {
                activity.showCancelDialog(exception.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * Track changes are ignored.
         */
        @Override
        public void onTracksChanged(Tracks tracks) {
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Width and height are stored with apply(), which writes asynchronously, before
            // resizeVideo runs. This callback has no try/catch, so its exceptions reach the
            // caller.
            activity.prefsEditor.putInt(MeetingUiText.lookup(""), videoSize.width);
            activity.prefsEditor.putInt(KeyModel.lookup(""), videoSize.height);
           activity.prefsEditor.apply();
            activity.resizeVideo();
        }
    PlaybackStateListener2(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
