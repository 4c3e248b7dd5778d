/*
 * Robolectric tests for the live-stream screen, each one reaching it the way a user does, through
 * the start button of the conference screen. One test plays a one-segment HLS playlist served by a
 * local NanoHTTPD server. One points the player at a port with no listener and checks the screen's
 * error dialogs and the request helper's leftover state. One drives the quality track selection
 * dialog against a separate player. One checks how the chat page's client answers a second request
 * for the microphone. The dialog checks read whichever alert dialog was shown last, and `await`
 * moves the looper's clock forward until a condition holds.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Rioconf.DataChannelActivity;
import com.drabevan.sarda.ShadowCrashlytics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.collect.ImmutableList;

import fi.iki.elonen.NanoHTTPD;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashlytics.class)
public class LiveTest {

    /**
     * Makes at most 400 rounds, each advancing the looper clock by 100 ms and sleeping 10 ms, so
     * the condition gets up to 40 s of looper time. It asserts nothing itself, so each caller
     * checks the outcome afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // the player's retries wait on the clock, which only moves as the main looper is idled for a time
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Runs any tasks the last round posted for the current clock time, so dialogs created
        // there are shown before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    // Rioconf's start button leads to this screen, as a user reaches it
    private static HLSVideoPlayer_OvenMediaRocket_Activity openStreamScreen() {
        // The setup() call runs the whole lifecycle, which makes the start button's listener
        // clickable.
        DataChannelActivity rioconf = Robolectric.buildActivity(DataChannelActivity.class).setup().get();
        rioconf.findViewById(R.id.start_streaming_button).performClick();
        Intent next = shadowOf(rioconf).getNextStartedActivity();
        assertEquals(HLSVideoPlayer_OvenMediaRocket_Activity.class.getName(), next.getComponent().getClassName());
        // The stream screen is started with the exact intent the button sent, so any extras it
        // carries reach onCreate.
        return Robolectric.buildActivity(HLSVideoPlayer_OvenMediaRocket_Activity.class, next).setup().get();
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null while no alert has been shown yet, which lets `await` poll for the first
        // one.
        return alert == null ? null : ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void streamScreenPlaysTheStreamFromItsAddress() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port. Every path asked is recorded, and each request
        // gets the same live playlist, which lists a single 2-second segment.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                asked.add(session.getUri());
                return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nseg0.ts\n");
            }
        };
        // The true argument makes the server run on a daemon thread, so it cannot keep the JVM
        // alive if stop is skipped.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        try {
            HLSVideoPlayer_OvenMediaRocket_Activity screen = openStreamScreen();
            String url = "http://127.0.0.1:" + server.getListeningPort() + "/live/stream.m3u8";
            screen.startPlayback(url);
            // Waits only until the player has requested the playlist path, not for playback to
            // start.
            await(() -> asked.contains("/live/stream.m3u8"));

            assertTrue(asked.contains("/live/stream.m3u8"));
            // The current media item's URI equals the address passed in, so startPlayback plays
            // that address as given.
            assertEquals(Uri.parse(url), screen.player.getCurrentMediaItem().localConfiguration.uri);
            // The player is released before the server stops, so it does not keep retrying a dead
            // socket.
            screen.releasePlayer();
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableStreamShowsTheCodesDialogs() throws Exception {
        HLSVideoPlayer_OvenMediaRocket_Activity screen = openStreamScreen();
        int port;
        // Binding port 0 and closing the socket at once yields a port that nothing listens on, so
        // the player's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        screen.startPlayback("http://127.0.0.1:" + port + "/live/stream.m3u8");
        await(() -> alertMessage() != null);
        // the player's error is shown in the screen's own message dialog
        assertEquals(screen.player.getPlayerError().getMessage(), alertMessage());

        // asking the server for the stream again fails before any request (its keys are hidden): the retry prompt
        screen.fetchStreamUrl();
        // The check uses startsWith because the prompt begins with the Server_Error_Status text
        // and may carry more after it.
        await(() -> alertMessage() != null && alertMessage().startsWith(screen.resources.getString(R.string.Server_Error_Status)));
        assertTrue(alertMessage().startsWith(screen.resources.getString(R.string.Server_Error_Status)));

        // a request that cannot reach the server leaves no earlier server's answer behind
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse("http://127.0.0.1/live/other.m3u8");
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        // This request reaches a live server, so the helper first holds a successful answer and
        // status before the server stops.
        HttpRequestHelper.getWithPrefixedHeader("http://127.0.0.1:" + server.getListeningPort() + "/stream", "");
        server.stop();
        // A request to the closed port returns null and resets getStatusCode to 0, rather than
        // reporting the earlier server's answer.
        assertNull(HttpRequestHelper.getWithPrefixedHeader("http://127.0.0.1:" + port + "/stream", ""));
        assertEquals(0, HttpRequestHelper.getStatusCode);
    }

    @Test
    public void qualityChoiceChangesTheTrackSelection() {
        HLSVideoPlayer_OvenMediaRocket_Activity screen = openStreamScreen();
        // A standalone player is used so the dialog's choice lands on parameters this test owns.
        ExoPlayer player = new ExoPlayer.Builder(screen).build();
        Format hd = new Format.Builder().setId("720p").setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(1280).setHeight(720).build();
        Format sd = new Format.Builder().setId("360p").setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(640).setHeight(360).build();
        TrackGroup qualities = new TrackGroup(hd, sd);
        // The two formats form one video group, both handled, with only the 720p track selected at
        // the start.
        Tracks tracks = new Tracks(ImmutableList.of(new Tracks.Group(qualities, false,
                new int[]{C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[]{true, false})));

        // The apply callback passes the chosen parameters straight to the player, and the dismiss
        // callback does nothing.
        TrackSelectionDialog dialog = TrackSelectionDialog.newInstance(R.string.track_selection_title, tracks,
                player.getTrackSelectionParameters(), false, false, player::setTrackSelectionParameters, d -> { });
        dialog.show(screen.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();

        TrackSelectionView view = dialog.getView().findViewById(R.id.exo_track_selection_view);
        CheckedTextView lowQuality = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // The row for the 640x360 track is found by "640" in its label, a number that does not
            // appear in the 1280x720 label.
            if (child instanceof CheckedTextView && ((CheckedTextView) child).getText().toString().contains("640")) {
                lowQuality = (CheckedTextView) child;
            }
        }
        assertNotNull(lowQuality);
        lowQuality.performClick();
        dialog.getView().findViewById(R.id.track_selection_dialog_ok_button).performClick();

        // Overrides are keyed by the TrackGroup, and index 1 is the 360p format, so the list
        // holding only 1 means just the low quality was chosen.
        TrackSelectionOverride chosen = player.getTrackSelectionParameters().overrides.get(qualities);
        assertNotNull(chosen);
        assertEquals(ImmutableList.of(1), chosen.trackIndices);
        player.release();
    }

    // The chat page asks for the microphone again after the user refused it once: the page is told no
    @Test
    public void aChatPageAskingAgainForARefusedMicrophoneIsDenied() {
        HLSVideoPlayer_OvenMediaRocket_Activity screen = openStreamScreen();
        // Setting the rationale flag stands for the user having refused the permission once
        // before.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale("", true); // its name is hidden
        boolean[] denied = {false};
        // the chat page's client as reloadChatPage gives it (onCreate stops before the page's view is found)
        new WebPermissionChromeClient(screen).onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://chat.example"); }
            @Override public String[] getResources() { return new String[]{""}; }
            @Override public void grant(String[] resources) { }
            @Override public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);
    }
}
