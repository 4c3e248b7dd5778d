/*
 * Each run reads and writes state on the activity held by the given UiTimerTask. It checks only
 * one limit: rate when that is positive, otherwise watchAllowance when that is positive. Reaching
 * the limit stops the player and cancels the timers. It then writes a PublishingRecord with a
 * StatsSummary and then a SessionRecord to the activity's database, removes one preference, zeroes
 * the session fields and finishes the activity. The elapsed counter is advanced only after the
 * check, so each comparison sees the value from before the current run.
 */
package com.drabevan.sarda.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.media.PlaybackState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Ticks the playback clock and, once the end or stop time is reached, saves the session and closes the player.
class PlaybackEndChecker implements Runnable  {
    /**
     * Every access goes through this task's activity field, so the state used is whatever the
     * activity holds when run executes.
     */
    final UiTimerTask uiTimerTask;

    PlaybackEndChecker(UiTimerTask uiTimerTask) {
        this.uiTimerTask = uiTimerTask;
    }

    @Override
    public void run() {
        // Logs elapsed before the limit check and before this run's increment.
        Log.e(PrefKeys.key(""),"" + uiTimerTask.activity.elapsed);
        // The two tests together mean rate > 0, and a positive rate takes priority: with rate 30
        // and watchAllowance 10 only rate is checked, and watchAllowance counts only when rate is
        // zero or negative.
        if(uiTimerTask.activity.rate != 0 && uiTimerTask.activity.rate > 0) {
                    // With a step of 1 and rate 3, elapsed is 0, 1 and 2 on the first three runs,
                    // and the fourth run (elapsed 3) ends playback.
                    if (uiTimerTask.activity.elapsed >= uiTimerTask.activity.rate) {
                        uiTimerTask.activity.startTimeText.setText("");
                        uiTimerTask.activity.forwardButton = null;
                        // Playback teardown comes before any record is built: the player is
                        // stopped and released, then its position is set to 0.
                        uiTimerTask.activity.player.stop();
                        uiTimerTask.activity.player.release();
                        uiTimerTask.activity.player.seekTo(0L);
                        uiTimerTask.activity.retryCount = 0;
                        uiTimerTask.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        uiTimerTask.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        // Clears the storage stream held by PlaybackState; the cast only gives the
                        // null its type.
                        PlaybackState.setStorage((CBFSStorageStream)null);
                        // Each of the five timers is cancelled, purged of its cancelled tasks and
                        // set to null. The null checks let teardown go on when a timer was never
                        // started or has already been cleared.
                        if(uiTimerTask.activity.playbackTimer != null) {
                            uiTimerTask.activity.playbackTimer.cancel();
                            uiTimerTask.activity.playbackTimer.purge();
                            uiTimerTask.activity.playbackTimer = null;
                        }

                        if(uiTimerTask.activity.secondTimer != null) {
                            uiTimerTask.activity.secondTimer.cancel();
                            uiTimerTask.activity.secondTimer.purge();
                            uiTimerTask.activity.secondTimer = null;
                        }

                        if(uiTimerTask.activity.positionTimer != null) {
                            uiTimerTask.activity.positionTimer.cancel();
                            uiTimerTask.activity.positionTimer.purge();
                            uiTimerTask.activity.positionTimer = null;
                        }

                        if(uiTimerTask.activity.syncTimer != null) {
                            uiTimerTask.activity.syncTimer.cancel();
                            uiTimerTask.activity.syncTimer.purge();
                            uiTimerTask.activity.syncTimer = null;
                        }

                        if(uiTimerTask.activity.updateTimer != null) {
                            uiTimerTask.activity.updateTimer.cancel();
                            uiTimerTask.activity.updateTimer.purge();
                            uiTimerTask.activity.updateTimer = null;
                        }

                        uiTimerTask.activity.canResume = true;
                        uiTimerTask.activity.isLoaded = true;
                        // The timestamp is formatted with Locale.ENGLISH, so any month or day
                        // names in the pattern do not change with the device locale; the same
                        // string goes into the record, the summary and the session.
                        Date n = new Date();
                        String formatted = (new SimpleDateFormat(ApiClientSettings.key(""), Locale.ENGLISH)).format(n);
                        // The stored start id defaults to 0 when the preference is absent; it keys
                        // the record lookup, the watch-time query, the session lookup and all
                        // three saved objects.
                        long startId = uiTimerTask.activity.preferences.getLong(PrefKeys.key(""), 0);
                        uiTimerTask.activity.recordItems = uiTimerTask.activity.database.findPublishingRecordsFor(uiTimerTask.activity.contentKey, uiTimerTask.activity.languageValue, startId, uiTimerTask.activity.accountId, uiTimerTask.activity.categoryId);

                        int imageId;
                        // Only the last record's delta survives the loop; e.g. deltas 5 then 12
                        // leave 12. An empty result leaves recordedDelta at whatever value it held
                        // before.
                        for(imageId = 0; imageId < uiTimerTask.activity.recordItems.length; ++imageId) {
                            uiTimerTask.activity.recordedDelta = uiTimerTask.activity.recordItems[imageId].getDelta();
                        }

                        // The record's score is the last stored delta plus this session's elapsed;
                        // e.g. 12 + 30 gives 42.
                        double n2 = uiTimerTask.activity.recordedDelta + uiTimerTask.activity.elapsed;
                        PublishingRecord pub = new PublishingRecord();
                        pub.setEditedAt(uiTimerTask.activity.contentKey);
                        pub.setScore(n2);
                        pub.setLimit(uiTimerTask.activity.lastSeenTime);
                        pub.setSlug(uiTimerTask.activity.categoryId);
                        pub.setUpdatedAt(uiTimerTask.activity.lastCheckTime);
                        pub.setExpiresAt(startId);
                        pub.setStartedAt(uiTimerTask.activity.accessMode);
                        pub.setKeywords(uiTimerTask.activity.categoryId);
                        pub.setSlug(uiTimerTask.activity.languageValue);
                        pub.setPages(uiTimerTask.activity.maxViews);
                        pub.setFlag(uiTimerTask.activity.playbackSpeed);
                        pub.setHeadline(formatted);
                        pub.setIndexedAt(uiTimerTask.activity.accountId);
                        // The summary's ratio is the database's total watch time for this start
                        // id, category, content and account plus elapsed; e.g. 200 + 30 gives 230.
                        double remaining = uiTimerTask.activity.database.getTotalWatchTime(startId, uiTimerTask.activity.categoryId, uiTimerTask.activity.contentKey, uiTimerTask.activity.accountId) + uiTimerTask.activity.elapsed;
                        StatsSummary stats = new StatsSummary();
                        stats.setSum(startId);
                        stats.setSourceName(uiTimerTask.activity.contentKey);
                        stats.setElapsedMillis(uiTimerTask.activity.categoryId);
                        stats.setAccountId(uiTimerTask.activity.accountId);
                        stats.setRatio(remaining);
                        stats.setNote(formatted);

                        // The record and its summary are passed to the database together in one
                        // call, before the session record is looked up.
                        uiTimerTask.activity.database.saveRecordAndSummary(pub, stats);
                        // Defaults to 0 when absent. It is narrowed to int for setAttempts, so a
                        // stored value outside the int range would wrap, while the lookup below
                        // receives the full long.
                        long maxAttempts = uiTimerTask.activity.preferences.getLong(ApiClientSettings.key(""), 0);
                        int maxRetries = (int)maxAttempts;
                        uiTimerTask.activity.sessionRecords1 = uiTimerTask.activity.database.findSessionRecordsFull(uiTimerTask.activity.accessMode, maxAttempts, uiTimerTask.activity.categoryId, startId, uiTimerTask.activity.accountId, uiTimerTask.activity.languageValue);

                        int idx;
                        // As with the deltas, only the last session record's total seconds is
                        // kept, and an empty array leaves parentId unchanged.
                        for(idx = 0; idx < uiTimerTask.activity.sessionRecords1.length; ++idx) {
                            uiTimerTask.activity.parentId = uiTimerTask.activity.sessionRecords1[idx].getTotalSeconds();
                        }

                        // The session duration is the last stored total plus pendingSeconds; e.g.
                        // 120 + 15 gives 135.
                        double bytesDownloaded = uiTimerTask.activity.parentId + uiTimerTask.activity.pendingSeconds;
                        SessionRecord session = new SessionRecord();
                        session.setDuration(bytesDownloaded);
                        session.setDate(formatted);
                        session.setCategory(uiTimerTask.activity.lastSeenTime);
                        session.setContentId(uiTimerTask.activity.categoryId);
                        session.setAttempts(maxRetries);
                        session.setSavedStart(startId);
                        session.setCategoryId(uiTimerTask.activity.categoryId);
                        session.setUserId(uiTimerTask.activity.contentKey);
                        session.setExpiry(uiTimerTask.activity.lastCheckTime);
                        session.setStartTime(uiTimerTask.activity.accessMode);
                        session.setLabel(uiTimerTask.activity.languageValue);
                        session.setAccount(uiTimerTask.activity.accountId);

                        uiTimerTask.activity.database.insertSessionRecord(session);
                        // The preference removal is committed before the fields are reset and the
                        // activity finishes.
                        uiTimerTask.activity.prefsEditor.remove(PrefKeys.key(""));
                        uiTimerTask.activity.prefsEditor.commit();
                        // Zeroing rate and watchAllowance means neither limit reads as positive
                        // afterwards, so later runs skip both branches.
                        uiTimerTask.activity.pendingSeconds = 0.0D;
                        uiTimerTask.activity.elapsed = 0.0D;
                        uiTimerTask.activity.rate = 0.0D;
                        uiTimerTask.activity.contentKey = 0L;
                        uiTimerTask.activity.lastCheckTime = 0L;
                        uiTimerTask.activity.remoteText = null;
                        uiTimerTask.activity.accessMode = 0L;
                        uiTimerTask.activity.watchAllowance = 0.0D;
                        uiTimerTask.activity.rate = 0.0D;
                        uiTimerTask.activity.statusMessage = "";
                        // The tick at the end of run still executes after finish, so elapsed
                        // leaves this run at one step past zero.
                        uiTimerTask.activity.finish();
                    }
                } else if(uiTimerTask.activity.watchAllowance != 0 && uiTimerTask.activity.watchAllowance > 0) {
                    Log.e(ApiClientSettings.key(""),"" + uiTimerTask.activity.watchAllowance);
                    // Follows the same steps as the rate branch, except that the date pattern,
                    // start id, attempt count and removed preference take their keys from the
                    // other of PrefKeys and ApiClientSettings.
                    if (uiTimerTask.activity.elapsed >= uiTimerTask.activity.watchAllowance) {
                        uiTimerTask.activity.startTimeText.setText("");
                        uiTimerTask.activity.forwardButton = null;
                        uiTimerTask.activity.player.stop();
                        uiTimerTask.activity.player.release();
                        // Teardown matches the rate branch: stop, release, then position 0, before
                        // any record is built.
                        uiTimerTask.activity.player.seekTo(0L);
                        uiTimerTask.activity.retryCount = 0;
                        uiTimerTask.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        uiTimerTask.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        PlaybackState.setStorage((CBFSStorageStream)null);
                        if(uiTimerTask.activity.playbackTimer != null) {
                            uiTimerTask.activity.playbackTimer.cancel();
                            uiTimerTask.activity.playbackTimer.purge();
                            uiTimerTask.activity.playbackTimer = null;
                        }

                        if(uiTimerTask.activity.secondTimer != null) {
                            uiTimerTask.activity.secondTimer.cancel();
                            uiTimerTask.activity.secondTimer.purge();
                            uiTimerTask.activity.secondTimer = null;
                        }

                        if(uiTimerTask.activity.positionTimer != null) {
                            uiTimerTask.activity.positionTimer.cancel();
                            uiTimerTask.activity.positionTimer.purge();
                            uiTimerTask.activity.positionTimer = null;
                        }

                        if(uiTimerTask.activity.syncTimer != null) {
                            uiTimerTask.activity.syncTimer.cancel();
                            uiTimerTask.activity.syncTimer.purge();
                            uiTimerTask.activity.syncTimer = null;
                        }

                        if(uiTimerTask.activity.updateTimer != null) {
                            uiTimerTask.activity.updateTimer.cancel();
                            uiTimerTask.activity.updateTimer.purge();
                            uiTimerTask.activity.updateTimer = null;
                        }

                        uiTimerTask.activity.canResume = true;
                        uiTimerTask.activity.isLoaded = true;
                        Date n = new Date();
                        String formatted = (new SimpleDateFormat(PrefKeys.key(""), Locale.ENGLISH)).format(n);
                        // Defaults to 0 when absent and keys the lookups and saved objects exactly
                        // as in the rate branch.
                        long startId = uiTimerTask.activity.preferences.getLong(ApiClientSettings.key(""), 0);
                        uiTimerTask.activity.recordItems = uiTimerTask.activity.database.findPublishingRecordsFor(uiTimerTask.activity.contentKey, uiTimerTask.activity.languageValue, startId, uiTimerTask.activity.accountId, uiTimerTask.activity.categoryId);

                        int imageId;
                        // Keeps only the last delta; an empty result leaves recordedDelta
                        // unchanged.
                        for(imageId = 0; imageId < uiTimerTask.activity.recordItems.length; ++imageId) {
                            uiTimerTask.activity.recordedDelta = uiTimerTask.activity.recordItems[imageId].getDelta();
                        }

                        double n2 = uiTimerTask.activity.recordedDelta + uiTimerTask.activity.elapsed;
                        PublishingRecord pub = new PublishingRecord();
                        pub.setEditedAt(uiTimerTask.activity.contentKey);
                        pub.setScore(n2);
                        pub.setLimit(uiTimerTask.activity.lastSeenTime);
                        pub.setSlug(uiTimerTask.activity.categoryId);
                        pub.setUpdatedAt(uiTimerTask.activity.lastCheckTime);
                        pub.setExpiresAt(startId);
                        pub.setStartedAt(uiTimerTask.activity.accessMode);
                        pub.setKeywords(uiTimerTask.activity.categoryId);
                        pub.setSlug(uiTimerTask.activity.languageValue);
                        pub.setPages(uiTimerTask.activity.maxViews);
                        pub.setFlag(uiTimerTask.activity.playbackSpeed);
                        pub.setHeadline(formatted);
                        pub.setIndexedAt(uiTimerTask.activity.accountId);
                        // Stored watch time plus elapsed becomes the summary's ratio, as in the
                        // rate branch.
                        double remaining = uiTimerTask.activity.database.getTotalWatchTime(startId, uiTimerTask.activity.categoryId, uiTimerTask.activity.contentKey, uiTimerTask.activity.accountId) + uiTimerTask.activity.elapsed;
                        StatsSummary stats = new StatsSummary();
                        stats.setSum(startId);
                        stats.setSourceName(uiTimerTask.activity.contentKey);
                        stats.setElapsedMillis(uiTimerTask.activity.categoryId);
                        stats.setAccountId(uiTimerTask.activity.accountId);
                        stats.setRatio(remaining);
                        stats.setNote(formatted);

                        uiTimerTask.activity.database.saveRecordAndSummary(pub, stats);
                        // Narrowed to int for setAttempts, while the lookup below receives the
                        // full long.
                        long maxAttempts = uiTimerTask.activity.preferences.getLong(PrefKeys.key(""), 0);
                        int maxRetries = (int)maxAttempts;
                        uiTimerTask.activity.sessionRecords1 = uiTimerTask.activity.database.findSessionRecordsFull(uiTimerTask.activity.accessMode, maxAttempts, uiTimerTask.activity.categoryId, startId, uiTimerTask.activity.accountId, uiTimerTask.activity.languageValue);

                        int idx;
                        // Keeps only the last total seconds; an empty result leaves parentId
                        // unchanged.
                        for(idx = 0; idx < uiTimerTask.activity.sessionRecords1.length; ++idx) {
                            uiTimerTask.activity.parentId = uiTimerTask.activity.sessionRecords1[idx].getTotalSeconds();
                        }

                        double bytesDownloaded = uiTimerTask.activity.parentId + uiTimerTask.activity.pendingSeconds;
                        SessionRecord session = new SessionRecord();
                        session.setDuration(bytesDownloaded);
                        session.setDate(formatted);
                        session.setCategory(uiTimerTask.activity.lastSeenTime);
                        session.setContentId(uiTimerTask.activity.categoryId);
                        session.setAttempts(maxRetries);
                        session.setSavedStart(startId);
                        session.setStartTime(uiTimerTask.activity.accessMode);
                        session.setCategoryId(uiTimerTask.activity.categoryId);
                        session.setUserId(uiTimerTask.activity.contentKey);
                        session.setExpiry(uiTimerTask.activity.lastCheckTime);
                        session.setLabel(uiTimerTask.activity.languageValue);
                        session.setAccount(uiTimerTask.activity.accountId);
                        uiTimerTask.activity.database.insertSessionRecord(session);
                        uiTimerTask.activity.prefsEditor.remove(ApiClientSettings.key(""));
                        uiTimerTask.activity.prefsEditor.commit();
                        // Resetting both limits to 0 keeps later runs out of both branches.
                        uiTimerTask.activity.pendingSeconds = 0.0D;
                        uiTimerTask.activity.elapsed = 0.0D;
                        uiTimerTask.activity.rate = 0.0D;
                        uiTimerTask.activity.contentKey = 0L;
                        uiTimerTask.activity.lastCheckTime = 0L;
                        uiTimerTask.activity.remoteText = null;
                        uiTimerTask.activity.accessMode = 0L;
                        uiTimerTask.activity.watchAllowance = 0.0D;
                        uiTimerTask.activity.rate = 0.0D;
                        uiTimerTask.activity.statusMessage = "";
                        uiTimerTask.activity.finish();
                    }
                }

                // The step is playbackSpeed when maxViews is 2 and 1 otherwise; e.g. speed 1.5
                // gives elapsed 0, 1.5, 3.0, so with rate 3 the third run ends playback rather
                // than the fourth.
                if(uiTimerTask.activity.maxViews == 2) {
                    uiTimerTask.activity.elapsed += uiTimerTask.activity.playbackSpeed;
                } else {
                    ++uiTimerTask.activity.elapsed;
                }

    }
}
