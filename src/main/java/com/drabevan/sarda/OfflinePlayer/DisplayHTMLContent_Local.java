/*
 * Shows locally stored HTML lessons in a secured, keep-awake window and records each viewing in
 * the local database. onCreate restores the saved language and tags Crashlytics. It then refuses
 * emulators and compares the stored device list with a bundled resource array. When they share an
 * entry, it writes or updates publishing, stats and session rows, then posts WebView setup through
 * the handler. onResume starts the per-second and heartbeat timers once per resumed span. onPause
 * or back navigation cancels them and closes the session through recordEndOfSession and
 * flushSessionRecord. uploadSession sends the text typed into the query dialog, and
 * handleQueryResponse stores it locally as a ChangeRecord.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Activities.VaultHttpServer;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayHTMLContent_Local extends AppCompatActivity {

    public VaultHttpServer server;
    /**
     * Display text chosen in onCreate from the stored actionId, and only when the stored serial
     * number is 1; otherwise it is EMPTY_VALUE, or stays null if the device check fails.
     */
    String displayValue;

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /**
     * The tenantId field is filled only from the first stored ChangeRecord in showAskQueryDialog
     * or uploadSession, because onCreate declares a local variable of the same name that shadows
     * it.
     */
    String tenantId, formattedNow, courseName, userKey, deviceInfo, playerToken;
    /**
     * Identifiers and counters read from preferences in onCreate and then reused as lookup keys
     * for every database call in the session-closing methods.
     */
    long accountId, contentId, moduleId, savedTimestamp, accumulatedSeconds, elapsed, pendingDuration, savedDuration;

    EditText commentInput;
    String allowedDevices = null, deviceName, mediaTitle, extraData;
    public String localeTag;
    /**
     * Every timer is cancelled and set to null before it is restarted, so the start methods can
     * create a fresh Timer and onPause can tell which ones are running.
     */
    Timer refreshTimer, sessionTimer, uiTimer, secondTimer, tickTimer, heartbeatTimer;
    public boolean reportedFlag = false;
    public long pendingCount = 0;
    /**
     * Starts at 0, so handleQueryResponse reports a missing record unless something sets it to 200
     * before calling it.
     */
    int lastSegment, httpStatus = 0;

    ProgressBar progressBar;
    double lastProgress, totalSeconds;
    /**
     * Created when the activity is constructed, so it posts to the main thread; onBackPressed
     * clears it to drop a WebView setup that has not run yet.
     */
    public Handler handler = new Handler();
    DatabaseHelper dbHelper;
    ChangeRecord[] changeRecords;
    MediaRecord[] mediaRecords;
    PublishingRecord[] publishingRecords;
    SessionRecord[] sessions;
    public Locale currentLocale;
    private static final String EMPTY_TEXT = "";
    /**
     * Set to true in the static block, so the guarded null checks in onCreate never throw and a
     * null user name or info value goes straight to Crashlytics.
     */
    private static final boolean assertionsDisabled;

    Dialog queryDialog, castDialog;
    TextView infoText;
    WebView webView;
    boolean isEmulator;
    Context localizedContext;
    static {
        assertionsDisabled = true;
    }

    /**
     * Guards session start and close: onResume starts timers only while this is false, and onPause
     * closes the session only while it is true, so repeated resumes or pauses do not double up.
     */
    boolean isResumed = false;
    Date sessionStart, lastResumed;
    FirebaseCrashlytics crashlytics;
    String rawId = null;
    /**
     * Delay in milliseconds before the WebView setup runnable runs; it is static and public, so a
     * change made anywhere affects later openings of this screen.
     */
    public static int lastOffset = 3000;
    Resources resources;
    public static final String EMPTY_VALUE = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are set before super.onCreate and again after the layout is inflated,
        // so the window is marked secure before any content is drawn.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            // All setup runs inside one try block; any exception is only printed, leaving the
            // screen in whatever state it had reached.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_contnet_html);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // The editor and the reader point at the same private preferences file, so values
            // written here are visible to every later read in this activity.
            prefsEditor = getSharedPreferences(EMPTY_VALUE, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_VALUE, Context.MODE_PRIVATE);

            // A missing saved language falls back to EMPTY_VALUE, and that value is then applied
            // by the second changeLocale call below.
            userKey = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
            if (userKey == null) {
                userKey = EMPTY_VALUE;
                changeLocale(EMPTY_VALUE);

            }
            changeLocale(userKey);

            // wrapContext saves the language and returns a localized context; all user-facing
            // strings come from its resources, so dialogs follow the saved language.
            localizedContext = wrapContext(DisplayHTMLContent_Local.this, userKey);
            resources = localizedContext.getResources();

            Date caption = new Date();
            // Locale.ENGLISH keeps the formatted date in the same digits and month names whatever
            // language the user picked, so stored dates compare consistently.
            SimpleDateFormat dateFormat = new SimpleDateFormat(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), Locale.ENGLISH);
            String formattedDate = dateFormat.format(caption);

            String userName = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
            String info = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);
            // accountId is assigned inline so its text form can serve as the Crashlytics user id;
            // it is read again from another key inside the non-emulator branch.
            String stage = String.valueOf(accountId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0));
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(stage);
            if (!assertionsDisabled) {
                if (userName == null) {
                    throw new AssertionError();
                }
            }
            crashlytics.setCustomKey(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), userName);
            if (!assertionsDisabled) {
                if (info == null) {
                    throw new AssertionError();
                }
            }
            crashlytics.setCustomKey(com.drabevan.sarda.media.PaddedCipher.keyFor(""), info);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), formattedDate);
            // On a detected emulator the method returns from inside the try block, so no database
            // rows are written and the three buttons below never get listeners.
            isEmulator = isEmulatorDevice();
            if (isEmulator != false) {
                showEmulatorDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            } else {
                // Every value here defaults to null or 0 when its preference is absent, and those
                // defaults flow unchanged into the database rows built later.
                String title = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                String tenantId = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);
                int actionId = prefs.getInt(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                int serialNo = prefs.getInt(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                courseName = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                accountId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                contentId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                String publisher = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                String headline = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);
                savedTimestamp = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                accumulatedSeconds = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                rawId = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                moduleId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                elapsed = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                infoText = findViewById(R.id.my_text);
                progressBar = findViewById(R.id.progressbar);
                dbHelper = new DatabaseHelper(DisplayHTMLContent_Local.this);
                webView = findViewById(R.id.webViewHelp);
                // Clears the WebView cache, form data, history, SSL choices, cookies and web
                // storage, so nothing kept by an earlier page survives into this session.
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.clearSslPreferences();
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                WebStorage.getInstance().deleteAllData();
                // The length check below needs a non-null result; an empty string means no device
                // list is stored and leads to the device toast in the final else.
                allowedDevices = dbHelper.fetchAllowedDevices(accumulatedSeconds, courseName, accountId);

                if (allowedDevices.length() != 0) {
                    // Splits the stored list on a separator and passes if any single entry also
                    // appears in the resource array; for example, an array of A and B against a
                    // stored "C, B" passes on B.
                    String[] stringArray = getResources().getStringArray(R.array.AllowedDevices_for);
                    String[] delemId = allowedDevices.split(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""));
                    List<String> so1List = new ArrayList<>(Arrays.asList(stringArray));
                    List<String> id1List = new ArrayList<>(Arrays.asList(delemId));
                    boolean commonValueExists = false;

                    for (String item : so1List) {
                        if (id1List.contains(item)) {
                            commonValueExists = true;
                            break;
                        }
                    }
                    // On failure the list is cleared and a toast shown, but media records are
                    // still loaded and the countdown still starts, because those calls sit outside
                    // this if/else.
                    if (!commonValueExists) {
                        allowedDevices = null;
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    } else {
                        deviceName = deviceDescription();
                        // actionId picks the display text: 1 is the course name, 2 the title, 3
                        // the local tenant id, 4 course plus tenant, 5 course plus title, 6 all
                        // three joined with separators.
                        if (serialNo == 1) {
                            if (actionId == 1) {
                                displayValue = courseName;
                            }
                            if (actionId == 2) {
                                displayValue = title;
                            }
                            if (actionId == 3) {
                                displayValue = tenantId;
                            }
                            if (actionId == 4) {
                                // insert at position 0 of an empty builder acts as an append, and
                                // a null courseName is written as the text "null".
                                displayValue = new StringBuilder().insert(0, courseName).append(com.drabevan.sarda.media.PaddedCipher.keyFor("")).append(tenantId).toString();
                            }
                            if (actionId == 5) {
                                displayValue = new StringBuilder().insert(0, courseName).append(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("")).append(title).toString();
                            }
                            if (actionId == 6) {
                                displayValue = new StringBuilder().insert(0, courseName).append(com.drabevan.sarda.media.PaddedCipher.keyFor("")).append(title).append(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("")).append(tenantId).toString();
                            }

                        } else {
                            displayValue = EMPTY_VALUE;
                        }
                        playerToken = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                        sessionStart = new Date();
                        formattedNow = new SimpleDateFormat(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), Locale.ENGLISH).format(sessionStart);
                        // No matching publishing row means this is the first opening, so a full
                        // row is inserted; otherwise only the open counter and timing fields are
                        // updated.
                        int rowCount = dbHelper.countRows(moduleId, savedTimestamp, accountId, contentId);
                        if (rowCount == 0) {
                            PublishingRecord entry = new PublishingRecord();
                            entry.setHeadline(publisher);
                            entry.setSubject(headline);
                            entry.setByline(com.drabevan.sarda.media.PaddedCipher.keyFor(""));
                            entry.setCreatedAt(0);
                            entry.setRetiredAt(0);
                            entry.setExcerpt(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""));
                            entry.setSource(null);
                            entry.setRevisedAt(savedTimestamp);
                            entry.setEditedAt(contentId);
                            entry.setLockedAt(accountId);
                            entry.setSlug(courseName);
                            // A null or empty rawId is stored as 0; a non-numeric value throws
                            // NumberFormatException, which the outer catch prints, and the rest of
                            // onCreate is skipped.
                            if (rawId == null || rawId.isEmpty()) {
                                entry.setUpdatedAt(0);
                            } else {
                                entry.setUpdatedAt(Long.parseLong(rawId));
                            }

                            entry.setReviewedAt(1);
                            entry.setScore(0);
                            entry.setApprovedAt(elapsed);
                            entry.setScheduledAt(0);
                            entry.setKeywords(formattedNow);
                            entry.setCaption(formattedNow);
                            entry.setDeletedAt(accountId);
                            entry.setExpiresAt(1);
                            entry.setStartedAt(accumulatedSeconds);
                            entry.setBody(formattedNow);
                            entry.setIndexedAt(moduleId);
                            entry.setCategory(formattedNow);
                            dbHelper.insertPublishing(entry);
                            // Both branches save a DownloadEntry with state 1 and the session
                            // start time, keyed by an id read from preferences.
                            long newId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                            DownloadEntry newItem = new DownloadEntry();
                            newItem.setEntryId(newId);
                            newItem.setState(1);
                            newItem.setCreatedOn(formattedNow);
                            dbHelper.saveEntry(newItem);

                        } else {
                            // The stored counter is read and incremented before being written
                            // back; for example, a stored 2 becomes 3 through setEpisodes.
                            int nextCount = dbHelper.getIntByKeys(moduleId, savedTimestamp, accountId, courseName) + 1;
                            PublishingRecord update1 = new PublishingRecord();
                            update1.setEditedAt(contentId);
                            update1.setEpisodes(nextCount);
                            update1.setSection(formattedNow);
                            update1.setArchivedAt(accountId);
                            if (rawId == null || rawId.isEmpty()) {
                                update1.setUpdatedAt(0);
                            } else {
                                update1.setUpdatedAt(Long.parseLong(rawId));
                            }
                            update1.setRevisedAt(savedTimestamp);
                            update1.setStartedAt(accumulatedSeconds);
                            update1.setBody(formattedNow);
                            update1.setSlug(courseName);
                            update1.setIndexedAt(moduleId);
                            dbHelper.updatePublishing(update1);

                            long newId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                            DownloadEntry newItem = new DownloadEntry();
                            newItem.setEntryId(newId);
                            newItem.setState(1);
                            newItem.setCreatedOn(formattedNow);
                            dbHelper.saveEntry(newItem);

                        }
                        // The first opening inserts a stats row with peak 1 and ratio 0; later
                        // openings save peak as the stored count plus one.
                        int rows = dbHelper.countStatsRows(moduleId, savedTimestamp, accountId, contentId);
                        if (rows == 0) {
                            StatsSummary statsRecord = new StatsSummary();
                            statsRecord.setSum(savedTimestamp);
                            statsRecord.setTotalBytes(contentId);
                            statsRecord.setMaxValue(elapsed);
                            statsRecord.setElapsedMillis(accountId);
                            statsRecord.setMinValue(moduleId);
                            statsRecord.setPeak(1);
                            statsRecord.setRatio(0);
                            statsRecord.setNote(formattedNow);
                            dbHelper.insertStats(statsRecord);
                        } else {
                            int peakCount = dbHelper.getPeakCount(savedTimestamp, accountId, moduleId, contentId) + 1;
                            StatsSummary statsRecord = new StatsSummary();
                            statsRecord.setSum(savedTimestamp);
                            statsRecord.setTotalBytes(contentId);
                            statsRecord.setMaxValue(elapsed);
                            statsRecord.setElapsedMillis(accountId);
                            statsRecord.setMinValue(moduleId);
                            statsRecord.setPeak(peakCount);
                            statsRecord.setNote(formattedNow);
                            dbHelper.saveSession(statsRecord);
                        }
                        // Opens a session row with total, end time and offset at 0 and count 1;
                        // flushSessionRecord later adds the watched duration to a row found by the
                        // saved id.
                        long newId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                        SessionRecord record = new SessionRecord();
                        record.setSessionId(0);
                        record.setRowId(newId);
                        record.setLessonId(savedTimestamp);
                        record.setContentId(contentId);
                        if (rawId == null || rawId.isEmpty()) {
                            record.setAccountId(0);
                        } else {
                            record.setAccountId(Long.parseLong(rawId));
                        }
                        record.setStartTime(formattedNow);
                        record.setSegmentDate(formattedDate);
                        record.setTotal(0);
                        record.setEndTime(0);
                        record.setDay(formattedNow);
                        record.setOffset(0);
                        record.setEndedAt(formattedNow);
                        record.setSlot(accountId);
                        record.setTimeLabel(formattedNow);
                        record.setStatus(accountId);
                        record.setCount(1);
                        record.setAccumulated(accumulatedSeconds);
                        record.setCourseName(courseName);
                        record.setModuleId(moduleId);
                        record.setElapsed(elapsed);
                        long insertedId = dbHelper.insertSession(record);
                        // The new row id is kept in preferences so it outlives the activity; apply
                        // writes in the background, so a read in the same instant may still see
                        // the old value.
                        prefsEditor.putLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), insertedId);
                        prefsEditor.apply();
                        // The progress bar stays visible until the delayed runnable prepares the
                        // WebView; scheduleDelayed and startUiTimer run only when the device check
                        // passes.
                        progressBar.setVisibility(View.VISIBLE);
                        scheduleDelayed();
                        startUiTimer();
                    }
                    // The loop keeps only the last record's value; an empty array leaves
                    // lastSegment at its current value, 0 on a fresh activity.
                    mediaRecords = dbHelper.loadMediaRecords(contentId, courseName, accountId);
                    for (int i = 0; i < mediaRecords.length; i++) {
                        lastSegment = mediaRecords[i].getEpisodes();
                    }
                    // Starts the 20-second refresh timer even after a failed device match.
                    startCountdown();
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }
            }
            // These listeners are attached on every path except the emulator return, including
            // when the device list is empty.
            Button hBtn = findViewById(R.id.home_btn1);
            hBtn.setOnClickListener(new HomeClickListener(this));

            Button bBtn = findViewById(R.id.back_btn1);
            bBtn.setOnClickListener(new MainNavigationClickListener(this));

            Button qBtn = findViewById(R.id.ask_query_btn);
            qBtn.setOnClickListener(new HtmlContentClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the viewer's WebView settings: JavaScript and DOM storage on, no cache, wide
     * viewport with overview zoom, and built-in zoom without on-screen controls.
     */
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // These calls act on the webView field rather than the parameter, so the two must be the
        // same view for all settings to land on one WebView.
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the installed app carries
            // the debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // The user agent is replaced with a fixed string from StringKeys, and the layer type
            // is switched to hardware, overriding the software layer set above.
            String agent = com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("");
            webView.getSettings().setUserAgentString(agent);
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Closes the publishing and stats records for the current visit, using the identifiers loaded
     * in onCreate; pendingDuration is reset to 0 only when every write succeeds.
     */
    public void recordEndOfSession() {
        try {
            Date endDate = new Date();
            // The end time is formatted at the moment of closing; the record also carries
            // formattedNow, so both start and end of the visit are stored.
            SimpleDateFormat dateFormat = new SimpleDateFormat(com.drabevan.sarda.media.PaddedCipher.keyFor(""), Locale.ENGLISH);
            String formattedEnd = dateFormat.format(endDate);
            publishingRecords = dbHelper.loadPublishing(contentId, courseName, savedTimestamp, moduleId, accountId);

            // Only the last row's score survives in lastProgress; with no rows the previous value
            // stays.
            for (int i = 0; i < publishingRecords.length; i++) {
                lastProgress = publishingRecords[i].getScore();
            }
            PublishingRecord entry = new PublishingRecord();
            entry.setEditedAt(contentId);
            entry.setScore(0);
            entry.setSection(formattedNow);
            entry.setArchivedAt(accountId);
            if (rawId == null || rawId.isEmpty()) {
                entry.setUpdatedAt(0);
            } else {
                entry.setUpdatedAt(Long.parseLong(rawId));
            }
            entry.setRevisedAt(savedTimestamp);
            entry.setLockedAt(accountId);
            entry.setStartedAt(accumulatedSeconds);
            entry.setSlug(courseName);
            entry.setFinishedAt(formattedEnd);
            entry.setIndexedAt(moduleId);
            // The id saved in preferences selects which progress row updateProgress touches, and
            // the same value becomes the stats record's min value.
            long savedValue = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
            dbHelper.updateProgress(savedTimestamp, accountId, contentId, savedValue);

            StatsSummary progressRecord = new StatsSummary();
            progressRecord.setSum(savedTimestamp);
            progressRecord.setTotalBytes(contentId);
            progressRecord.setElapsedMillis(accountId);
            progressRecord.setMinValue(savedValue);
            progressRecord.setRatio(0);
            progressRecord.setNote(formattedEnd);
            // Writes the publishing entry and the stats record together with the end time as the
            // note.
            dbHelper.recordProgress(entry, progressRecord);
            pendingDuration = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Checks build properties and a marker file for signs of an emulator
    public boolean isEmulatorDevice() {
        // Checks run in stages that return true as soon as one finds a marker; any exception is
        // printed and the value reached so far is returned.
        boolean detected = false;
        try {
            detected = Build.FINGERPRINT.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || Build.FINGERPRINT.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || Build.FINGERPRINT.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || Build.FINGERPRINT.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""));

            detected = Build.FINGERPRINT.startsWith(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || Build.FINGERPRINT.startsWith(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || Build.MODEL.contains(EMPTY_VALUE)
                    || Build.MODEL.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || Build.MODEL.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || Build.MANUFACTURER.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""));
            if (detected != false) {
                return true;
            }

            // The combined Build text is lowercased before the substring checks, so each marker
            // has to be written in lower case to match.
            String combined = new StringBuilder().insert(0, Build.FINGERPRINT)
                            .append(Build.DEVICE)
                    .append(Build.MODEL)
                    .append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE).append(Build.CPU_ABI).toString().toLowerCase();
            if (combined.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || combined.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || combined.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || combined.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || combined.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || combined.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || combined.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || combined.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))) {
                return true;
            }

            // This check needs both the brand prefix and the device prefix; either alone does not
            // count.
            boolean isEmulator = Build.BRAND.startsWith(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("")) && Build.DEVICE.startsWith(com.drabevan.sarda.media.PaddedCipher.keyFor(""));
            detected |= isEmulator;

            detected |= Build.PRODUCT.equals(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    || Build.PRODUCT.contains(com.drabevan.sarda.media.PaddedCipher.keyFor(""))
                    || Build.PRODUCT.contains(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""));

            detected |= com.drabevan.sarda.media.PaddedCipher.keyFor("").equals(Build.HARDWARE);

            if (detected != false) {
                return true;
            }

            detected |= EMPTY_VALUE.equals(Build.PRODUCT);
            // The last stage looks for a marker file two folders deep under the external storage
            // root; an existing file marks the device as an emulator.
            File phoneFile = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString())
                            .append(File.separatorChar)
                    .append(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""))
                    .append(File.separatorChar)
                    .append(com.drabevan.sarda.media.PaddedCipher.keyFor("")).toString());
            detected |= phoneFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detected;
    }

    /**
     * Stops the heartbeat first so it does not fire again while the dialog is open; the dialog
     * cannot be dismissed with back and closes only through its cancel button.
     */
    public void showCastDialog() {
        try {
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            castDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button cBtn = castDialog.findViewById(R.id.cancel_);
            cBtn.setOnClickListener(new HtmlHomeClickListener(this));

            castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs CountdownTask at once and then with a 20-second delay after each run; the field is
     * replaced without cancelling an existing timer, so refreshTimer must be cancelled before
     * calling again.
     */
    public void startCountdown() {
        try {
            refreshTimer = new Timer();
            CountdownTask status = new CountdownTask(this);
            refreshTimer.schedule(status, 0, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs UiTimerTask2 after one second and then every three seconds at a fixed rate; only
     * onDestroy cancels it.
     */
    public void startUiTimer() {
        try {
            uiTimer = new Timer();
            TimerTask timerTask = new UiTimerTask2(this);
            uiTimer.scheduleAtFixedRate(timerTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the time counted since the last flush to the stored session total; savedDuration and
     * totalSeconds are reset only after saveReading succeeds.
     */
    public void flushSessionRecord() {
        try {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(com.drabevan.sarda.media.PaddedCipher.keyFor(""), Locale.ENGLISH);
            String formatted = dateFormat.format(date);
            long newId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
            // The id is narrowed to int for the segment field, so ids above Integer.MAX_VALUE wrap
            // around.
            int newId2 = (int) newId;
            sessions = dbHelper.loadSessions(accumulatedSeconds, newId, accountId, savedTimestamp, moduleId, courseName);
            for (int i = 0; i < sessions.length; i++) {
                totalSeconds = sessions[i].getTotal();
            }
            // For example, a stored total of 120 seconds plus a savedDuration of 30 writes 150;
            // with no matching session rows, the previous totalSeconds, normally 0, is used.
            double total = totalSeconds + savedDuration;
            SessionRecord entity = new SessionRecord();
            entity.setTotal(total);
            entity.setSegmentDate(formatted);
            entity.setTimeLabel(formattedNow);
            entity.setStatus(accountId);
            entity.setSegment(newId2);
            entity.setLessonId(savedTimestamp);
            entity.setSlot(accountId);
            entity.setContentId(contentId);
            if (rawId == null || rawId.isEmpty()) {
                entity.setAccountId(0);
            } else {
                entity.setAccountId(Long.parseLong(rawId));
            }
            entity.setAccumulated(accumulatedSeconds);
            entity.setCourseName(courseName);
            entity.setModuleId(moduleId);
            dbHelper.saveReading(entity);
            savedDuration = 0;
            totalSeconds = 0L;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs HeartbeatTask at once and then with 30 seconds between runs; showCastDialog, onPause
     * and this method's own replacement are what stop it.
     */
    public void startHeartbeat() {
        try {
            heartbeatTimer = new Timer();
            HeartbeatTask heartbeat = new HeartbeatTask(this);
            heartbeatTimer.schedule(heartbeat, 0L, 30 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the UI timer is stopped here; the other timers are expected to be cancelled already by
     * onPause or onBackPressed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }
    }

    /**
     * Reapplies the secure flag, then, only if a session is open, stops the timers before writing
     * the closing records, so no scheduled task starts again while they are written.
     */
    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if (isResumed != false) {
                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer = null;
                }

                if (secondTimer != null) {
                    secondTimer.cancel();
                    secondTimer = null;
                }
                if (sessionTimer != null) {
                    sessionTimer.cancel();
                    sessionTimer = null;
                }
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }
                recordEndOfSession();
                flushSessionRecord();
                isResumed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRefreshTimer() {
        try {
            refreshTimer = new Timer();
            CountdownTask status = new CountdownTask(this);
            refreshTimer.schedule(status, 0, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the system reports developer options turned on, a blocking dialog is shown and no timers
     * start; otherwise the resume time is noted and timers start only on the first resume after a
     * pause.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            int devOption = Settings.Secure.getInt(getApplicationContext().getContentResolver(), com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
            if (devOption == 1) {
                showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                lastResumed = new Date();
                if (isResumed == false) {
                    isResumed = true;
                    startTickTimer();
                    startSecondTimer();
                    startHeartbeat();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs UiUpdateTask2 at once and then every second at a fixed rate until onPause or
     * onBackPressed cancels it.
     */
    public void startSecondTimer() {
        try {
            secondTimer = new Timer();
            UiUpdateTask2 task = new UiUpdateTask2(this);
            secondTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs HtmlTimerTask at once and then every second at a fixed rate; it is stopped together
     * with secondTimer.
     */
    public void startTickTimer() {
        try {
            tickTimer = new Timer();
            HtmlTimerTask task = new HtmlTimerTask(this);
            tickTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the language code before building the context; on Android N and later a new
     * configuration context is returned, while older versions change the given context's resources
     * in place.
     */
    public Context wrapContext(Context c, String langCode) {
        prefsEditor.putString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), langCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(c, langCode);
        } else {
            return overrideLocale(c, langCode);
        }
    }

    /**
     * Needs httpStatus 200 and a non-empty body; a JSON field read with optString yields an empty
     * string when missing, and in that case no dialog is shown.
     */
    public void handleQueryResponse(String responseBody) {
        try {
            if (httpStatus == 200) {
                if (responseBody == null || responseBody.isEmpty()) {
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                } else {
                    JSONObject json = new JSONObject(responseBody);
                    String updateStr = json.optString(com.drabevan.sarda.media.PaddedCipher.keyFor(""));
                    if (!updateStr.isEmpty()) {
                        if (updateStr.matches("")) {
                            long id = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                            long newId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                            String stage = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);
                            String title = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                            long PublishingRecord = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                            long contentId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                            String courseName = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);

                            ChangeRecord record = new ChangeRecord();
                            // commentInput is created by showAskQueryDialog, so that dialog must
                            // have been opened before this runs.
                            record.setSource(commentInput.getText().toString());
                            record.setKind(stage);
                            record.setUserKey(tenantId);
                            record.setStartDate(newId);
                            record.setEndDate(contentId);
                            record.setUpdated(PublishingRecord);
                            record.setComment(title);
                            record.setRecordId(id);
                            record.setTag(courseName);
                            record.setRegion(EMPTY_VALUE);

                            DatabaseHelper db = new DatabaseHelper(this);
                            int rows = db.countMatching(tenantId, id, newId, contentId);
                            if (rows == 0) {
                                db.insertChange(record);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                db.updateChange(record);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }

                        } else {
                            // Stores the server-returned value as the record's user key, so a
                            // later uploadSession finds it through loadChanges and takes the
                            // update path.
                            long id = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                            long newId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                            String stage = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                            String title = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);
                            long PublishingRecord = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                            long contentId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                            String courseName = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);

                            ChangeRecord record = new ChangeRecord();
                            record.setSource(commentInput.getText().toString());
                            record.setKind(stage);
                            record.setUserKey(updateStr);
                            record.setStartDate(newId);
                            record.setEndDate(contentId);
                            record.setUpdated(PublishingRecord);
                            record.setComment(title);
                            record.setRecordId(id);
                            record.setTag(courseName);
                            record.setRegion(EMPTY_VALUE);

                            DatabaseHelper db = new DatabaseHelper(this);
                            // The match uses the tenantId field from the last loaded change; no
                            // match inserts a new change record, and a match updates the existing
                            // one.
                            int rows = db.countMatching(tenantId, id, newId, contentId);
                            if (rows == 0) {
                                db.insertChange(record);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                db.updateChange(record);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        }

                    }
                }
            } else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-N path: sets the JVM default locale, changes the shared resources configuration in
     * place, including layout direction where supported, and returns the same context.
     */
    public Context overrideLocale(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * Does nothing beyond showing a toast when offline; otherwise it builds a client with
     * five-minute connect and read timeouts for the request.
     */
    public void uploadSession() {
        try {
            if (isNetworkAvailable() != false) {
                String accessToken = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);

                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                // Scalars is registered before Gson so that the String request body is sent as
                // plain text instead of being serialized as JSON.
                Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build()).build();
                ApiService service = retrofit.create(ApiService.class);
                long contentId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                long newId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                String stage = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);
                String courseName = prefs.getString(com.drabevan.sarda.media.PaddedCipher.keyFor(""), null);
                long PublishingRecord = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
                long episodeID = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
                String callback = prefs.getString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), null);

                JSONObject param = new JSONObject();
                DatabaseHelper db = new DatabaseHelper(this);
                // A stored change carries the server-issued user key; when present, it becomes
                // tenantId and the request is sent as an update instead of a create.
                changeRecords = db.loadChanges(contentId, newId, PublishingRecord, episodeID);
                if (changeRecords.length != 0) {
                    tenantId = changeRecords[0].getUserKey();
                }

                if (tenantId != null && !tenantId.isEmpty()) {
                    JSONObject sub = new JSONObject();
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), newId);
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), stage);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), episodeID);
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), callback);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), contentId);
                    // Empty query text is sent as JSON null rather than an empty string.
                    String text = commentInput.getText().toString();
                    if (!text.isEmpty()) {
                        sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), text);
                    } else {
                        sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), JSONObject.NULL);

                    }
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), courseName);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), PublishingRecord);
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), JSONObject.NULL);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), tenantId);
                    param.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), sub);
                    param.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), tenantId);

                    // The authorization value is a fixed prefix joined to the stored access token;
                    // a missing token is concatenated as the text "null".
                    service.updateContentRating(param.toString(), com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("") + accessToken)
                            .enqueue(new UpdateQueryCallback(this));
                } else {
                    JSONObject sub = new JSONObject();
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), newId);
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), stage);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), episodeID);
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), callback);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), contentId);
                    String text = commentInput.getText().toString();
                    if (!text.isEmpty()) {
                        sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), text);
                    } else {
                        sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), JSONObject.NULL);
                    }
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), courseName);
                    sub.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), PublishingRecord);
                    sub.put(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), JSONObject.NULL);
                    param.put(com.drabevan.sarda.media.PaddedCipher.keyFor(""), sub);

                    service.createContentRating(param.toString(), com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("") + accessToken)
                            .enqueue(new UpdateQueryCallback(this));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the query dialog and prefills it with the first stored change for this content, if
     * any; it also assigns commentInput, which uploadSession and handleQueryResponse read.
     */
    public void showAskQueryDialog() {
        try {
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            Button cancel_ = queryDialog.findViewById(R.id.ratingcancel);
            Button submit_ = queryDialog.findViewById(R.id.ratingconfirm);
            long contentId = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
            long newId = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
            long PublishingRecord = prefs.getLong(com.drabevan.sarda.media.PaddedCipher.keyFor(""), 0);
            long episodeID = prefs.getLong(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), 0);
            changeRecords = dbHelper.loadChanges(contentId, newId, PublishingRecord, episodeID);
            String comment = null;
            if (changeRecords.length != 0) {
                comment = changeRecords[0].getSource();
                // Keeping the stored user key in tenantId makes a later upload send an update for
                // this content.
                tenantId = changeRecords[0].getUserKey();

            }
            if (comment != null) {
                commentInput.setText(comment);
            } else {
                commentInput.setText(EMPTY_VALUE);

            }
            cancel_.setOnClickListener(new HtmlDialogDismissListener(this));
            submit_.setOnClickListener(new QueryConfirmListener(this));
            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a message that can only be closed through its single cancel button, since back and
     * outside taps are disabled.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new HtmlDialogDismissListener2(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The session is closed here as well as in onPause; navigation uses CLEAR_TOP so an
        // existing MainActivity is reused and the screens above it are removed.
        try {
            super.onBackPressed(); // Handle system back

            // Cancel timers if not null
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }

            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer = null;
            }

            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }



            // Session-related operations
            recordEndOfSession();
            flushSessionRecord();

            // Remove pending Handler messages
            if (handler != null) {
                // Passing null removes every pending callback, including a WebView setup runnable
                // still waiting on its delay.
                handler.removeCallbacksAndMessages(null);
            }

            // Navigate back to MainActivity
            Intent intent = new Intent(DisplayHTMLContent_Local.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish(); // Close current activity

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns EMPTY_VALUE for null or empty input and upper-cases only the first character; for
     * example, "samsung" becomes "Samsung" and "Pixel" is returned as is.
     */
    private String capitalize(final String line) {
        if (line != null && line.length() != 0) {
            char first = line.charAt(0);
            if (Character.isUpperCase(first)) {
                return line;
            } else {
                return Character.toUpperCase(first) + line.substring(1);
            }
        } else {
            return EMPTY_VALUE;
        }
    }

    /**
     * Saves the language and updates the base context's resource configuration so this activity's
     * own resources pick up the locale; any error is only printed.
     */
    public void changeLocale(String lang) {
        try {
            Resources res = getResources();
            currentLocale = new Locale(lang);
            prefsEditor.putString(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""), lang);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);
            Context context = getBaseContext();
            context.getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds model, brand, release and SDK level joined by separators; if the result already
     * starts with the manufacturer it is only capitalized, otherwise the capitalized manufacturer
     * is put in front.
     */
    public String deviceDescription() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        model = model + com.drabevan.sarda.media.PaddedCipher.keyFor("")
                + Build.BRAND + com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("")
                + Build.VERSION.RELEASE + com.drabevan.sarda.media.PaddedCipher.keyFor("")
                + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor("") + model;
        }
    }

    /**
     * The dialog cannot be dismissed and has only the button that leads to settings, so the user
     * cannot return to the content while developer options stay on.
     */
    public void showDeveloperOptionDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off), new SettingsIntentClickListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected and available;
     * otherwise it shows a warning toast before returning false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(com.drabevan.sarda.ZoomRio.ui.StringKeys.keyFor(""));
        NetworkInfo net = connManager.getActiveNetworkInfo();
        if (net != null && net.isConnected() && net.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Sets the JVM default locale and layout direction, then returns a new context built from the
     * changed configuration for localized resource lookups.
     */
    public Context createLocaleContext(Context c, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration config = c.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return c.createConfigurationContext(config);
    }

    /**
     * The dialog cannot be dismissed, and its only button runs ExitToMainDialogListener, so an
     * emulator never reaches the content.
     */
    public void showEmulatorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ExitToMainDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts WebView setup after lastOffset milliseconds, 3000 by default, on the main-thread
     * handler; onBackPressed drops it if it has not run yet.
     */
    public void scheduleDelayed() {
        try {
            handler.postDelayed(new WebViewSetupRunnable(this), lastOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
