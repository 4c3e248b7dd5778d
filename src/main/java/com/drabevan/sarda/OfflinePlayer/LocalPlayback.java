/*
 * LocalPlayback is the state and helper object an offline player builds once per activity. open()
 * must succeed first, because it fills the ids, deviceKey, fileTag and dataSource that the other
 * methods read. prepare() then builds the player, and readLicence() turns the licence and stats
 * rows into the seconds left. addWatchTime() and savePosition() write the running totals back to
 * the database. The static helpers (message, cancel, schedule, listenCalls, formatTime) hold no
 * state, and the activity calls them directly to manage its dialogs, timers and call listener.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.StringDecoder;
import com.drabevan.sarda.adapters.HomeController;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.media.CBFSDataSource;
import com.drabevan.sarda.media.PlaybackState;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import fr.maxcom.libmedia.Licensing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.function.LongFunction;

/**
 * What the two offline players share: the guards the offline viewers run, the downloaded item's vault opened as
 * they open it (the item's path as the content list stores it, the password from the vault's root data), the
 * ExoPlayer over the decrypted media, and the watch time and resume position kept in the database.
 */
class LocalPlayback {
    final AppCompatActivity activity;
    /**
     * Added to every player that prepare builds, so player events reach the activity.
     */
    final Player.Listener listener;
    final SharedPreferences prefs;
    final SharedPreferences.Editor prefsEditor;
    final Resources resources;
    final DatabaseHelper database;
    /**
     * Set only when open() succeeds; it stays null before that or after a failed open.
     */
    DataSource dataSource;
    /**
     * fileTag names the media file inside the vault and also becomes the media URI in prepare.
     * deviceKey, with accountId and userId, selects the licence rows.
     */
    String fileTag, deviceKey;
    /**
     * The ids default to 0 when their preference is missing. sessionRowId stays 0 until
     * addWatchTime inserts the first session row. validityEnd is in epoch milliseconds and stays 0
     * when the date can't be parsed.
     */
    long contentId, userId, deviceId, courseId, accountId, sessionRowId, validityEnd;
    /**
     * watchedSeconds is this object's running total across addWatchTime calls. watchTimeLeft is in
     * seconds and can be negative once more than the allowed time has been watched.
     */
    double watchedSeconds, watchTimeLeft;

    LocalPlayback(AppCompatActivity activity, Player.Listener listener) {
        this.activity = activity;
        this.listener = listener;
        prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        resources = activity.getResources();
        database = new DatabaseHelper(activity);
    }

