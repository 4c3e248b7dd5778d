/*
 * Shows a text document read from an encrypted Cbvault file in a secure window that keeps the
 * screen on, and records reading sessions and usage counts in the local database while the screen
 * is visible. onCreate sets the locale and Crashlytics keys, blocks use on a detected emulator,
 * checks the device's products against an allowed list, writes or bumps publishing, stats and
 * session rows, and then calls loadVaultContent to open the vault and fill the text view. onResume
 * and onPause form a pair guarded by the resumed flag: the first starts the periodic timers, the
 * second cancels them and closes the session through finishSession and saveSession. The ask-query
 * button opens a dialog; sendQuery sends its comment through Retrofit, and handleQueryResponse
 * stores the result as a ChangeRecord. Most fields are shared state written in onCreate from
 * SharedPreferences and read by these later methods.
 */
package com.drabevan.sarda.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.keys.PrefKeys;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Many of the fields below are ids read from SharedPreferences once in onCreate; the database and
 * network methods reuse them, so they reflect the values present when the activity was created.
 */
public class DisplayTextDocuments extends AppCompatActivity {

    /**
     * Argument passed to every PrefKeys and PrefKeysB key lookup in this class, and also used as
     * the preferences file name, the toolbar title and several fallback strings.
     */
    private static final String EMPTY_TEXT = "";
    /**
     * Public counterpart of EMPTY_TEXT; within this class it is read only as the Retrofit base URL
     * in sendQuery.
     */
    public static final String EMPTY_VALUE = "";

    /**
     * Mostly written in onCreate, loadVaultContent and the query methods; deviceLabel is built
     * only after the product check passes, and sessionKey carries the target of the latest change
     * record between showQueryDialog, sendQuery and handleQueryResponse.
     */
    String           allowedDevices, deviceId, deviceLabel, fileTag, formattedNow,
            languageCode, vaultFile, headerText, extraText, bodyText,
            tempText, sessionKey, pendingText, pendingValue;
    /**
     * Kept as text; every use parses it with Long.parseLong after a null-or-empty check that
     * stores 0 instead, so only a non-numeric value can throw NumberFormatException, which the
     * surrounding catch prints.
     */
    String           lessonIdText = null;
    public String    mediaId;
    /**
     * Identifiers and counters read from preferences in onCreate; together they form the composite
     * keys passed to the DatabaseHelper queries. pendingMillis is added to the stored score in
     * saveSession and then reset to 0.
     */
    long             courseId, elapsedOffset, parentId, pendingMillis,
            segmentIndex, topicId, unitId, userId;
    public long      elapsed = 0L;
    /**
     * Scratch totals: each ends up holding the value of the last record in the loop that fills it,
     * and runningTotal is reset to 0 after every saveSession.
     */
    double           runningTotal, weightSum;
    /**
     * resumed pairs onResume with onPause, so the timers start once per visible period and the
     * session is closed only if it was opened; emulatorDetected keeps the onCreate result of
     * isEmulator.
     */
    boolean          emulatorDetected, resumed = false;
    public boolean   isVisible;
    /**
     * HTTP status checked by handleQueryResponse; only 200 lets it parse the body, and the field
     * starts at 0.
     */
    int              responseCode = 0;

    /**
     * Context whose configuration carries the chosen locale; resources below comes from it, so
     * every user-facing string here follows the saved language.
     */
    Context          localizedContext;
    Date             lastActivity, startDate;
    /**
     * Built by showQueryDialog; commentInput lives inside it, so sendQuery and handleQueryResponse
     * need the dialog to have been shown first.
     */
    Dialog           queryDialog;
    EditText         commentInput;
    Resources        resources;

    TextView         contentText, myTextView;
    /**
     * Arrays returned by DatabaseHelper loads; each method replaces its array on every call, and
     * only index 0 of changeRecords is ever read.
     */
    SessionRecord[]  sessionRecords, cachedSessions;
    PublishingRecord[] publishingRecords, publishingCache;
    DatabaseHelper   databaseHelper;
    ChangeRecord[]   changeRecords;

    public Locale    locale;

    /**
     * A cancelled java.util.Timer cannot schedule again, so each start method builds a new Timer,
     * and the stop paths null the field after cancelling it.
     */
    Timer            tickTimer, docsRefreshTimer, documentsTimer,
            displayTimer, sessionTimer, playbackTimer;

    /**
     * Set to true in the static block, which makes both assertion checks in onCreate evaluate to
     * false so they never throw.
     */
    private static final boolean assertionsOff;

    // Stream related fields
    CBFSStorageStream rootStream;
    /**
     * Stream opened by file tag in loadVaultContent; its contents are what the text view shows.
     */
    public CBFSStorageStream fileStream;
    /**
     * Opened in loadVaultContent; its password is set only after checkVaultPassword accepts the
     * derived value.
     */
    Cbvault          vault;

    FirebaseCrashlytics crashlytics;

    // Shared preferences
    SharedPreferences prefs;
    /**
     * editor and prefs point at the same preferences file, so values written through editor become
     * visible through prefs; apply writes to disk asynchronously.
     */
    SharedPreferences.Editor editor;

    static {
        assertionsOff = true;
    }

    /**
     * Sets up the secure window, the locale and the crash keys, then either blocks use on an
     * emulator or runs the device check, the database bookkeeping and the vault load, in that
     * order. Every step sits in one try block, so the first exception stops all later steps and is
     * only printed, leaving the screen partly set up.
     */
    @SuppressLint({"MissingInflatedId", "ServiceCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are applied before super.onCreate so they hold from the first frame;
        // FLAG_SECURE keeps the content out of screenshots and off non-secure displays.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_txt);

            // Both handles target one private preferences file; the editor must exist before
            // setLocale and attachLocale run, because both write through it.
            editor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();
            prefs  = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);

            // A missing language falls back to a default code; setLocale then updates the base
            // resources, and attachLocale builds the localized context used for all strings.
            languageCode = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
                setLocale(languageCode);
            }
            setLocale(languageCode);
            localizedContext = attachLocale(this, languageCode);
            // Resources come from the locale-specific context
            resources = localizedContext.getResources();

