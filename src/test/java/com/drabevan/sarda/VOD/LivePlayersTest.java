/*
 * Exercises the recorded and live video players under Robolectric, with Crashlytics calls shadowed
 * away. It covers playback of a playlist against a local NanoHTTPD server, the error dialogs for
 * an unreachable stream and the speed sheet. It also covers a content-password round trip, the
 * licence and permission checks, resume positions and per-item view counting in the screen's
 * database. Many tests fill in the screen's fields themselves before calling one of its methods.
 * await polls the main looper until a condition holds.
 */
package com.drabevan.sarda.VOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ShadowCrashlytics;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.google.android.exoplayer2.ExoPlayer;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// The content list hands these screens their stream through the preferences (under its hidden keys, which all
// read as ""): the S3 player gets the path of the playlist it rewrote, the Ant Media player its stream key.
// Under those keys each screen's onCreate stops at its first read of another type, so the tests go on from there
// through the screens' own tasks and methods.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashlytics.class)
public class LivePlayersTest {

    /**
     * Up to 400 rounds, each advancing the main looper by 100 ms of fake time and sleeping 10 ms
     * of real time, so posted callbacks and background threads both get to run; a final idle
     * drains what is left. It never asserts, so each caller checks the outcome itself.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static <T extends android.app.Activity> T openFromContentList(Class<T> screen, String saved) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the activity is built and its
        // onCreate reads it.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", saved).commit();
        Intent start = new Intent(app, screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    private static String closedPortUrl() throws Exception {
        // Binding port 0 gets a free port from the system; closing the socket at once leaves a
        // port that nothing listens on, so connecting to it fails quickly.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/live/stream.m3u8";
        }
    }

    @Test
    public void s3PlayerPlaysThePlaylistTheContentListSaved() throws Exception {
        List<String> asked = new ArrayList<>();
        // Answers every request with an empty MPEG-TS body and records each path asked for, which
        // is how the test sees the player fetch the segment.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                asked.add(session.getUri());
                return newFixedLengthResponse(Response.Status.OK, "video/mp2t", "");
            }
        };
        // The server runs on daemon threads with NanoHTTPD's standard read timeout; the finally
        // block stops it whether or not the test passes.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        try {
            File playlist = File.createTempFile("lesson", ".m3u8");
            try (FileWriter out = new FileWriter(playlist)) {
                // A minimal ended HLS playlist with one two-second segment that points at the
                // local server; the screen is handed the file's path, not a URL.
                out.write("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nhttp://127.0.0.1:"
                        + server.getListeningPort() + "/seg0.ts\n#EXT-X-ENDLIST\n");
            }
            LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, playlist.getPath());

            // The screen's loading task is started directly on the thread pool; the test then
            // waits for the segment request, which shows the player resolved the playlist and
            // began loading.
            new LoadDataTask(screen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            await(() -> asked.contains("/seg0.ts"));

            assertTrue(asked.contains("/seg0.ts"));
            assertEquals(Uri.parse(playlist.getPath()), screen.player.getCurrentMediaItem().localConfiguration.uri);
            screen.releasePlayer();
        } finally {
            server.stop();
        }
    }

    @Test
    public void s3PlayerShowsItsMessageForAStreamThatCannotBeReachedAndClosesFromIt() throws Exception {
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        // startPlayback is given a URL nobody listens on, so the player fails and the screen's
        // message dialog appears once that error is handled.
        screen.startPlayback(closedPortUrl());
        await(() -> screen.messageDialog != null);

        // The dialog shows the player's own error message word for word, and its OK button
        // finishes the screen.
        assertEquals(screen.player.getPlayerError().getMessage(),
                ((TextView) screen.messageDialog.findViewById(R.id.text_msg)).getText().toString());
        screen.messageDialog.findViewById(R.id.resend_ok_btn).performClick();
        assertTrue(screen.isFinishing());
        screen.releasePlayer();
    }

    @Test
    public void speedSheetSetsThePlayersSpeed() throws Exception {
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        screen.startPlayback(closedPortUrl());
        // The 1.5x button sets the player's playback speed and dismisses the sheet.
        screen.showSpeedSelectSheet();
        screen.speedSelectSheet.findViewById(R.id.btn150x).performClick();

        assertEquals(1.5f, screen.player.getPlaybackParameters().speed, 0f);
        assertTrue(!screen.speedSelectSheet.isShowing());
        screen.onBackPressed(); // stops the watch timers the new speed restarted
    }

    @Test
    public void theContentPasswordDecryptsToExactlyTheTextItWasMadeFrom() throws Exception {
        AesCrypto crypto = new AesCrypto();
        String key = "0123456789abcdef";
        // The same key and flag are used both ways, so this checks only that decrypt inverts
        // encrypt for this text.
        assertEquals("lesson-7", crypto.decrypt(crypto.encrypt("lesson-7", key, false), key, false));
    }

    @Test
    public void aLicenceForOtherDevicesIsRefused() {
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        // what onCreate reads from the preferences before it checks the licence
        screen.repository = new DatabaseHelper(screen);
        screen.userName = "asha";
        screen.courseId = 7;
        screen.instituteId = 3;
        // The licence row matches the user, course and institute set above, so the check finds it;
        // its allowed-devices value names another kind of device.
        MediaRecord licence = new MediaRecord();
        licence.setProductId(7);
        licence.setSerialKey("asha");
        licence.setDeviceId(3);
        ReflectionHelpers.setField(licence, "allowedDevices", "smart-tv");
        screen.repository.insertMediaRecord(licence);

        screen.initPlayback();

        // Refusal shows a toast and stops before the screen records the allowed devices or opens
        // either dialog.
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(screen.allowedDevices);
        assertNull(screen.resumeDialog);
        assertNull(screen.validationDialog);
    }

    @Test
    public void resumeIsOfferedOnlyWithAStoredPosition() {
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        // A stored position of 0 hides the resume button and leaves only a fresh start; 42000 ms
        // shows it.
        screen.showResumeDialog("2 views left", 0L);
        assertEquals(View.GONE, screen.resumeDialog.findViewById(R.id.resume_).getVisibility());
        screen.showResumeDialog("2 views left", 42000L);
        assertEquals(View.VISIBLE, screen.resumeDialog.findViewById(R.id.resume_).getVisibility());
    }

    // The player writes its resume row under the course and device it reads it with, and saving again replaces
    // it. (initPlayback reads it behind the allowed-devices check, with the same call.)
    @Test
    public void resumesFromTheLastPositionItSaved() {
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        screen.repository = new DatabaseHelper(screen);
        // A player with no media; seekTo still sets the position that saveResumeState stores.
        screen.player = new ExoPlayer.Builder(screen).build();
        screen.durationSeconds = 600;
        screen.courseId = 4;
        screen.chapterId = 5;
        screen.activeDeviceId = 3;
        screen.contentId = 31;
        screen.subjectId = 6;
        screen.userName = null; // what onCreate reads from the preferences under the hidden key
        for (long position : new long[]{42000, 50000}) {
            screen.player.seekTo(position);
            screen.saveResumeState();
        }
        // Content, institute, course, subject and device are passed in that order; getting 50000
        // back means the second save took the first one's place.
        assertEquals(50000, screen.repository.getResumePosition(screen.contentId, screen.instituteId, screen.courseId,
                screen.subjectId, screen.activeDeviceId));
        screen.player.release();
    }

    /**
     * Builds a screen with its database, a player at 5 s and a detached seek bar, with course 4,
     * subject 6, device 3 and user 8, so the tracking tasks can be run straight away.
     */
    private static LiveVideoPlayerActivity playingScreen() {
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        screen.repository = new DatabaseHelper(screen);
        screen.player = new ExoPlayer.Builder(screen).build();
        screen.player.seekTo(5000);
        screen.seekBar = new SeekBar(screen);
        screen.courseId = 4;
        screen.subjectId = 6;
        screen.activeDeviceId = 3;
        screen.userId = 8;
        return screen;
    }

