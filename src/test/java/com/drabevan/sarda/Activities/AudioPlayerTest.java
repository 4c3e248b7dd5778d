package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ShadowCrashlytics;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.CBFSDataSource;
import com.drabevan.sarda.media.PlaybackState;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

/**
 * The audio player as the content list opens it: the list leaves a number under the prefs key "" (its keys are
 * hidden), so the player's first read of its language under that key fails and onCreate ends in its own catch. The
 * vault-to-ExoPlayer path and the play/pause button are checked on that screen through its own classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashlytics.class)
public class AudioPlayerTest {

    private static NewRioActivity_Audio openFromContentList() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putInt("", 1).commit();
        return Robolectric.buildActivity(NewRioActivity_Audio.class).setup().get();
    }

    // One second of 8 kHz mono 16-bit silence, as a WAV file stored in a vault (the stand-in's ZIP form).
    private static CBFSStorageStream storedAudio() throws Exception {
        int samples = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        File file = File.createTempFile("vault", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (Object[] entry : new Object[][]{{".password", "secret".getBytes(StandardCharsets.UTF_8)}, {"lesson.wav", wav.array()}}) {
                zip.putNextEntry(new ZipEntry((String) entry[0]));
                zip.write((byte[]) entry[1]);
                zip.closeEntry();
            }
        }
        Cbvault vault = new Cbvault();
        vault.setVaultFile(file.getPath());
        vault.openVault(0);
        vault.setVaultPassword("secret");
        return vault.openFile("lesson.wav", 0, true, false, "secret");
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    // Video items open the same screen as NewRioActivity; both stop at the same place.
    @Test
    public void openedFromContentListEndsBeforeTheChecksAndThePlayer() {
        NewRioActivity_Audio audio = openFromContentList();
        NewRioActivity video = Robolectric.buildActivity(NewRioActivity.class).setup().get();
        for (NewRioActivity_Audio screen : new NewRioActivity_Audio[]{audio, video}) {
            assertNull(screen.player);
            assertNull(screen.findViewById(R.id.player_view));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    // The screen's data source reads the vault file: ExoPlayer is prepared with it and learns its length.
    @Test
    public void vaultFilePlaysThroughTheScreensDataSource() throws Exception {
        NewRioActivity_Audio screen = openFromContentList();
        CBFSStorageStream stream = storedAudio();
        PlaybackState.setStream(stream);
        screen.dataSource = new CBFSDataSource(PlaybackState.getStorage(), PlaybackState.getUri());
        screen.dataSource.open(new DataSpec(PlaybackState.getUri()));
        screen.initPlayer();
        screen.player.setMediaSource(new ProgressiveMediaSource.Factory(new AudioDataSourceFactory(screen),
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(screen.dataSource.getUri())));
        screen.player.prepare();
        await(() -> screen.player.getDuration() != C.TIME_UNSET);
        assertEquals(1000, screen.player.getDuration());
        assertEquals(PlaybackState.getUri(), screen.player.getCurrentMediaItem().localConfiguration.uri);

        // the play/pause button: play starts the screen's timers, pause stops them
        screen.playPauseButton = new ImageView(screen);
        screen.autoPlay = true;
        screen.canResume = false;
        new AudioPlayToggleListener(screen).onClick(screen.playPauseButton);
        assertTrue(screen.player.getPlayWhenReady());
        assertNotNull(screen.autoHideTimer);
        assertNotNull(screen.progressTimer);
        // seek bar and speed sheet act on the playing player
        SeekBar bar = new SeekBar(screen);
        bar.setMax(1000);
        bar.setProgress(500);
        new AudioTouchListener(screen).onTouch(bar, null);
        assertEquals(500, screen.player.getCurrentPosition());
        new AskQueryCancelListener(screen).onClick(null);
        assertEquals(1.5f, screen.player.getPlaybackParameters().speed, 0f);
        new AudioPlayToggleListener(screen).onClick(screen.playPauseButton);
        assertFalse(screen.player.getPlayWhenReady());
        assertTrue(screen.autoPlay);
        assertNull(screen.autoHideTimer);
        assertNull(screen.progressTimer);
        // a paused player keeps its speed
        new AudioDismissClickListener(screen).onClick(null);
        assertEquals(1.5f, screen.player.getPlaybackParameters().speed, 0f);
        // play again goes on from where pause stopped
        new AudioPlayToggleListener(screen).onClick(screen.playPauseButton);
        assertEquals(500, screen.player.getCurrentPosition());
        new AudioPlayToggleListener(screen).onClick(screen.playPauseButton);
        screen.player.release();
    }

    // The video screen plays the vault file on its layout's zoomable surface; its own play toggle, speed sheet and
    // fullscreen helpers act on that player.
    @Test
    public void videoScreenPlaysOnItsZoomableSurfaceThroughItsOwnHelpers() throws Exception {
        NewRioActivity screen = Robolectric.buildActivity(NewRioActivity.class).setup().get();
        screen.setContentView(R.layout.activity_exo_play);
        screen.surfaceView = screen.findViewById(R.id.player_view);
        assertTrue(screen.surfaceView instanceof ZoomableSurfaceView);
        PlaybackState.setStream(storedAudio());
        screen.dataSource = new CBFSDataSource(PlaybackState.getStorage(), PlaybackState.getUri());
        screen.initPlayer();
        screen.player.setMediaSource(new ProgressiveMediaSource.Factory(new AudioDataSourceFactory(screen),
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(screen.dataSource.getUri())));
        screen.player.prepare();
        await(() -> screen.player.getDuration() != C.TIME_UNSET);

        screen.playPauseButton = new ImageView(screen);
        screen.autoPlay = true;
        screen.canResume = false;
        new PlayToggleClickListener(screen).onClick(screen.playPauseButton);
        assertTrue(screen.player.getPlayWhenReady());
        assertNotNull(screen.updateTimer);
        screen.showSpeedSheet();
        screen.bottomSheet.findViewById(R.id.btn200x).performClick();
        assertEquals(2.0f, screen.player.getPlaybackParameters().speed, 0f);
        assertFalse(screen.bottomSheet.isShowing());

        screen.fullscreenIcon = new ImageView(screen);
        new FullscreenToggleListener(screen).onClick(screen.fullscreenIcon);
        assertTrue(screen.isMuted);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, screen.surfaceView.getLayoutParams().height);

        new PlayToggleClickListener(screen).onClick(screen.playPauseButton);
        assertFalse(screen.player.getPlayWhenReady());
        assertNull(screen.updateTimer);
        screen.player.release();
    }

    // A touch shows the video's controls for ten seconds from the last touch.
    @Test
    public void videoControlsHideTenSecondsAfterTheLastTouch() {
        NewRioActivity screen = Robolectric.buildActivity(NewRioActivity.class).setup().get();
        NewRioActivity.controlsLayout = new LinearLayout(screen);
        NewRioActivity.bottomBar = new RelativeLayout(screen);
        NewRioActivity.topBar = new RelativeLayout(screen);
        screen.onTouchEvent(null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        screen.onTouchEvent(null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, NewRioActivity.controlsLayout.getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, NewRioActivity.controlsLayout.getVisibility());
    }

    // The resume row belongs to the item and the user: saving again replaces it, and what another user or another
    // item saves leaves it alone. (The screen reads it back in resetState, behind the allowed-devices check.)
    @Test
    public void resumeReadsTheLastPositionSavedForThatItemAndUser() {
        NewRioActivity_Audio screen = openFromContentList();
        screen.prefs.edit().remove("").commit(); // the list's number under "" would stop the save's reads there
        screen.repository = new DatabaseHelper(screen);
        screen.player = new ExoPlayer.Builder(screen).build();
        screen.lastSeekPos = 600;
        screen.courseId = 4;
        screen.cacheTime = 9;
        for (long[] save : new long[][]{{21, 31, 5000}, {21, 31, 9000}, {22, 31, 2000}, {21, 32, 3000}}) {
            screen.accountId = save[0]; // user, item, position
            screen.courseId2 = save[1];
            screen.player.seekTo(save[2]);
            screen.saveResumeState();
        }
        assertEquals(9000, screen.repository.getCurrentPosition(21, 4, 9, 0, 31));
        assertEquals(2000, screen.repository.getCurrentPosition(22, 4, 9, 0, 31));
        assertEquals(3000, screen.repository.getCurrentPosition(21, 4, 9, 0, 32));
        screen.player.release();
    }

    // A range past the end of the vault file is refused with the data source's own error.
    @Test(expected = IOException.class)
    public void dataSourceRefusesARangePastTheFile() throws Exception {
        CBFSStorageStream stream = storedAudio();
        new CBFSDataSource(stream, PlaybackState.getUri()).open(new DataSpec.Builder()
                .setUri("cbfs://vault/lesson").setPosition(stream.getLength() - 10).setLength(20).build());
    }
}