            // The date pattern comes from PrefKeysB and is formatted with Locale.ENGLISH, so
            // digits and month names do not change with the user's language.
            Date currentDate = new Date();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat(PrefKeysB.getKey(EMPTY_TEXT), Locale.ENGLISH);
            String currentDateandTime = sdf.format(currentDate);

            String languageName = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
            String version      = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);
            // The numeric user id, converted to a string, identifies the user in Crashlytics
            // reports; 0 means no id was stored.
            userId              = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);
            String userEmail    = String.valueOf(userId);

            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userEmail);

            // Avoid asserts in runtime when keys are missing
            if (!assertionsOff && languageName == null) throw new AssertionError();
            // These custom keys are attached to later Crashlytics reports; the checks above never
            // throw because assertionsOff is true, so a null value is passed on unchanged.
            crashlytics.setCustomKey(PrefKeysB.getKey(EMPTY_TEXT), languageName);

            if (!assertionsOff && version == null) throw new AssertionError();
            crashlytics.setCustomKey(PrefKeys.getKey(EMPTY_TEXT), version);

            crashlytics.setCustomKey(EMPTY_TEXT, true);

            // Extra custom key
            crashlytics.setCustomKey(PrefKeysB.getKey(EMPTY_TEXT), currentDateandTime);

            // The TextView gets a ScrollingMovementMethod so long documents scroll inside the view
            // without a ScrollView.
            contentText = findViewById(R.id.image_display);
            contentText.setMovementMethod(new ScrollingMovementMethod());

            // set a Toolbar to replace the ActionBar.
            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(EMPTY_TEXT);
            setSupportActionBar(toolbar);

            // Flag secure again
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );

            // On a detected emulator only the message dialog is shown; no buttons are wired and no
            // database or vault work runs.
            emulatorDetected = isEmulator();

            if (emulatorDetected) {
                final String message = resources.getString(R.string.DisplayHTMLContent_Emulators);
                showMessage(message);
            } else {

                // Home
                ((Button) findViewById(R.id.home_btn1)).setOnClickListener(
                        new ReturnToMainClickListener3(this)
                );

                // Back
                ((Button) findViewById(R.id.back_btn1)).setOnClickListener(
                        new DocumentsCloseListener(this)
                );

                // Ask Query
                ((Button) findViewById(R.id.ask_query_btn)).setOnClickListener(
                        new DisplayDocumentsClickListener(this)
                );

                myTextView = findViewById(R.id.my_text);

                // The helper created here serves the rest of onCreate and the session methods;
                // Licensing.allow receives the application context before any vault work starts.
                databaseHelper = new DatabaseHelper(this);
                Licensing.allow(getApplicationContext());

                // The gateway values decide below how deviceLabel is built; missing ints read as 0
                // and missing strings as null.
                String  zoomRioProject        = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
                String  zoomRioModeration     = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);
                int     zoomRioProcess        = prefs.getInt(PrefKeys.getKey(EMPTY_TEXT), 0);
                int     zoomRioGatewayRetry   = prefs.getInt(PrefKeysB.getKey(EMPTY_TEXT), 0);
                deviceId                      = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);

                // startDate fixes the session time once; its formatted text, formattedNow, is
                // reused as the timestamp on the rows written here and again in saveSession and
                // finishSession.
                startDate    = new Date();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf2 = new SimpleDateFormat(PrefKeysB.getKey(EMPTY_TEXT), Locale.ENGLISH);
                formattedNow = sdf2.format(startDate);

                userId       = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                topicId   = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT),0);
                String zoomRioUserToken       = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
                String zoomRioUserTokenExpiry = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT),null);
                unitId      = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                courseId = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);

                lessonIdText   = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
                segmentIndex = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT),0);

                parentId = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);

                // Products assigned to this course, device and user, held as one delimited string.
                allowedDevices = databaseHelper.loadAllowedDevices(courseId, deviceId,userId);

                // An empty list means the device is not registered, so only a toast is shown and
                // no session is recorded.
                if (allowedDevices.length() == 0) {
                    final String message = resources.getString(R.string.DisplayHTMLContent_Device);
                    FancyToast.makeText(
                            getApplicationContext(),
                            message,
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();
                } else {
                    // The check matches when any product in the resource array also appears in the
                    // split list; for example, resource entries A and B against a stored list B,C
                    // match on B. The loop stops at the first hit.
                    String[] AllowedDevices_for = getResources().getStringArray(R.array.AllowedDevices_for);

                    //List of product given to
                    String[] ProductList = allowedDevices.split(PrefKeysB.getKey(EMPTY_TEXT));

                    //convert to arraylist for compare the products
                    ArrayList<String> D_product_list = new ArrayList<>(Arrays.asList(AllowedDevices_for));
                    ArrayList<String> S_product_list = new ArrayList<>(Arrays.asList(ProductList));

                    boolean _isMatched = false;
                    for (String each : D_product_list) {
                        if (S_product_list.contains(each)) {
                            _isMatched = true;
                            break;
                        }
                    }

                    // With no shared product, allowedDevices is cleared and the document is never
                    // loaded.
                    if (!_isMatched) {
                        allowedDevices = null;
                        final String message = resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed);
                        FancyToast.makeText(
                                getApplicationContext(),
                                message,
                                FancyToast.LENGTH_LONG,
                                FancyToast.INFO,
                                true
                        ).show();
                    } else {

                        // With gateway retry 1, deviceLabel is composed from the device id,
                        // project and moderation values according to process codes 1 to 6, and any
                        // other code leaves it unchanged; any other retry value sets it to
                        // EMPTY_TEXT.
                        if (zoomRioGatewayRetry == 1) {
                            if (zoomRioProcess == 1) {
                                deviceLabel = deviceId;
                            }
                            if (zoomRioProcess == 2) {
                                deviceLabel = zoomRioProject;
                            }
                            if (zoomRioProcess == 3) {
                                deviceLabel = zoomRioModeration;
                            }
                            if (zoomRioProcess == 4) {
                                deviceLabel = deviceId + PrefKeys.getKey(EMPTY_TEXT) + zoomRioModeration;
                            }
                            if (zoomRioProcess == 5) {
                                deviceLabel = deviceId + PrefKeysB.getKey(EMPTY_TEXT) + zoomRioProject;
                            }
                            if (zoomRioProcess == 6) {
                                deviceLabel = deviceId + PrefKeys.getKey(EMPTY_TEXT) + zoomRioProject + PrefKeysB.getKey(EMPTY_TEXT) + zoomRioModeration;
                            }
                        } else {
                            deviceLabel = EMPTY_TEXT;
                        }

                        //Stores course information into the database here
                        int courseExists = databaseHelper.countRows(segmentIndex, unitId,userId,topicId);
                        // No journal row exists yet for this segment, unit, user and topic, so a
                        // new PublishingRecord is inserted; reviewedAt starts at 1 here, and the
                        // update branch below raises it.
                        if (courseExists == 0) {
                            PublishingRecord courseRecord1 = new PublishingRecord();
                            courseRecord1.setTitle(zoomRioUserToken);
                            courseRecord1.setSubject(zoomRioUserTokenExpiry);
                            courseRecord1.setByline(PrefKeys.getKey(EMPTY_TEXT));
                            courseRecord1.setCreatedAt(0);
                            courseRecord1.setRetiredAt(0);
                            courseRecord1.setLabel(PrefKeysB.getKey(EMPTY_TEXT));
                            courseRecord1.setSource(null);
                            courseRecord1.setUnitId(unitId);
                            courseRecord1.setEditedAt(topicId);
                            courseRecord1.setLockedAt(userId);
                            courseRecord1.setSlug(deviceId);
                            // Avoid parsing an empty lesson id
                            if (lessonIdText != null && !lessonIdText.isEmpty()) {
                                courseRecord1.setUpdatedAt(Long.parseLong(lessonIdText));
                            } else {
                                courseRecord1.setUpdatedAt(0);
                            }
                            courseRecord1.setReviewedAt(1);
                            courseRecord1.setScore(0);
                            courseRecord1.setApprovedAt(parentId);
                            courseRecord1.setScheduledAt(0);
                            courseRecord1.setKeywords(formattedNow);
                            courseRecord1.setCaption(formattedNow);
                            courseRecord1.setDeletedAt(userId);
                            courseRecord1.setExpiresAt(1);
                            courseRecord1.setStartedAt(courseId);
                            courseRecord1.setBody(formattedNow);
                            courseRecord1.setIndexedAt(segmentIndex);
                            courseRecord1.setCategory(formattedNow);
                            databaseHelper.insertJournal(courseRecord1);
                            // The download entry named by the stored row id is marked with status
                            // 1 and the opening time.
                            long rowId = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);
                            //Update Download entry recrods status and Date
                            DownloadEntry downloadStatus = new DownloadEntry();
                            downloadStatus.setRefId(rowId);
                            downloadStatus.setStatus(1);
                            downloadStatus.setDate(formattedNow);
                            databaseHelper.updateRecord(downloadStatus);

                        } else {
                            //fetch data for device count
                            int count = databaseHelper.getIntByKeys(segmentIndex, unitId,userId,deviceId);
                            // For an existing row the stored count goes up by one, so a row opened
                            // 3 times before is written back with reviewedAt 4.
                            count = count + 1;
                            PublishingRecord courseRecord = new PublishingRecord();
                            courseRecord.setEditedAt(topicId);
                            courseRecord.setReviewedAt(count);
                            courseRecord.setSection(formattedNow);
                            courseRecord.setArchivedAt(userId);
                            if (lessonIdText != null && !lessonIdText.isEmpty()) {
                                courseRecord.setUpdatedAt(Long.parseLong(lessonIdText));
                            } else {
                                courseRecord.setUpdatedAt(0);
                            }
                            courseRecord.setUnitId(unitId);
                            courseRecord.setStartedAt(courseId);
                            courseRecord.setBody(formattedNow);
                            courseRecord.setSlug(deviceId);
                            courseRecord.setIndexedAt(segmentIndex);
                            databaseHelper.updateEntry(courseRecord);
                            long rowId = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT),0);
                            //Update Downloads status and Date
                            DownloadEntry downloadStatus = new DownloadEntry();
                            downloadStatus.setRefId(rowId);
                            downloadStatus.setStatus(1);
                            downloadStatus.setDate(formattedNow);
                            databaseHelper.updateRecord(downloadStatus);
                        }
                        // The StatsSummary row follows the same insert-or-increment pattern: a
                        // first visit inserts maxValue 1, and a later visit writes the countRows2
                        // result plus one.
                        int TokenPortalCount = databaseHelper.countRowsByAccount(segmentIndex, unitId, userId, topicId);
                        if (TokenPortalCount == 0) {
                            int current_count = 1;
                            StatsSummary recordValues = new StatsSummary();
                            recordValues.setSum(unitId);
                            recordValues.setTotalBytes(topicId);
                            recordValues.setParentId(parentId);
                            recordValues.setElapsedMillis(userId);
                            recordValues.setPeak(segmentIndex);
                            recordValues.setMaxValue(current_count);
                            recordValues.setRatio(0);
                            recordValues.setNote(formattedNow);
                            //insert here new record
                            databaseHelper.insertVaRecord(recordValues);

                        } else {
                            int current_count = databaseHelper.countRows2(unitId, userId, segmentIndex,topicId);
                            current_count = current_count + 1;
                            StatsSummary recordValues = new StatsSummary();
                            recordValues.setSum(unitId);
                            recordValues.setTotalBytes(topicId);
                            recordValues.setParentId(parentId);
                            recordValues.setElapsedMillis(userId);
                            recordValues.setPeak(segmentIndex);
                            recordValues.setMaxValue(current_count);
                            recordValues.setNote(formattedNow);
                            //Updating Entry data here
                            databaseHelper.saveSession(recordValues);
                        }
                        //Saves Sessions Details here
                        long rowId = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);
                        // A new session row is inserted on every successful open, with score,
                        // elapsed and duration at 0; saveSession later writes the accumulated
                        // score into a row chosen by a preference id.
                        SessionRecord sessionRecord = new SessionRecord();
                        sessionRecord.setId(0);
                        sessionRecord.setRowId(rowId);
                        sessionRecord.setUnitId(unitId);
                        sessionRecord.setTopicId(topicId);
                        if (lessonIdText != null && !lessonIdText.isEmpty()) {
                            sessionRecord.setLessonId(Long.parseLong(lessonIdText));
                        } else {
                            sessionRecord.setLessonId(0);
                        }
                        sessionRecord.setFormattedTime(formattedNow);
                        sessionRecord.setDate(currentDateandTime);
                        sessionRecord.setScore(0);
                        sessionRecord.setElapsed(0);
                        sessionRecord.setStamp(formattedNow);
                        sessionRecord.setDuration(0);
                        sessionRecord.setCreated(formattedNow);
                        sessionRecord.setUserId(userId);
                        sessionRecord.setEnded(formattedNow);
                        sessionRecord.setAccount(userId);
                        sessionRecord.setStatus(1);
                        sessionRecord.setCourseId(courseId);
                        sessionRecord.setDeviceId(deviceId);
                        sessionRecord.setSegmentIndex(segmentIndex);
                        sessionRecord.setParentId(parentId);
                        // The new row id is kept in preferences so the live session can be found
                        // later.
                        long sessionId = databaseHelper.insertSessionRecord(sessionRecord);
                        //Register Live User Sessions
                        editor.putLong(PrefKeysB.getKey(EMPTY_TEXT), sessionId);
                        editor.apply();
                        // Load the document from the vault
                        loadVaultContent();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure above is only printed; the activity stays open with whatever had been
            // set up.
            ex.printStackTrace();
        }
    }

    /**
     * Returns true as soon as one of the build-property checks hits. Because emulator starts as
     * true and is replaced by result only when the marker file is missing, the final checks decide
     * the answer only in that case. Example: no property matches and the marker file exists, so
     * the method returns true; with the file missing it returns false. An exception makes it
     * return result.
     */
    @SuppressLint("ObsoleteSdkInt")
    public boolean isEmulator() {
        boolean result = false;
        boolean emulator = true;
        try {
            result = Build.FINGERPRINT.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || Build.FINGERPRINT.contains(PrefKeysB.getKey(EMPTY_TEXT))
                    || Build.FINGERPRINT.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || Build.FINGERPRINT.contains(PrefKeysB.getKey(EMPTY_TEXT));

            result = Build.FINGERPRINT.startsWith(PrefKeys.getKey(EMPTY_TEXT))
                    || Build.FINGERPRINT.startsWith(PrefKeysB.getKey(EMPTY_TEXT))
                    || Build.MODEL.contains(EMPTY_TEXT)
                    || Build.MODEL.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || Build.MODEL.contains(PrefKeysB.getKey(EMPTY_TEXT))
                    || Build.MANUFACTURER.contains(PrefKeys.getKey(EMPTY_TEXT));

            if (result) return true;

            // All identifying build fields are joined and lowercased, so a single contains test
            // finds each marker in any field and in any letter case.
            String concat = Build.FINGERPRINT +
                    Build.DEVICE +
                    Build.MODEL +
                    Build.BRAND +
                    Build.PRODUCT +
                    Build.MANUFACTURER +
                    Build.HARDWARE +
                    Build.CPU_ABI;

            concat = concat.toLowerCase();

            if (concat.contains(PrefKeysB.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeysB.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeysB.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeysB.getKey(EMPTY_TEXT))
                    || concat.contains(PrefKeys.getKey(EMPTY_TEXT))) {
                return true;
            }

            // Brand and device prefixes must both match, whereas the product and hardware tests
            // can each decide on their own.
            result |= (Build.BRAND.startsWith(PrefKeysB.getKey(EMPTY_TEXT))
                    && Build.DEVICE.startsWith(PrefKeys.getKey(EMPTY_TEXT)));

            result |= Build.PRODUCT.equals(PrefKeysB.getKey(EMPTY_TEXT))
                    || Build.PRODUCT.contains(PrefKeys.getKey(EMPTY_TEXT))
                    || Build.PRODUCT.contains(PrefKeysB.getKey(EMPTY_TEXT));

            result |= PrefKeys.getKey(EMPTY_TEXT).equals(Build.HARDWARE);
            if (result) return true;

            result |= EMPTY_TEXT.equals(Build.PRODUCT);

            // Path to a marker file under external storage, built from two key lookups.
            File markerFile = new File(
                    Environment.getExternalStorageDirectory().toString()
                            + File.separatorChar + PrefKeysB.getKey(EMPTY_TEXT) + File.separatorChar + PrefKeys.getKey(EMPTY_TEXT));

            // Only when the file is missing does the computed result replace the default of true.
            if (!markerFile.exists()) {
                emulator = result;
            }

        } catch (Exception e) {
            e.printStackTrace();
            emulator = result;
        }

        return emulator;
    }

    /**
     * Writes the session's accumulated score back to the database as the last loaded record's
     * score plus pendingMillis. For example, stored scores 40 and 55 with pendingMillis 1000 give
     * 1055, because the loop keeps only the final value.
     */
    @SuppressLint("SimpleDateFormat")
    public void saveSession() {
        try {
            Date currentDate = new Date();
            // The current time, formatted with the same English pattern, is stored as the record
            // date.
            SimpleDateFormat sdf = new SimpleDateFormat(PrefKeysB.getKey(EMPTY_TEXT), Locale.ENGLISH);
            @SuppressLint("SimpleDateFormat")
            String sessionDate = sdf.format(currentDate);
            long rowId = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);

            // The row id is narrowed to int for setId, so ids above Integer.MAX_VALUE would wrap.
            int rowid1 = (int) rowId;
            sessionRecords = databaseHelper.loadSessionRecords(
                    courseId,
                    rowId,
                    userId,
                    unitId,
                    segmentIndex,
                    deviceId
            );
            // Each pass overwrites runningTotal, so after the loop it holds the final record's
            // score; an empty array leaves the previous value, which is 0 after a completed save.
            for (int i = 0; i < sessionRecords.length; i++) {
                runningTotal = sessionRecords[i].getScore();
            }

            double elapsedTime = runningTotal + pendingMillis;

            SessionRecord sessionRecord = new SessionRecord();
            sessionRecord.setScore(elapsedTime);
            sessionRecord.setDate(sessionDate);
            sessionRecord.setEnded(formattedNow);
            sessionRecord.setAccount(userId);
            sessionRecord.setId(rowid1);
            sessionRecord.setUnitId(unitId);
            sessionRecord.setUserId(userId);
            sessionRecord.setTopicId(topicId);
            // Avoid Long.parseLong("")
            if (lessonIdText != null && !lessonIdText.isEmpty()) {
                sessionRecord.setLessonId(Long.parseLong(lessonIdText));
            } else {
                sessionRecord.setLessonId(0);
            }
            sessionRecord.setCourseId(courseId);
            sessionRecord.setDeviceId(deviceId);
            sessionRecord.setSegmentIndex(segmentIndex);
            databaseHelper.updateReading(sessionRecord);

            // Both totals are cleared after the update so the next save does not add the same time
            // twice.
            pendingMillis = 0;
            runningTotal  = 0;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the vault named in preferences and derives its password from the root data; if the
     * password matches, it reads the tagged file as UTF-8 into the text view and then starts the
     * display timer. A wrong password ends the method without a message, and a storage error while
     * opening the files shows an error dialog with the exception text.
     */
    public void loadVaultContent() {
        try {
            vaultFile = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);
            // Journaling and access-time updates are turned off and encryption mode 2 is selected;
            // all of this must be set before openVault, and the vault must be open before the root
            // data can be read.
            vault = new Cbvault();
            vault.setRuntimeLicense(PrefKeys.getKey(EMPTY_TEXT));
            vault.setVaultFile(vaultFile);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            rootStream = vault.openRootData();
            // The whole root data stream is read in one call; the int cast limits each read to a
            // length that fits in an int.
            byte[] originalBytes = rootStream.read((int) rootStream.getLength());
            try {
                // The root bytes are decoded to text and passed through AesCrypto.encrypt with a
                // stored key; the output is the candidate vault password.
                String Base64Key = new String(originalBytes, EMPTY_TEXT);
                AesCrypto cry = new AesCrypto();
                String Value = cry.encrypt(Base64Key, PrefKeysB.getKey(EMPTY_TEXT), false);

                // checkVaultPassword only tests the value; setVaultPassword is what lets the later
                // openFile calls decrypt.
                boolean BoolValue = vault.checkVaultPassword(Value);
                if (BoolValue) {
                    vault.setVaultPassword(Value);
                    // fileTag is read only while the vault is active; otherwise it keeps its
                    // previous value, which is null on first use.
                    if (vault.isActive()) {
                        fileTag = vault.getFileTagAsString(PrefKeys.getKey(EMPTY_TEXT), PrefKeysB.getKey(EMPTY_TEXT));
                    }
                    try {
                        // Both streams are opened with the same password, but only the content of
                        // fileStream reaches the screen.
                        fileStream = vault.openFile(fileTag, 2, true, false, Value);
                        CBFSStorageStream fileStream1 = vault.openFileEx(
                                PrefKeys.getKey(EMPTY_TEXT),
                                2,
                                true,
                                false,
                                true,
                                true,
                                0,
                                Value,
                                0,
                                0,
                                0
                        );
                        byte[] encryptedFile = fileStream1.read((int) fileStream1.getLength());
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(encryptedFile);
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer, 0, size);
                        new String(buffer, Charset.forName(EMPTY_TEXT));
                        // ByteArrayInputStream.available returns all remaining bytes, so the read
                        // below copies the whole file into buffer1 in one call.
                        ByteArrayInputStream inputStream1 = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));
                        int size1 = inputStream1.available();
                        byte[] buffer1 = new byte[size1];
                        inputStream1.read(buffer1, 0, size1);
                        String memory = new String(buffer1, StandardCharsets.UTF_8);
                        contentText.setText(memory);
                        startDisplayTimer();
                    } catch (CBFSStorageException e2) {
                        // The storage exception's message is placed before the localized download
                        // error and shown in a dialog that is dismissed through
                        // ErrorDismissListener.
                        String message = (e2.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                        showError(message);
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (CBFSStorageException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs DisplayTextDocumentsTimerTask first after 1 second and then every 3 seconds at a fixed
     * rate; timer tasks run on the timer's own thread, not the UI thread. Only onDestroy cancels
     * this timer.
     */
    public void startDisplayTimer() {

        try {
            displayTimer = new Timer();
            TimerTask displayTimerTask = new DisplayTextDocumentsTimerTask(this);
            displayTimer.scheduleAtFixedRate(displayTimerTask, 1000, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Started from onResume; runs DocumentsTimerTask at once and then every second at a fixed rate
     * until onPause or onBackPressed cancels it.
     */
    public void startDocumentsTimer() {

        try {
            documentsTimer = new Timer();
            TimerTask documentsTimerTask = new DocumentsTimerTask(this);
            documentsTimer.scheduleAtFixedRate(documentsTimerTask, 0, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the usage record for this visit: it builds a PublishingRecord and a StatsSummary
     * stamped with the current time, updates usage for the stored row id, and passes both records
     * to saveRecordWithStats together. elapsedOffset is reset to 0 afterwards.
     */
    public void finishSession() {

        try {
            Date currentDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(PrefKeysB.getKey(EMPTY_TEXT), Locale.ENGLISH);
            @SuppressLint("SimpleDateFormat")
            String currentDateandTime = sdf.format(currentDate);

            publishingRecords = databaseHelper.loadPublishingRecords(
                    topicId,
                    deviceId,
                    unitId,
                    segmentIndex,
                    userId
            );

            // After the loop, weightSum holds the weight of the last loaded record.
            for (int i = 0; i < publishingRecords.length; i++) {
                weightSum = publishingRecords[i].getWeight();
            }
            PublishingRecord courseRecord = new PublishingRecord();
            courseRecord.setEditedAt(topicId);
            courseRecord.setScore(0);
            courseRecord.setSection(formattedNow);
            courseRecord.setArchivedAt(userId);
            if (lessonIdText != null && !lessonIdText.isEmpty()) {
                courseRecord.setUpdatedAt(Long.parseLong(lessonIdText));
            } else {
                courseRecord.setUpdatedAt(0);
            }
            courseRecord.setUnitId(unitId);
            courseRecord.setLockedAt(userId);
            courseRecord.setStartedAt(courseId);
            courseRecord.setSlug(deviceId);
            courseRecord.setIndexedAt(segmentIndex);
            // headline gets the closing time while section keeps formattedNow from onCreate, so
            // the record carries both the opening and the closing time.
            courseRecord.setHeadline(currentDateandTime);
            long rowId = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);
            // The row id is read from preferences again rather than from a field, so it reflects
            // the latest stored value.
            databaseHelper.updateUsage(unitId, userId, topicId, rowId);

            StatsSummary activityRecord = new StatsSummary();
            activityRecord.setSum(unitId);
            activityRecord.setTotalBytes(topicId);
            activityRecord.setElapsedMillis(userId);
            activityRecord.setPeak(rowId);
            activityRecord.setRatio(0);
            activityRecord.setNote(currentDateandTime);
            databaseHelper.saveRecordWithStats(courseRecord, activityRecord);
            elapsedOffset = 0;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * PlaybackTimerTask3 runs at once and then every second at a fixed rate; fixed-rate scheduling
     * catches up on missed runs if the timer thread was delayed.
     */
    public void startPlaybackTimer() {


        try {
            playbackTimer = new Timer();
            PlaybackTimerTask3 chronoTimerTask = new PlaybackTimerTask3(this);
            playbackTimer.scheduleAtFixedRate(chronoTimerTask, 0, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a display name from build properties joined by stored separators. If the combined
     * model text already begins with the manufacturer, it is only capitalized; otherwise the
     * capitalized manufacturer is put in front. For example, manufacturer acme with model acme X1
     * gives Acme X1 followed by the rest, while model X1 gives Acme, a separator, then X1 and the
     * rest.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + PrefKeys.getKey(EMPTY_TEXT) +
                Build.BRAND + PrefKeysB.getKey(EMPTY_TEXT) + Build.VERSION.RELEASE + PrefKeys.getKey(EMPTY_TEXT) + Build.VERSION.SDK_INT;

        // startsWith is case-sensitive, so manufacturer Acme with a model beginning acme still
        // gets the manufacturer put in front.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + PrefKeysB.getKey(EMPTY_TEXT) + model;
        }
    }

    /**
     * Only the display timer is cancelled here; the other timers are handled by onPause, which
     * always runs before onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (displayTimer != null) {
            displayTimer.cancel();
            displayTimer = null;
        }
    }

    /**
     * The resumed guard makes sure the timers are cancelled and the session closed only once per
     * resume. finishSession runs before saveSession, and the flag is cleared afterwards so the
     * next onResume starts fresh.
     */
    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
            super.onPause();
            if (resumed) {
                if (playbackTimer != null) {
                    playbackTimer.cancel();
                    playbackTimer = null;
                }
                if (documentsTimer != null) {
                    documentsTimer.cancel();
                    documentsTimer = null;
                }
                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer = null;
                }
                if (docsRefreshTimer != null) {
                    docsRefreshTimer.cancel();
                    docsRefreshTimer = null;
                }
                if (sessionTimer != null) {
                    sessionTimer.cancel();
                    sessionTimer = null;
                }
                finishSession();
                saveSession();
                resumed = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The resumed flag stops a repeated resume from starting duplicate timers; lastActivity
     * records when the screen came back.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Flag secure again
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
            lastActivity = new Date();
            if (!resumed) {
                resumed = true;
                startPlaybackTimer();
                startDocumentsTimer();
                startDocumentsRefresh();
                startSessionRefresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels four timers, closes the session and finishes the activity; super.onBackPressed runs
     * first, and the session timer is left for the resumed branch of onPause to cancel.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (playbackTimer != null) {
                playbackTimer.cancel();
                playbackTimer = null;
            }
            if (documentsTimer != null) {
                documentsTimer.cancel();
                documentsTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }
            if (docsRefreshTimer != null) {
                docsRefreshTimer.cancel();
                docsRefreshTimer = null;
            }
            finishSession();
            saveSession();
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Treats the network as usable only when an active network exists and reports being both
     * connected and available; otherwise it shows a warning toast and returns false, so callers
     * need not show their own message.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(PrefKeysB.getKey(EMPTY_TEXT));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        final String message = resources.getString(R.string.MainActivity_No_Internet_connection);
        FancyToast.makeText(
                getApplicationContext(),
                message,
                FancyToast.LENGTH_LONG,
                FancyToast.WARNING,
                true
        ).show();
        return false;
    }

    /**
     * Uses schedule rather than scheduleAtFixedRate, so each DocumentsRefreshTask run is timed 20
     * seconds from when the previous one actually started, and late runs are not made up in a
     * burst.
     */
    public void startDocumentsRefresh() {
        try {
            docsRefreshTimer = new Timer();
            TimerTask refreshTask = new DocumentsRefreshTask(this);
            docsRefreshTimer.schedule(refreshTask, 0, 20000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character: pixel becomes Pixel, Pixel is returned unchanged, and
     * null or empty input gives EMPTY_TEXT.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY_TEXT;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Uses the same fixed-delay schedule as the documents refresh, running SessionRefreshTask at
     * once and then every 30 seconds; onPause cancels it.
     */
    public void startSessionRefresh() {
        try {
            sessionTimer = new Timer();
            TimerTask refreshTask = new SessionRefreshTask(this);
            sessionTimer.schedule(refreshTask, 0, 30000);
        } catch (
                Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A non-cancelable dialog whose only button is a cancel wired to DocumentsRestartListener;
     * onCreate uses it to block emulators, and it must be called on the UI thread.
     */
    public void showMessage(String message) {

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DocumentsRestartListener(this));
            AlertDialog alert = dialogBuilder.create();
            alert.show();
        } catch (
                Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same dialog shape as showMessage but dismissed through ErrorDismissListener;
     * handleQueryResponse also uses it for its success messages.
     */
    public void showError(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ErrorDismissListener(this));
            AlertDialog alert = dialogBuilder.create();
            alert.show();
        } catch (
                Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the JVM default locale and returns a new context built from a configuration that
     * carries that locale and its layout direction; the caller takes its resources from the
     * returned context.
     */
    public Context updateLocaleApi24(Context context, String locale) {
        //Set locale
        Locale locale1 = new Locale(locale);
        Locale.setDefault(locale1);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale1); // API 17+ only.
        configuration.setLayoutDirection(locale1);
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * Sends the dialog's comment together with stored ids to the server. It uses the update call
     * when a change record already gives a target and the create call otherwise, and the reply
     * arrives asynchronously through DisplayTextDocumentsCallback. It needs showQueryDialog to
     * have run, because commentInput is created there; without it the exception is printed and
     * nothing is sent.
     */
    public void sendQuery() {

        try {

            // First check network.
            boolean networkAvailable = isNetworkAvailable();

            if (networkAvailable) {
                // The server path comes from preferences and is appended to a stored prefix to
                // form each call's URL argument.
                String Url = prefs.getString(PrefKeys.getKey(EMPTY_TEXT),null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts let slow links finish instead of failing
                // fast.
                builder.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                builder.readTimeout(5, TimeUnit.MINUTES);    // socket timeout
                builder.build();
                // Scalars is registered before Gson; Retrofit takes the first converter that
                // accepts a type, so the String bodies are handled as plain text.
                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();
                final ApiService requestProducts = retrofit.create(ApiService.class);

                long courseKey  = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);
                long unitKey   = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                String ArtifactKey = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);
                String TopicKey   = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
                long StudentkKey     = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT),0);
                long GradeKey     = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                String Token         = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);

                JSONObject jsonObject1 = new JSONObject();
                //Fetching Change record from device
                DatabaseHelper dbHelper = new DatabaseHelper(this);
                // Only the first change record is read; with none, sessionKey keeps the value set
                // by an earlier showQueryDialog or send.
                changeRecords = dbHelper.loadChangeRecords(courseKey, unitKey,StudentkKey, GradeKey);

                if (changeRecords.length != 0) {
                    sessionKey = changeRecords[0].getTarget();
                }

                // A known target means an earlier query exists, so the update call is used and the
                // target is sent both inside the nested object and at the top level.
                if (sessionKey != null && !sessionKey.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), unitKey);
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), ArtifactKey);


                        jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), GradeKey);
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), Token);
                        jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), courseKey);

                    // An empty comment is sent as JSON null rather than as an empty string.
                    String CommentText = commentInput.getText().toString();
                    if (!CommentText.isEmpty()) {
                        jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), CommentText);
                    } else {
                        jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), JSONObject.NULL);
                    }
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), TopicKey);
                    jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), StudentkKey);
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), JSONObject.NULL);
                    jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), sessionKey);
                    jsonObject1.put(PrefKeysB.getKey(EMPTY_TEXT), jsonObject);
                    jsonObject1.put(PrefKeys.getKey(EMPTY_TEXT), sessionKey);
                    Call<String> reqQuery = requestProducts.updateContentQuery(
                            jsonObject1.toString(),
                            PrefKeysB.getKey(EMPTY_TEXT) + Url
                    );
                    // enqueue runs the call off the UI thread and returns at once.
                    reqQuery.enqueue(new DisplayTextDocumentsCallback(this));

                } else {

                    // With no target yet, the same fields go to the create call without the
                    // session key.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), unitKey);
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), ArtifactKey);


                        jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), GradeKey);
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), Token);
                        jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), courseKey);

                    String CommentText = commentInput.getText().toString();
                    if (!CommentText.isEmpty()) {
                        jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), CommentText);
                    } else {
                        jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), JSONObject.NULL);
                    }
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), TopicKey);
                    jsonObject.put(PrefKeys.getKey(EMPTY_TEXT), StudentkKey);
                    jsonObject.put(PrefKeysB.getKey(EMPTY_TEXT), JSONObject.NULL);
                    jsonObject1.put(PrefKeys.getKey(EMPTY_TEXT), jsonObject);
                    Call<String> reqCreateQuery = requestProducts.createContentQuery(jsonObject1.toString(), PrefKeysB.getKey(EMPTY_TEXT) + Url);
                    reqCreateQuery.enqueue(new DisplayTextDocumentsCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the non-cancelable query dialog, preloads the comment from the first matching change
     * record, and wires the cancel and confirm buttons. It also refreshes sessionKey, which
     * sendQuery uses to choose between the update and create calls and which handleQueryResponse
     * uses to look up the stored record.
     */
    public void showQueryDialog() {
        try {
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            Button requestCancel = queryDialog.findViewById(R.id.ratingcancel);
            Button requestConfirm = queryDialog.findViewById(R.id.ratingconfirm);
            // These four stored ids are the lookup keys for the change record tied to this
            // content.
            long  courseKey = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);
            long  unitKey = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT),0);
            long  ArtifactKey = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT), 0);
            long  TopicKey = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);
            changeRecords = databaseHelper.loadChangeRecords(courseKey, unitKey,ArtifactKey, TopicKey);
            String savedSource = null;

            if (changeRecords.length != 0) {
                savedSource = changeRecords[0].getSource();
                sessionKey = changeRecords[0].getTarget();
            }

            // With no saved comment the box is cleared, so text from an earlier dialog does not
            // remain.
            if (savedSource != null) {
                commentInput.setText(savedSource);
            } else {
                commentInput.setText(EMPTY_TEXT);
            }
            requestCancel.setOnClickListener(new DismissDocumentsClickListener(this));
            requestConfirm.setOnClickListener(new DisplayTextDocumentsClickListener(this));
            queryDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Accepts the body only when responseCode is 200 and the body is non-empty. optString gives an
     * empty message when the field is missing, and then nothing is stored or shown. A usable
     * message becomes a ChangeRecord, which is inserted when no row matches sessionKey and the ids
     * or updated otherwise, followed by a dialog saying which happened.
     */
    public void handleQueryResponse(String Result) {
        try {
            if (responseCode == 200) {
                if (Result != null && !Result.isEmpty()) {
                    String result_msg = new JSONObject(Result).optString(PrefKeys.getKey(EMPTY_TEXT));
                    if (!result_msg.isEmpty()) {
                        // When the message matches the pattern, the current sessionKey stays the
                        // target; otherwise the returned message itself becomes the stored target.
                        if (result_msg.matches(EMPTY_TEXT)) {
                            //fetches message and data from textfeilds
                            long courseId1 = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);
                            long unitId1 = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                            String userToken   = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);
                            String userTokenExpiry          = prefs.getString(PrefKeys.getKey(EMPTY_TEXT), null);
                            long DateFrom  = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);
                            long DateTo = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                            String DateWise = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT), null);
                            // The record pairs the typed comment with stored tokens and ids, and
                            // its region is set to EMPTY_TEXT.
                            ChangeRecord changeRecord = new ChangeRecord();
                            changeRecord.setSource(commentInput.getText().toString());
                            changeRecord.setKind(userToken);
                            changeRecord.setTarget(sessionKey);
                            changeRecord.setStartDate(unitId1);
                            changeRecord.setEndDate(DateTo);
                            changeRecord.setCreated(DateFrom);
                            changeRecord.setComment(userTokenExpiry);
                            changeRecord.setUpdated(courseId1);
                            changeRecord.setTag(DateWise);
                            changeRecord.setRegion(EMPTY_TEXT);
                            DatabaseHelper dbHelper = new DatabaseHelper(this);
                            int count = dbHelper.countByKeys(sessionKey, courseId1, unitId1, DateTo);
                            // Zero matching rows leads to an insert; any other count updates the
                            // existing record.
                            if (count == 0) {
                                dbHelper.insertEntry(changeRecord);
                                final String message = resources.getString(R.string.DisplayHTMLContent_Query_Submitted);
                                showError(message);
                            } else {
                                dbHelper.updateChangeRecord(changeRecord);
                                final String message = resources.getString(R.string.DisplayHTMLContent_Query_Updated);
                                showError(message);
                            }
                        } else {
                            //fetches message and data from textfeilds
                            long courseId1 = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                            long unitId1 = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);
                            String userToken   = prefs.getString(PrefKeys.getKey(EMPTY_TEXT),null);
                            String userTokenExpiry          = prefs.getString(PrefKeysB.getKey(EMPTY_TEXT),null);
                            long DateFrom  = prefs.getLong(PrefKeys.getKey(EMPTY_TEXT),0);
                            long DateTo = prefs.getLong(PrefKeysB.getKey(EMPTY_TEXT), 0);
                            String DateWise = prefs.getString(PrefKeys.getKey(EMPTY_TEXT),null);
                            ChangeRecord changeRecord = new ChangeRecord();
                            changeRecord.setSource(commentInput.getText().toString());
                            changeRecord.setKind(userToken);
                            changeRecord.setTarget(result_msg);
                            changeRecord.setStartDate(unitId1);
                            changeRecord.setEndDate(DateTo);
                            changeRecord.setCreated(DateFrom);
                            changeRecord.setComment(userTokenExpiry);
                            changeRecord.setUpdated(courseId1);
                            changeRecord.setTag(DateWise);
                            changeRecord.setRegion(EMPTY_TEXT);
                            DatabaseHelper dbHelper = new DatabaseHelper(this);
                            int count = dbHelper.countByKeys(sessionKey, courseId1, unitId1, DateTo);
                            if (count == 0) {
                                dbHelper.insertEntry(changeRecord);
                                final String message = resources.getString(R.string.DisplayHTMLContent_Query_Submitted);
                                showError(message);
                            } else {
                                dbHelper.updateChangeRecord(changeRecord);
                                final String message = resources.getString(R.string.DisplayHTMLContent_Query_Updated);
                                showError(message);
                            }
                        }
                    }
                } else {
                    // An empty body after a 200 is reported in the same way as a failed status.
                    final String message = resources.getString(R.string.MainActivity_Record_not_found);
                    showError(message);
                }
            } else {
                final String message = resources.getString(R.string.MainActivity_Record_not_found);
                showError(message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ---------- multi languages start -------------------------------
    public void setLocale(String localeValue) {
        // Saves the code to preferences and updates the base context's resources in place with
        // updateConfiguration, so strings loaded through getResources also follow the chosen
        // locale.
        try {
            Resources resources1 = getResources();
            locale = new Locale(localeValue);
            editor.putString(PrefKeysB.getKey(EMPTY_TEXT), localeValue);
            editor.apply();
            Configuration configuration = resources1.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (
                Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves the language code, then takes the path for the running API level: from API 24 a new
     * configuration context is returned; below that the given context is updated in place and
     * returned.
     */
    public Context attachLocale(Context base, String languageCode) {
        editor.putString(PrefKeys.getKey(EMPTY_TEXT), languageCode);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateLocaleApi24(base, languageCode);
        } else {
            return updateLocaleLegacy(base, languageCode); // API lower than 24
        }
    }

    /**
     * Sets the JVM default locale, writes it into the context's current configuration and pushes
     * that back with updateConfiguration; the layout direction is set only on API 17 and above.
     */
    public Context updateLocaleLegacy(final Context context, final String localeValue) {
        //Set locale
        Locale locale2 = new Locale(localeValue); // API lower than 24
        Locale.setDefault(locale2);              // API lower than 24
        Resources resources2 = context.getResources();// API lower than 24
        Configuration configuration = resources2.getConfiguration();// API lower than 24
        configuration.locale = locale2;// API lower than 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // API 17+ only.
            configuration.setLayoutDirection(locale2);
        }
        resources2.updateConfiguration(configuration, resources2.getDisplayMetrics());// API lower than 24
        return context;
    }
    // ---------- multi languages end -------------------------------
}
