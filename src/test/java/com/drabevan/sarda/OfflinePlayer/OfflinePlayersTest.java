package com.drabevan.sarda.OfflinePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import cbfsstorage.Cbvault;

import com.drabevan.sarda.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.drabevan.sarda.media.CBFSDataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline players as the content list leaves a downloaded item: its vault file (made through the CBFS stand-in)
 * and its path, title and flag under the prefs keys, which are hidden ("") here. Under hidden strings the emulator
 * guard refuses before the vault, and the vault's AES key ("") could not open it anyway, so the playing tests hand
 * each player the media as read through the vault and go on through the player's own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayersTest {
    private Application app;

    @Before
    public void storeDownloadedItem() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        File vault = storeVault(wav(1, 2));
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "Lesson 1")
                .putString("", vault.toString()).putInt("", 1).commit();
    }

    private File storeVault(byte[] media) throws Exception {
        File vault = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "7.rio");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(vault))) {
            for (String[] entry : new String[][]{{".root", "root"}, {".password", "pw"}}) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new ZipEntry("media"));
            zip.write(media);
        }
        return vault;
    }

    // A minute of 8 kHz mono silence: 16-bit PCM (format 1, 2 bytes), or 8-bit mu-law (7, 1), which no decoder here
    // plays, so that the player keeps time by the looper's clock instead of ending at once on Robolectric's audio track.
    private static byte[] wav(int format, int bytes) {
        int samples = 8000 * 60;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * bytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) format)
                .putShort((short) 1).putInt(8000).putInt(8000 * bytes).putShort((short) bytes).putShort((short) (8 * bytes))
                .put("data".getBytes()).putInt(samples * bytes);
        return b.array();
    }

    // The item's media as the player's vault step hands it on: a CBFS data source over the vault file's stream.
    private CBFSDataSource mediaFromVault() throws Exception {
        Cbvault vault = new Cbvault();
        vault.setVaultFile(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "7.rio").toString());
        vault.openVault(2);
        vault.setVaultPassword("pw");
        return new CBFSDataSource(vault.openFile("media", 2, true, false, "pw"), android.net.Uri.parse("media"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private double watchedSeconds() {
        try (Cursor c = new com.drabevan.sarda.database.DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT \"watchedSeconds\" FROM sessions", null)) {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        }
    }

    private long savedPosition() {
        try (Cursor c = new com.drabevan.sarda.database.DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT \"position\" FROM resume", null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bothPlayersRefuseOnTheEmulatorGuardBehindFlagSecure() {
        for (Class<? extends Activity> screen : java.util.List.of(NewRioActivity_Local.class, NewRioActivity_Audio_Local.class)) {
            Activity player = Robolectric.buildActivity(screen).setup().get();
            assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(player.getString(R.string.DisplayHTMLContent_Emulators),
                    ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
            assertNull(screen == NewRioActivity_Local.class ? ((NewRioActivity_Local) player).player
                    : ((NewRioActivity_Audio_Local) player).player);
        }
    }

    @Test
    public void videoPlaysFromItsButtonsStoresWatchTimeAndResumePosition() throws Exception {
        NewRioActivity_Local player = Robolectric.buildActivity(NewRioActivity_Local.class).setup().get();
        // under hidden keys every pref shares the key "": it holds the stored content id that permission mode 1 checks
        player.prefs.edit().putLong("", 7).commit();
        player.cacheHelper = mediaFromVault();
        player.initPlayer();
        await(() -> player.player.getPlaybackState() == Player.STATE_READY);
        assertEquals("00:01:00", ((TextView) player.findViewById(R.id.final_time_textView)).getText().toString());
        player.player.seekTo(30000);

        player.lastSyncTime = 1;
        player.contentId = 7;
        player.findViewById(R.id.play_pause_btn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.yes_btn);
        Dialog startOrResume = ShadowDialog.getLatestDialog();
        assertFalse(startOrResume.findViewById(R.id.resume_).isShown());
        // (no idling from here: Robolectric's audio track would end the media at once)
        startOrResume.findViewById(R.id.start_).performClick();
        assertTrue(player.player.getPlayWhenReady());

        player.offsetSeconds = 42; // what the per-second counter (TimerTextUpdater) has counted while playing
        player.findViewById(R.id.play_pause_btn).performClick();
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(42, watchedSeconds(), 0);
        assertEquals(30000, savedPosition());
        assertEquals(30000, player.playback.savedPosition());
    }

    @Test
    public void audioResumesFromTheSavedPosition() throws Exception {
        NewRioActivity_Audio_Local player = Robolectric.buildActivity(NewRioActivity_Audio_Local.class).setup().get();
        player.prefs.edit().putLong("", 7).commit();
        player.dataSource = mediaFromVault();
        player.initPlayer();
        await(() -> player.player.getPlaybackState() == Player.STATE_READY);
        player.player.seekTo(1500);
        player.saveProgress();

        player.lastPosition = 1;
        player.durationMs = 7;
        player.findViewById(R.id.play_pause_btn).performClick();
        Dialog startOrResume = ShadowDialog.getLatestDialog();
        assertTrue(startOrResume.findViewById(R.id.resume_).getVisibility() == android.view.View.VISIBLE);
        // the click itself starts playing from the saved position (the short media then ends at once here)
        startOrResume.findViewById(R.id.resume_).performClick();
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(1500, player.player.getCurrentPosition());
    }

    @Test
    public void offlineATagIsKeptInTheDatabase() throws Exception {
        NewRioActivity_Local player = Robolectric.buildActivity(NewRioActivity_Local.class).setup().get();
        player.cacheHelper = mediaFromVault();
        player.initPlayer();
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the tag reads numbers and texts under the same hidden key, so nothing may be stored under it
        player.prefs.edit().clear().commit();
        player.findViewById(R.id.content_tag).performClick();
        Dialog tag = ShadowDialog.getLatestDialog();
        ((TextView) tag.findViewById(R.id.content_edit_tag)).setText("formula");
        click(tag, R.id.ratingconfirm);
        try (Cursor c = player.dataSource.getReadableDatabase().rawQuery("SELECT \"pathPrefix\" FROM downloads", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("formula", c.getString(0));
        }
        assertFalse(tag.isShowing());
    }

    @Test
    public void receiversToastTheMessageAndARingingCallPausesTheVideo() throws Exception {
        org.robolectric.android.controller.ActivityController<NewRioActivity_Local> shown =
                Robolectric.buildActivity(NewRioActivity_Local.class).setup();
        NewRioActivity_Local video = shown.get();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("").putExtra("", "new lesson"));
        ShadowLooper.idleMainLooper();
        assertEquals("new lesson", ShadowToast.getTextOfLatestToast());

        video.cacheHelper = mediaFromVault();
        video.initPlayer();
        await(() -> video.player.getPlaybackState() == Player.STATE_READY);
        shown.pause().resume();
        video.startPlayback();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "100");
        assertFalse(video.player.getPlayWhenReady());
        assertTrue(video.confirmDialog.isShowing());

        shown.pause();
        Robolectric.buildActivity(NewRioActivity_Audio_Local.class).setup();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("").putExtra("", "audio note"));
        ShadowLooper.idleMainLooper();
        assertEquals("audio note", ShadowToast.getTextOfLatestToast());
    }

    // The licence row the content list stored (view ratio 2 or 0.05 of the minute-long media: 2 min or 3 s) is read
    // as the item starts playing; the player's own per-second tasks then stop it at the limit.
    @Test
    public void theLicencesWatchTimeStopsTheVideoAtItsLimit() throws Exception {
        storeVault(wav(7, 1));
        for (String ratio : new String[]{"2", "0.05"}) {
            storeLicence(ratio.equals("2") ? 3 : 4, ratio);
            NewRioActivity_Local player = Robolectric.buildActivity(NewRioActivity_Local.class).setup().get();
            player.prefs.edit().putLong("", 7).commit();
            // the keys open() would read for the licence row (the emulator guard stops it first here)
            player.playback.accountId = ratio.equals("2") ? 3 : 4;
            player.playback.deviceKey = "K-1";
            player.playback.userId = 5;
            player.cacheHelper = mediaFromVault();
            player.initPlayer();
            await(() -> player.player.getPlaybackState() == Player.STATE_READY);
            player.startPlayback();
            ExoPlayer playing = player.player;
            runTimers();
            TextView shown = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
            String over = player.getString(R.string.NewRioActivity_watch_time_is_over_please_check);
            assertEquals(ratio.equals("2"), playing.getPlaybackState() == Player.STATE_READY && playing.getPlayWhenReady());
            assertEquals(ratio.equals("2"), !over.equals(shown.getText().toString()));
            player.stopPlayback();
        }
        // it played the 3 s and stopped at the check that followed (once a second), not at the media's minute
        assertTrue(savedPosition() >= 3000 && savedPosition() < 5000);
    }

    @Test
    public void theLicencesWatchTimeStopsTheAudioAtItsLimit() throws Exception {
        storeVault(wav(7, 1));
        storeLicence(4, "0.05");
        NewRioActivity_Audio_Local player = Robolectric.buildActivity(NewRioActivity_Audio_Local.class).setup().get();
        player.prefs.edit().putLong("", 7).commit();
        player.playback.accountId = 4;
        player.playback.deviceKey = "K-1";
        player.playback.userId = 5;
        player.dataSource = mediaFromVault();
        player.initPlayer();
        await(() -> player.player.getPlaybackState() == Player.STATE_READY);
        player.play();
        ExoPlayer playing = player.player;
        runTimers();
        TextView shown = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(player.getString(R.string.NewRioActivity_watch_time_is_over_please_check), shown.getText().toString());
        assertFalse(playing.getPlayWhenReady() && playing.getPlaybackState() == Player.STATE_READY);
    }

    private void storeLicence(long productId, String viewRatio) {
        ContentValues licence = new ContentValues();
        licence.put("productId", productId);
        licence.put("serialKey", "K-1");
        licence.put("deviceId", 5);
        licence.put("viewRatio", viewRatio);
        new com.drabevan.sarda.database.DatabaseHelper(app).getWritableDatabase().insert("licences", null, licence);
    }

    // The per-second tasks run on real timers for 5.5 s: the looper's clock, which the player keeps, follows them.
    private static void runTimers() throws InterruptedException {
        long start = System.currentTimeMillis(), last = start;
        while (last - start < 5500) {
            Thread.sleep(100);
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }
}