    // Each view the player records carries its item, so the views counted for one item leave out the others of the
    // same course.
    @Test
    public void viewsOfOtherItemsDoNotCountAgainstThisOne() {
        LiveVideoPlayerActivity screen = playingScreen();
        // Two ticks for item 31 and one for item 32, all of the same course.
        for (long item : new long[]{31, 31, 32}) {
            screen.contentId = item;
            new ProgressTrackingRunnable(screen).run();
        }
        // With the other arguments fixed at 4, 4, 3 and 6, only the item id changes: 31 counts its
        // two ticks and 32 its one.
        assertEquals(2, screen.repository.getViewCount(4, 31, 4, 3, 6));
        assertEquals(1, screen.repository.getViewCount(4, 32, 4, 3, 6));
        screen.player.release();
    }

    // Both of the player's ticks (on resume and on restart) find the item's view row again and count on it.
    @Test
    public void ticksForOneItemCountOnItsOneViewRow() {
        LiveVideoPlayerActivity screen = playingScreen();
        screen.contentId = 31;
        // Three ticks alternating between the two task types must land on one row; a new row per
        // tick would give three rows.
        new ProgressTrackingRunnable(screen).run();
        new PlaybackProgressTask(screen).run();
        new ProgressTrackingRunnable(screen).run();
        PublishingRecord[] rows = screen.repository.getPlaybackRecords(31, 8, 4, 6);
        assertEquals(1, rows.length);
        // The single row's value reaches 3, one for each tick.
        assertEquals(3, rows[0].getReviewedAt());
        screen.player.release();
    }

    @Test
    public void startingWithoutTheContentsPermissionIsRefusedAndCancelDeletesThePlaylist() throws Exception {
        File playlist = File.createTempFile("lesson", ".m3u8");
        LiveVideoPlayerActivity screen = openFromContentList(LiveVideoPlayerActivity.class, "");
        screen.repository = new DatabaseHelper(screen);
        screen.videoFilePath = playlist.getPath();
        screen.accessType = 2; // a licence that needs a permission row per content
        screen.showResumeDialog("2 views left", 0L);

        // With no permission row stored for the content, Start shows the validation dialog with
        // the permission message instead of playing.
        screen.resumeDialog.findViewById(R.id.start_).performClick();

        assertTrue(screen.validationDialog.isShowing());
        assertEquals(screen.localizedResources.getString(R.string.AntVP_Activity_Permission),
                screen.validationError.getText().toString());
        // Cancel deletes the playlist file the screen was handed and finishes the screen.
        screen.validationDialog.findViewById(R.id.cancel_btn).performClick();
        assertTrue(!playlist.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void antMediaPlayerShowsItsMessageForAStreamThatCannotBeReached() throws Exception {
        AntMediaLiveVideoPlayerActivity screen = openFromContentList(AntMediaLiveVideoPlayerActivity.class, "en");
        // the views onCreate binds after the preference reads it stops at
        screen.playPauseButton = screen.findViewById(R.id.play_pause_btn);
        // playerContainer is static, so setting it here also holds for any later instance in this
        // JVM.
        AntMediaLiveVideoPlayerActivity.playerContainer = screen.findViewById(R.id.kl);

        screen.preparePlayer(closedPortUrl());
        // The Ant Media player reports errors in a standard AlertDialog, whose message view is
        // android.R.id.message; its negative button closes the screen, and the looper is idled so
        // the finish is processed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.player.getPlayerError().getMessage(),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        screen.releasePlayer();
    }
}