    // Runs the guards, opens the vault and records the session; false (after saying why) when the item can't play.
    boolean open() {
        try {
            if (isEmulator()) {
                message(activity, resources.getString(R.string.DisplayHTMLContent_Emulators));
                return false;
            }
            // Every id below falls back to 0 and the key to null, so an unset preference still
            // reaches the device check.
            userId = prefs.getLong(StringDecoder.decode(""), 0);
            deviceId = prefs.getLong(StringDecoder.decode(""), 0);
            contentId = prefs.getLong(StringDecoder.decode(""), 0);
            courseId = prefs.getLong(StringDecoder.decode(""), 0);
            accountId = prefs.getLong(StringDecoder.decode(""), 0);
            deviceKey = prefs.getString(StringDecoder.decode(""), null);
            // Holds the licence's device list as one delimited string, split below.
            String devices = database.resolveDevices(accountId, deviceKey, userId);
            ArrayList<String> allowed = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.AllowedDevices_for)));
            // Keeps only the entries present both in the app's allowed list and in the split
            // device list. For example, if the resource lists A and B and the split gives B and C,
            // only B remains and the check passes; with no overlap the list is empty and playback
            // is refused.
            allowed.retainAll(Arrays.asList(devices.split(StringDecoder.decode(""))));
            // An empty string still splits into one empty element, so it is refused by length
            // rather than left to the overlap test.
            if (devices.length() == 0 || allowed.isEmpty()) {
                message(activity, resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed));
                return false;
            }
            Licensing.allow(activity.getApplicationContext());
            Cbvault vault = new Cbvault();
            // The vault settings below are applied before openVault is called.
            vault.setRuntimeLicense(StringDecoder.decode(""));
            vault.setVaultFile(prefs.getString(StringDecoder.decode(""), null));
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            // The vault password is derived rather than stored: the root data is read whole as
            // UTF-8 text and passed through AesCrypto.encrypt.
            CBFSStorageStream root = vault.openRootData();
            String password;
            try {
                password = new AesCrypto().encrypt(new String(root.read((int) root.getLength()), "UTF-8"),
                        StringDecoder.decode(""), false);
            } finally {
                // Closed in finally so the root stream is released even when the read or the
                // encryption throws.
                root.close();
            }
            if (!vault.checkVaultPassword(password)) {
                // The vault is closed before the refusal, so a wrong password doesn't leave it
                // open.
                vault.closeVault();
                message(activity, resources.getString(R.string.MainActivity_Error_In_Service));
                return false;
            }
            vault.setVaultPassword(password);
            fileTag = vault.getFileTagAsString(StringDecoder.decode(""), StringDecoder.decode(""));
            // This stream stays open for playback and is shared by PlaybackState and the data
            // source; nothing in this class closes it.
            CBFSStorageStream media = vault.openFile(fileTag, 2, true, false, password);
            PlaybackState.setStorage(media);
            dataSource = new CBFSDataSource(media, Uri.parse(fileTag));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, vault errors included, ends in a dialog showing the exception's
            // message.
            message(activity, e.getMessage());
            return false;
        }
    }

    /**
     * Compares several Build properties with fixed values; any single match counts as an emulator.
     */
    boolean isEmulator() {
        return Build.FINGERPRINT.startsWith(StringDecoder.decode("")) || Build.MODEL.contains(StringDecoder.decode(""))
                || Build.MANUFACTURER.contains(StringDecoder.decode(""))
                || Build.PRODUCT.contains(StringDecoder.decode("")) || StringDecoder.decode("").equals(Build.HARDWARE);
    }

    // A new player over the decrypted media, prepared at the position saved for this content.
    ExoPlayer prepare(DataSource.Factory factory, SurfaceView surface) {
        // Each call builds a new player, so a caller replacing its player must release the old
        // one.
        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        player.addListener(listener);
        // A null surface leaves the player without video output, which is enough for audio.
        if (surface != null) {
            player.setVideoSurfaceView(surface);
        }
        // When open() hasn't succeeded, fileTag is null and an empty URI is used.
        player.setMediaSource(new ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(fileTag == null ? "" : fileTag))));
        // This starts loading only; nothing plays until the caller sets playWhenReady.
        player.prepare();
        return player;
    }

    // Reads the item's licence as the online players read theirs, from the licence row whose devices open() checks
    // and the item's view stats: the watch time left in seconds (view ratio × the media's length, plus the bonus
    // ratio × length, less the time already watched; 0 where no row gives a ratio) and the end of its validity (ms).
    void readLicence(long mediaSeconds) {
        String viewRatio = null, validTo = null;
        // When there are several rows, the last row's values are kept. With no rows viewRatio
        // stays null, parseFloat throws, and the catch leaves both results at 0.
        for (MediaRecord licence : database.findMediaRecords(accountId, deviceKey, userId)) {
            viewRatio = licence.getViewRatio();
            validTo = licence.getValidTo();
        }
        double watchedTime = 0, bonusRatio = 0;
        for (StatsSummary stats : database.getViewStats(courseId, accountId, deviceId, contentId)) {
            watchedTime = stats.getWatchedTime();
            bonusRatio = stats.getBonusRatio();
        }
        // Both results are reset before the try, so a failure leaves 0 rather than values from an
        // earlier call.
        watchTimeLeft = 0;
        validityEnd = 0;
        try {
            // Each product is truncated separately. For example, view ratio "2", bonus 0.5 and a
            // 600 s medium give 1200 + 300 = 1500 s; with 400 s already watched, 1100 s are left.
            long maxWatchTime = (long) (Float.parseFloat(viewRatio) * mediaSeconds) + (long) (bonusRatio * mediaSeconds);
            watchTimeLeft = maxWatchTime - watchedTime;
            // If date parsing fails, watchTimeLeft keeps the value just computed while validityEnd
            // stays 0.
            validityEnd = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH).parse(validTo
                    .replace(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("")).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startDialog treats a result of 0 as no saved position.
     */
    long savedPosition() {
        return database.getCurrentPosition(userId, courseId, 0, 0, contentId);
    }

    /**
     * The first call inserts a session row and remembers its id; later calls update that row with
     * the running total. For example, calls with 5 and then 3 insert 5, then update the row to 8.
     */
    void addWatchTime(double seconds) {
        watchedSeconds += seconds;
        SessionRecord session = new SessionRecord();
        session.setWatchedSeconds(watchedSeconds);
        if (sessionRowId == 0) {
            session.setContentId(contentId);
            session.setUserId(userId);
            session.setDeviceId(deviceId);
            session.setCourseId(courseId);
            sessionRowId = database.insertSession(session);
        } else {
            session.setId(sessionRowId);
            database.updateReading(session);
        }
    }

    void savePosition(long positionMs) {
        ResumeContent resume = new ResumeContent();
        resume.setContentId(contentId);
        resume.setCourseId(courseId);
        resume.setDeviceId(deviceId);
        resume.setUserId(userId);
        resume.setPosition(positionMs);
        // Inserts when no resume entry matches this course, device and content; otherwise
        // overwrites the existing one.
        if (database.countResumeEntries(courseId, null, deviceId, contentId, 0) == 0) {
            database.insertResume(resume);
        } else {
            database.updateResumeContent(resume);
        }
    }

    boolean online() {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which counts as offline.
        return network != null && network.isConnected();
    }

    // Sends a content tag (the note at the current position) to the server, as the online player does.
    void postTag(String note, long positionMs, retrofit2.Callback<String> callback) throws Exception {
        org.json.JSONObject tag = new org.json.JSONObject();
        tag.put(StringDecoder.decode(""), contentId);
        tag.put(StringDecoder.decode(""), note);
        // The tag carries the position twice, as hh:mm:ss text and in raw ms; for example, 3725000
        // ms becomes "01:02:05" alongside 3725000.
        tag.put(StringDecoder.decode(""), formatTime(positionMs));
        tag.put(StringDecoder.decode(""), positionMs);
        org.json.JSONObject body = new org.json.JSONObject().put(StringDecoder.decode(""), tag);
        // The request is asynchronous: the callback runs later, so this method throws only while
        // the JSON is built.
        HomeController.createService()
                .contentTagsCreate(body.toString(), StringDecoder.decode("") + prefs.getString(StringDecoder.decode(""), null))
                .enqueue(callback);
    }

    /**
     * Unregisters current before registering next and returns next, so the caller stores the
     * result. Passing null as next only unregisters and returns null.
     */
    static PhoneStateListener listenCalls(Context context, PhoneStateListener current, PhoneStateListener next) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephony != null && current != null) {
                telephony.listen(current, PhoneStateListener.LISTEN_NONE);
            }
            if (telephony != null && next != null) {
                telephony.listen(next, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return next;
    }

    /**
     * Always returns null, so callers can cancel and clear their field in one assignment.
     */
    static Timer cancel(Timer timer) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        return null;
    }

    // The start/resume dialog: start, resume from the saved position (shown only where one is saved), cancel.
    Dialog startDialog(String title, View.OnClickListener start, LongFunction<View.OnClickListener> resumeFrom, View.OnClickListener cancel) {
        // Not cancelable, so back or an outside tap can't close it; only its buttons can.
        Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_custom_dialog);
        ((TextView) dialog.findViewById(R.id.display_)).setText(title);
        dialog.findViewById(R.id.start_).setOnClickListener(start);
        // Read once when the dialog is built; the resume listener receives that value even when
        // the button is hidden.
        long saved = savedPosition();
        View resume = dialog.findViewById(R.id.resume_);
        resume.setVisibility(saved != 0 ? View.VISIBLE : View.GONE);
        resume.setOnClickListener(resumeFrom.apply(saved));
        dialog.findViewById(R.id.cancel_).setOnClickListener(cancel);
        dialog.show();
        return dialog;
    }

    // The timer, cancelled, replaced by a new one running the task.
    static Timer schedule(Timer timer, TimerTask task, long delay, long period) {
        // A cancelled Timer can't be scheduled again, so a new Timer is created each time. Callers
        // must pass a fresh task, because a TimerTask can be scheduled only once.
        cancel(timer);
        Timer next = new Timer();
        next.schedule(task, delay, period);
        return next;
    }

    static String formatTime(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        // Hours don't wrap and milliseconds are dropped; for example, 90000000 ms gives
        // "25:00:00".
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    static AlertDialog message(Context context, String text) {
        return message(context, text, null);
    }

    /**
     * The dialog can't be cancelled, so its button is the only way to close it. With a null
     * listener the button just dismisses it.
     */
    static AlertDialog message(Context context, String text, DialogInterface.OnClickListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).setCancelable(false)
                .setNegativeButton(context.getString(R.string.MainActivity_Cancel), cancel).create();
        dialog.show();
        return dialog;
    }
}
