/*
 * Displays a lesson's HTML content in a web view under FLAG_SECURE, after checking the device and
 * recording the visit in a local database. onCreate applies the stored language, tags crash
 * reports, rejects emulators, and clears web view data. It then matches the stored allowed-devices
 * text against an app string array and, on a match, writes journal, stats and session rows before
 * scheduling the render and a heartbeat timer. onResume starts the clock, session and polling
 * timers once per resume cycle, and onPause and onBackPressed cancel them and save progress. The
 * query dialog feeds sendLessonProgress, which posts a create or update request;
 * handleQueryResponse stores the result in the local change table.
 */
package com.drabevan.sarda.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.shashank.sony.fancytoastlib.FancyToast;

import im.delight.android.webview.AdvancedWebView;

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

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;
import com.drabevan.sarda.database.DatabaseHelper;

/**
 * The AdvancedWebView.Listener callbacks below drive the progress bar: page start shows it, and
 * page finish or a page error hides it.
 */
public class DisplayHTMLContent extends AppCompatActivity implements AdvancedWebView.Listener {

    /**
     * Locale-adjusted context returned by applyLocale; resources is taken from it so that dialog
     * and toast strings follow the stored language tag.
     */
    Context context;
    public String languageCode;
    public Locale locale;

    /**
     * Used as the preferences file name, the language fallback, a crash-report key, an emulator
     * pattern and the match pattern in handleQueryResponse.
     */
    private static final String EMPTY = "";
    public static final String EMPTY_STRING = "";

    public VaultHttpServer vaultServer;
    WebView helpWebView;
    Resources resources;
    /**
     * Keys loaded from preferences in onCreate that identify the rows written to the database;
     * carryOver and pendingMillis are the only ones that saveWatchSession and saveUserProgress
     * reset to 0.
     */
    long moduleId,orgId,productId,mode,carryOver,segmentSeconds,pendingMillis;
    AdvancedWebView contentView;
    public boolean dismissed;
    /**
     * Each show method builds a new Dialog and overwrites its field, so a field only refers to the
     * most recent dialog of that kind.
     */
    Dialog messageDialog,askQueryDialog,screenCastDialog,infoDialog;
    ProgressBar progressBar;
    EditText queryInput;
    /**
     * Guards onResume so the clock, session and polling timers start once per resume cycle;
     * onPause sets it back to false after cancelling them.
     */
    boolean started = false;
    public long elapsedSeconds = 0;
    /**
     * handleQueryResponse treats only 200 as success, so this must hold the status of the latest
     * query response before that method runs.
     */
    int maxWatchTime,responseCode;
    String extraText,lessonId2,storedValue,label,formattedNow,displayName,assetId;
    /**
     * Server id of an existing query. When it is non-empty, sendLessonProgress sends an update
     * instead of a create, and handleQueryResponse uses it as the lookup key.
     */
    String recordKey;
    DatabaseHelper database;
    double totalScore,totalSeconds;
    /**
     * Both handlers are created in the constructor, so they post to the looper of the thread that
     * builds the activity; delayHandler carries the delayed RenderRunnable.
     */
    public Handler handler;
    public Handler delayHandler;
    long userId = 0;
    boolean emulatorDetected;
    TextView myTextView;
    /**
     * Each start method assigns a fresh Timer to these fields without cancelling the old one, so
     * the started flag and the cancel-and-null blocks keep two timers from running for one field.
     */
    Timer clockTimer;
    Timer sessionTimer;
    Timer pollTimer;
    /**
     * startDate is set when the visit is recorded in onCreate; resumedAt is refreshed on each
     * onResume that gets past the settings check.
     */
    Date startDate,resumedAt;
    /**
     * editor and prefs point at the same private preferences file, so values applied through
     * editor are visible to later prefs reads.
     */
    SharedPreferences.Editor editor;
    String recordId = null;
    SharedPreferences prefs;
    Timer countdownTimer,nowTimer,heartbeatTimer;
    MediaRecord[] mediaRecords;
    /**
     * Delay in milliseconds before RenderRunnable runs. It is static, so a change affects every
     * later scheduleRender call in every instance.
     */
    public static int displayDelay =3000;
    String deviceInfo,allowedDevicesText,languageTag;
    ChangeRecord[] changeRecords;
    SessionRecord[] sessionRecords;
    PublishingRecord[] publishingRecords;
    FirebaseCrashlytics crashlytics;

    /**
     * responseCode starts at 0 so that no response counts as a 200 success before a real status is
     * stored.
     */
    public DisplayHTMLContent() {
        handler = new Handler();
        delayHandler = new Handler();
        responseCode = 0;
    }

    @SuppressWarnings("ALL")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate, so the window is kept awake and secure
        // before any content is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            super.onCreate(savedInstanceState);
            // editor must exist before setLocale and applyLocale run, because both write the
            // language tag through it.
            editor = getSharedPreferences(EMPTY, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY, MODE_PRIVATE);

            // A null stored tag means no language has been chosen yet; the fallback tag is used,
            // and setLocale then runs a second time with the same value.
            languageTag = prefs.getString(AddressRecord.decodeAlt(""),null);
            if(languageTag == null) {
                languageTag = EMPTY;
                setLocale(EMPTY);
            }
            setLocale(languageTag);
            // On API 24 and up this returns a new configuration context; on older versions it
            // returns this activity with its resources updated in place.
            context = applyLocale(DisplayHTMLContent.this, languageTag);
            resources = context.getResources();

            // The layout is inflated after the locale update so that its strings resolve against
            // the updated configuration.
            setContentView(R.layout.display_contnet_html);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE
                    , WindowManager.LayoutParams.FLAG_SECURE);
            Date dateCreate = new Date();
            // Locale.ENGLISH keeps digits and month names in the timestamp the same whatever
            // display language is active.
            String now = new SimpleDateFormat(ChooserStrings.decode(""),Locale.ENGLISH).format(dateCreate);

            String courseName = prefs.getString(AddressRecord.decodeAlt(""),null);
            String courseCode = prefs.getString(ChooserStrings.decode(""),null);

            // Read for the crash user id; a second preferences read reassigns userId further down.
            userId = prefs.getLong(AddressRecord.decodeAlt(""),0);

            // Attaches the user id, the two stored names, a boolean and the open time to crash
            // reports, so a later crash can be tied to this session.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));
            assert courseName != null;
            crashlytics.setCustomKey(ChooserStrings.decode(""),courseName);
            assert courseCode != null;
            crashlytics.setCustomKey(AddressRecord.decodeAlt(""),courseCode);
            crashlytics.setCustomKey(EMPTY,true);
            crashlytics.setCustomKey(ChooserStrings.decode(""),now);

            //Check any emulators

            emulatorDetected = isEmulator();
            // Returning here skips view lookup, database setup and button listeners, so after the
            // info dialog the activity has no content and no working buttons.
            if(emulatorDetected) {
               showInfoDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }

            //do not any change above these lines

            String productName = prefs.getString(AddressRecord.decodeAlt(""),null);
            String productCode = prefs.getString(ChooserStrings.decode(""),null);
            int displayFormat = prefs.getInt(AddressRecord.decodeAlt(""),0);
            int showName = prefs.getInt(ChooserStrings.decode(""),0);
            assetId = prefs.getString(AddressRecord.decodeAlt(""),null);
            userId = prefs.getLong(ChooserStrings.decode(""),0);
            orgId = prefs.getLong(AddressRecord.decodeAlt(""),0);
            prefs.getLong(ChooserStrings.decode(""),0);
            String categoryName = prefs.getString(AddressRecord.decodeAlt(""),null);
            String sectionName = prefs.getString(ChooserStrings.decode(""),null);
            productId = prefs.getLong(AddressRecord.decodeAlt(""),0);
            moduleId = prefs.getLong(ChooserStrings.decode(""),0);
            recordId = prefs.getString(AddressRecord.decodeAlt(""),null);
            mode = prefs.getLong(ChooserStrings.decode(""),0);
            segmentSeconds = prefs.getLong(AddressRecord.decodeAlt(""),0);

            // The view lookups below depend on display_contnet_html having been set as the content
            // view.
            myTextView =(TextView)findViewById(R.id.my_text);
            progressBar = (ProgressBar)findViewById(R.id.progressbar);

            database = new DatabaseHelper(this);

            contentView = (AdvancedWebView) findViewById(R.id.webview);

            // protect your private data -- delete url records
            contentView.clearCache(true);
            contentView.clearFormData();
            contentView.clearHistory();
            contentView.clearSslPreferences();
            // clear all the cookies in the session
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            // WebStorage is shared by every web view in the app, so this also clears storage for
            // helpWebView.
            WebStorage.getInstance().deleteAllData();

            // The activity is passed as both host and listener, so this class receives the page
            // callbacks below.
            contentView.setListener(this, this);

            helpWebView = (WebView)findViewById(R.id.webViewHelp);
            helpWebView.clearCache(true);
            helpWebView.clearFormData();
            helpWebView.clearHistory();
            helpWebView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            // The lookup must return a non-null string. A null result would throw on length() and
            // be caught below, skipping the rest of setup.
            allowedDevicesText = database.getAllowedDevices(moduleId,assetId,userId);

            // An empty allowed-devices text goes straight to the device toast, and no visit is
            // recorded.
            if(allowedDevicesText.length() != 0) {
                String[] valueArray = getResources().getStringArray(R.array.AllowedDevices_for);
                // convert in list
                String productList = allowedDevicesText;
                // Access is granted when any entry of the AllowedDevices_for array equals any
                // piece of the split text. For example, array {A, B} against pieces [C, B] matches
                // on B. The comparison is exact and case-sensitive.
                String[] listItems = productList.split(ChooserStrings.decode(""));
                List<String> listA = new ArrayList<String>(Arrays.asList(valueArray));
                List<String> listB = new ArrayList<String>(Arrays.asList(listItems));
                boolean hasString = false;
                for (String s : listA) {
                    if (listB.contains(s)) {
                        hasString = true;
                        // Found a match
                        break;
                    }
                }
                if(hasString) {

                    //  put name on content

                    deviceInfo = deviceName();
                    // With showName equal to 1, formats 1 to 6 choose which stored fields make up
                    // displayName. Any other format value leaves displayName unchanged, which is
                    // null on a first open. Format 4, for example, joins assetId and productCode.
                    if(showName == 1) {

                        if(displayFormat == 1) {
                            displayName =  assetId;
                        }
                        if(displayFormat == 2) {
                            displayName =  productName;
                        }
                        if(displayFormat == 3) {
                            displayName =  productCode;
                        }
                        if(displayFormat == 4) {
                            displayName = assetId + AddressRecord.decodeAlt("") + productCode;
                        }
                        if(displayFormat == 5) {
                            displayName = assetId + ChooserStrings.decode("") + productName;
                        }
                        if(displayFormat == 6) {
                            displayName = assetId + AddressRecord.decodeAlt("") + productName + ChooserStrings.decode("") + productCode;
                        }
                    } else {
                        // Setting displayName to the empty constant turns the name overlay off.
                        displayName = EMPTY;
                    }

                    storedValue = prefs.getString(AddressRecord.decodeAlt(""),null);
                    // formattedNow is kept in a field because saveWatchSession and
                    // saveUserProgress later stamp rows with this opening time, not with the time
                    // of the save.
                    startDate = new Date();
                    formattedNow = new SimpleDateFormat(ChooserStrings.decode(""),Locale.ENGLISH).format(startDate);

                    // The first open for this mode, product, user and organisation inserts a
                    // journal row with a view count of 1. Later opens go to the update branch.
                    if(database.countRows(mode,productId,userId,orgId) == 0) {

                        PublishingRecord model = new PublishingRecord();
                        model.setTitle(categoryName);
                        model.setSubtitle(sectionName);
                        model.setStatusLabel(AddressRecord.decodeAlt(""));
                        model.setStartOffset(0);
                        model.setEndOffset(0);
                        model.setTypeLabel(ChooserStrings.decode(""));
                        model.setRemark(null);
                        model.setMediaId(productId);
                        model.setOrgId(orgId);
                        model.setUserId(userId);
                        model.setAssetId(assetId);
                        // An empty or missing record id is stored as 0. A non-numeric value makes
                        // parseLong throw, and the outer catch ends setup. The same rule repeats
                        // wherever recordId is parsed below.
                        if(recordId != null && !recordId.isEmpty()) {
                            model.setRecordId(Long.parseLong(recordId));
                        } else {
                            model.setRecordId(0);
                        }
                        model.setViewCount(1);
                        model.setScore(0.0);
                        model.setSegment(segmentSeconds);
                        model.setElapsed(0);
                        model.setStartDate(formattedNow);
                        model.setEndDate(formattedNow);
                        model.setOwnerId(userId);
                        model.setActive(1);
                        model.setModuleId(moduleId);
                        model.setUpdatedAt(formattedNow);
                        model.setMode(mode);
                        model.setCreatedAt(formattedNow);
                        //insert record
                        database.insertJournal(model);

                        // Marks the download entry as kind 1 and stamps it with the open time, so
                        // the row reflects that the item has been opened.
                        long lvId = prefs.getLong(AddressRecord.decodeAlt(""),0);
                        DownloadEntry modelDownload = new DownloadEntry();
                        modelDownload.setId(lvId);
                        int colorCode = 1;
                        modelDownload.setKind(colorCode);
                        modelDownload.setDate(formattedNow);
                        //update record
                        database.updateRecord(modelDownload);

                    } else {

                        // The view count is the stored count plus one. If 4 is stored, the update
                        // writes 5.
                        int sum =  database.getIntByKeys(mode,productId,userId,assetId) + 1;

                        // This local PublishingRecord hides the context field inside the else
                        // block.
                        PublishingRecord context = new PublishingRecord();
                        context.setOrgId(orgId);
                        context.setViewCount(sum);
                        context.setLastOpened(formattedNow);
                        context.setViewerId(userId);
                        if(recordId != null && !recordId.isEmpty()) {
                            context.setRecordId(Long.parseLong(recordId));
                        } else {
                            context.setRecordId(0);
                        }
                        context.setMediaId(productId);
                        context.setModuleId(moduleId);
                        context.setUpdatedAt(formattedNow);
                        context.setAssetId(assetId);
                        context.setMode(mode);

                        //update record
                        database.updatePublishing(context);

                        long lvId = prefs.getLong(ChooserStrings.decode(""), 0);
                        DownloadEntry downloadJournal = new DownloadEntry();
                        downloadJournal.setId(lvId);
                        int colorCode = 1;
                        downloadJournal.setKind(colorCode);
                        downloadJournal.setDate(formattedNow);
                        //update record
                        database.updateRecord(downloadJournal);
                    }

                    // The stats row follows the same rule as the journal: insert with maxValue 1
                    // on the first open, otherwise write the stored count plus one through
                    // saveSession.
                    if(database.countStatsRows(mode,productId,userId,orgId) == 0) {

                        StatsSummary modelLoad = new StatsSummary();
                        modelLoad.setSum(productId);
                        modelLoad.setTotalBytes(orgId);
                        modelLoad.setLastWatched(segmentSeconds);
                        modelLoad.setElapsedMillis(userId);
                        modelLoad.setPeak(mode);
                        modelLoad.setMaxValue(1);
                        modelLoad.setRatio( 0.0);
                        modelLoad.setNote(formattedNow);
                        database.insertStats(modelLoad);

                    } else {

                        int sum =  database.getStatsCount(productId,userId,mode,orgId) + 1;

                        StatsSummary course = new StatsSummary();
                        course.setSum(productId);
                        course.setTotalBytes(orgId);
                        course.setLastWatched(segmentSeconds);
                        course.setElapsedMillis(userId);
                        course.setPeak(mode);
                        course.setMaxValue(sum);
                        course.setNote(formattedNow);
                        database.saveSession(course);
                    }

                    // Builds a fresh session row for this visit with zero duration and count, and
                    // with open-time labels that saveWatchSession later updates.
                    long writtenId = prefs.getLong(AddressRecord.decodeAlt(""), 0);

                    SessionRecord entryReading = new SessionRecord();
                    entryReading.setStartTime(0);
                    entryReading.setEndTime(writtenId);
                    entryReading.setMediaId(productId);
                    entryReading.setParentId(orgId);
                    if(recordId != null && !recordId.isEmpty()) {
                        entryReading.setRecordId(Long.parseLong(recordId));
                    } else {
                        entryReading.setRecordId(0);
                    }
                    entryReading.setFormattedDate(formattedNow);
                    entryReading.setDisplayDate(now);
                    entryReading.setDuration( 0.0);
                    entryReading.setSeconds(0);
                    entryReading.setStartLabel(formattedNow);
                    entryReading.setCount(0);
                    entryReading.setEndLabel(formattedNow);
                    entryReading.setPosition(userId);
                    entryReading.setTimestamp(formattedNow);
                    entryReading.setStatus(userId);
                    entryReading.setVersion(1);
                    entryReading.setModuleId(moduleId);
                    entryReading.setLessonId(assetId);
                    entryReading.setTotalWatched(mode);
                    entryReading.setSegment(segmentSeconds);
                    // The id of the inserted session row is saved in preferences right away with
                    // apply, so later code can find the row for this visit.
                    long updatedId = database.insertSessionRecord(entryReading);

                    editor.putLong(ChooserStrings.decode(""),updatedId);
                    editor.apply();

                    // The bar stays visible until a page callback hides it. scheduleRender posts
                    // the render after displayDelay ms, and the heartbeat timer first fires after
                    // 1 second and then every 3 seconds.
                    progressBar.setVisibility(View.VISIBLE);
                    scheduleRender();
                    startHeartbeat();
                } else {
                    // On a device that is not allowed, allowedDevicesText is nulled and a toast is
                    // shown. Media records are still loaded and the content refresh still starts.
                    allowedDevicesText = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }

                // maxWatchTime ends as the total of whichever media record comes last in the
                // array; an empty array leaves it unchanged.
                mediaRecords = database.getMediaRecords(orgId,assetId,userId);
                for (int time = 0; time < mediaRecords.length; time++) {
                    maxWatchTime = mediaRecords[time].getTotal();
                }

                // The 20-second refresh starts on both the allowed and the not-allowed path, and
                // only when the allowed-devices text is non-empty.
                startContentRefresh();

            } else {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            }

            // The listeners are only attached when no earlier step threw and the device was not
            // flagged as an emulator.
            findViewById(R.id.home_btn1).setOnClickListener(new HomeClickListener(DisplayHTMLContent.this));

            findViewById(R.id.back_btn1).setOnClickListener(new DisplayHtmlCloseClickListener(DisplayHTMLContent.this));

            findViewById(R.id.ask_query_btn).setOnClickListener(new DisplayHtmlClickListener(DisplayHTMLContent.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Build properties that match the patterns return true at once. Otherwise result starts as
     * true and becomes the accumulated detected flag only when the shared folder is missing. With
     * no match and no folder the method returns false; with no match and the folder present it
     * returns true. An exception also returns detected.
     */
    public boolean isEmulator() {
        boolean detected = false;
        boolean result = true;

        try {
            detected = Build.FINGERPRINT.contains(ChooserStrings.decode("")) ||
                    Build.FINGERPRINT.contains(AddressRecord.decodeAlt("")) ||
                    Build.FINGERPRINT.contains(ChooserStrings.decode("")) ||
                    Build.FINGERPRINT.contains(AddressRecord.decodeAlt(""));
            detected = Build.FINGERPRINT.startsWith(ChooserStrings.decode("")) ||
                    Build.FINGERPRINT.startsWith(AddressRecord.decodeAlt("")) ||
                    Build.MODEL.contains(EMPTY) ||
                    Build.MODEL.contains(ChooserStrings.decode("")) ||
                    Build.MODEL.contains(AddressRecord.decodeAlt("")) ||
                    Build.MANUFACTURER.contains(ChooserStrings.decode(""));

            if (detected) return true;

            // The build fields are joined into one string and lower-cased, so the checks below run
            // against lower-case text.
            String buildParams = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();

            if (
                    buildParams.contains(AddressRecord.decodeAlt("")) ||
                            buildParams.contains(ChooserStrings.decode("")) ||
                            buildParams.contains(AddressRecord.decodeAlt("")) ||
                            buildParams.contains(ChooserStrings.decode("")) ||
                            buildParams.contains(AddressRecord.decodeAlt("")) ||
                            buildParams.contains(ChooserStrings.decode("")) ||
                            buildParams.contains(AddressRecord.decodeAlt("")) ||
                            buildParams.contains(ChooserStrings.decode(""))) {
                return true;
            }
            // The non-short-circuit | evaluates every product check, and the hardware test is
            // added with |= before the second early return.
            detected = (Build.BRAND.startsWith(AddressRecord.decodeAlt("")) && Build.DEVICE.startsWith(ChooserStrings.decode("")))
                    | Build.PRODUCT.equals(AddressRecord.decodeAlt(""))
                    | Build.PRODUCT.contains(ChooserStrings.decode(""))
                    | Build.PRODUCT.contains(AddressRecord.decodeAlt(""))
            ;

            detected |= ChooserStrings.decode("").equals(Build.HARDWARE);

            if (detected) return true;

            // This flag is set after the last early return, so it only affects the result through
            // the missing-folder branch.
            detected |= EMPTY.equals(Build.PRODUCT);

            // The folder path is built under the external storage root from two segments returned
            // by decodeAlt and decode.
            File sharedFolder = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString())
                    .append(File.separatorChar)
                    .append(AddressRecord.decodeAlt(""))
                    .append(File.separatorChar)
                    .append(ChooserStrings.decode("")).toString());

            if (!sharedFolder.exists()) {
                result = detected;
            }

        } catch(Exception e) {
            e.printStackTrace();
            result = detected;
        }

        return result;
    }

    /**
     * Shows a non-cancelable message with a transparent background. Only its OK button, handled by
     * DisplayHTMLDismissListener, closes it.
     */
    public void showMessageDialog(final String msg) {

        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView popUpText = (TextView) messageDialog.findViewById(R.id.text_msg);
            popUpText.setText(msg);
            Button okButton = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DisplayHTMLDismissListener(DisplayHTMLContent.this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The positive button goes to DisplayHtmlSettingsClickListener, and setCancelable(false) means
     * back and outside taps cannot dismiss the alert.
     */
    public void showSettingsAlert(String message){

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off), new DisplayHtmlSettingsClickListener(this)
                    );
            AlertDialog alertDialog1 = alertDialogBuilder.create();
            // show alert
            alertDialog1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress bar on a load error so it does not spin forever. The error details are
     * not shown to the user.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

        progressBar.setVisibility(View.INVISIBLE);


    }

    /**
     * Left empty, so download requests from the page start nothing.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {


    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * Uses the same layout as showMessageDialog, but its OK button goes to
     * DismissAndRestartListener; onCreate uses it for the emulator case.
     */
    public void showInfoDialog(final String msg) {

        try {
            infoDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.message_dialog_for_all);
            infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView popUpText = (TextView) infoDialog.findViewById(R.id.text_msg);
            popUpText.setText(msg);
            Button okButton = (Button) infoDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DismissAndRestartListener(DisplayHTMLContent.this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets JavaScript, viewport, zoom and DOM storage on the given view. The render priority and
     * no-cache mode always go to helpWebView, whichever view is passed in.
     */
    @SuppressWarnings({"deprecation", "unused"})
    @SuppressLint("SetJavaScriptEnabled")
    void setupWebView(WebView containerView) {
        WebSettings webSettings = containerView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // helpWebView switches to a software layer here and to a hardware layer at the end of the
        // method, so hardware is the type it keeps.
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setUseWideViewPort(true);
        helpWebView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);

        // Remote debugging of web contents is turned on only when the app is built with
        // FLAG_DEBUGGABLE set.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // The user agent comes from decodeAlt and replaces the default string for the passed view
        // only.
        String userAgent = AddressRecord.decodeAlt("");
        containerView.getSettings().setUserAgentString(userAgent);

        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    /**
     * A finished load hides the bar that onPageStarted showed.
     */
    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

        progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * Adds carryOver to totalSeconds, which is taken from the sessions loaded for the saved
     * session id, and writes the sum as the session duration. For example, 120.0 plus 30 writes
     * 150.0. Both values are then reset, so the next save does not add them again.
     */
    public void saveWatchSession(){

        try {
            Date date = new Date();
            String now = new SimpleDateFormat(ChooserStrings.decode(""),Locale.ENGLISH).format(date);
            long writtenId = prefs.getLong(AddressRecord.decodeAlt(""),0);
            // The session id is cast to int for setLevel, so an id above Integer.MAX_VALUE would
            // wrap around.
            int updatedId = (int) writtenId;
            sessionRecords = database.loadSessions(moduleId,writtenId,userId,productId,mode,assetId);
            for(int time = 0; time < sessionRecords.length; time++) {
                totalSeconds = sessionRecords[time].getDuration();
            }

            double total = totalSeconds + carryOver;

            SessionRecord readingContext = new SessionRecord();
            readingContext.setDuration( total);
            readingContext.setDisplayDate(now);
            // The timestamp is the open time in formattedNow, while the display date is the time
            // of this save.
            readingContext.setTimestamp(formattedNow);
            readingContext.setStatus(userId);
            readingContext.setLevel(updatedId);
            readingContext.setMediaId(productId);
            readingContext.setPosition(userId);
            readingContext.setParentId(orgId);
            if(recordId != null && !recordId.isEmpty()) {
                readingContext.setRecordId(Long.parseLong(recordId));
            } else {
                readingContext.setRecordId(0);
            }
            readingContext.setModuleId(moduleId);
            readingContext.setLessonId(assetId);
            readingContext.setTotalWatched(mode);
            database.updateReading(readingContext);
            carryOver = 0;
            totalSeconds =0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the closing state of the visit: a publishing record with score 0 and a close time,
     * plus a stats summary keyed by a stored id. Counters for that id are reset first, then both
     * records are saved together.
     */
    public void saveUserProgress(){

        try {
            Date date = new Date();
            String now = new SimpleDateFormat(ChooserStrings.decode(""),Locale.ENGLISH).format(date);

            publishingRecords = database.loadPublishing(orgId,assetId,productId,mode,userId);
            for(int x = 0; x < publishingRecords.length; x++) {

                totalScore = publishingRecords[x].getWeight();
            }

            PublishingRecord model = new PublishingRecord();
            model.setOrgId(orgId);
            model.setScore(0.0);
            model.setLastOpened(formattedNow);
            model.setViewerId(userId);
            if(recordId != null && !recordId.isEmpty()) {
                model.setRecordId(Long.parseLong(recordId));
            } else {
                model.setRecordId(0);
            }
            model.setMediaId(productId);
            model.setUserId(userId);
            model.setModuleId(moduleId);
            model.setAssetId(assetId);
            model.setClosedAt(now);
            model.setMode(mode);

            long lvId = prefs.getLong(AddressRecord.decodeAlt(""),0);
            // resetCounters runs before saveFinalRecords, using the same stored id that the stats
            // summary carries as its peak value.
            database.resetCounters(productId, userId, orgId, lvId);

            StatsSummary flag = new StatsSummary();
            flag.setSum(productId);
            flag.setTotalBytes(orgId);
            flag.setElapsedMillis(userId);
            flag.setPeak(lvId);
            flag.setRatio( 0.0);
            flag.setNote(now);
            database.saveFinalRecords(model,flag);

            // Clearing pendingMillis keeps time already saved from being counted again by the next
            // save.
            pendingMillis = 0;


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same settings as setupWebView, but gated by API level. Below KitKat the passed view gets a
     * software layer and no custom user agent. It also installs a plain WebViewClient, so links
     * load inside the view.
     */
    @SuppressWarnings("unused")
    private void setupLegacyWebView(WebView containerView) {
        WebSettings webSettings = containerView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
            webSettings.setDisplayZoomControls(false);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String userAgent = AddressRecord.decodeAlt("");
            containerView.getSettings().setUserAgentString(userAgent);
            helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            containerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        containerView.setWebViewClient(new WebViewClient());
    }

    /**
     * Runs ClockTask on the Timer's background thread, starting at once and then every second at a
     * fixed rate. Work that touches views must be moved to the UI thread.
     */
    public void startClockTimer() {

        try {
            clockTimer = new Timer();
            TimerTask clockTask = new ClockTask(DisplayHTMLContent.this);
            clockTimer.scheduleAtFixedRate(clockTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts after 1 second and repeats every 3 seconds. Because it uses scheduleAtFixedRate, late
     * runs are caught up in a burst.
     */
    public void startHeartbeat() {

        try {
            heartbeatTimer = new Timer();
            TimerTask heartbeatTask = new DisplayHtmlTimerTask(DisplayHTMLContent.this);
            heartbeatTimer.scheduleAtFixedRate(heartbeatTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same timing as the clock timer: it runs SessionTask immediately and then every 1000 ms at a
     * fixed rate.
     */
    public void startSessionTimer() {

        try {

            sessionTimer = new Timer();
            TimerTask sessionTask = new SessionTask(DisplayHTMLContent.this);
            sessionTimer.scheduleAtFixedRate(sessionTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the text typed in the query dialog only when a network is available. If a stored
     * record key exists the query is updated, otherwise it is created. queryInput must already be
     * set by showAskQueryDialog; if it is not, the text read throws and the catch below ends the
     * call.
     */
    public void sendLessonProgress() {
        try {
            if (isNetworkAvailable()) {

                String token = prefs.getString(ChooserStrings.decode(""),null);

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // The connect and read timeouts are 5 minutes, so a slow server delays the
                // callback instead of failing quickly.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                // The scalars converter is added first, so String bodies such as this call's
                // request and response are handled as plain text before Gson is tried.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                ApiService service = retrofit.create(ApiService.class);

                long mediaIdStr= prefs.getLong(AddressRecord.decodeAlt(""), 0);
                long userIdInt= prefs.getLong(ChooserStrings.decode(""), 0);
                String lvIdStr= prefs.getString(AddressRecord.decodeAlt(""), null);
                String lessonDetails= prefs.getString(ChooserStrings.decode(""), null);
                long levelInt= prefs.getLong(AddressRecord.decodeAlt(""), 0);
                long seriesInt= prefs.getLong(ChooserStrings.decode(""), 0);
                String courseItemStr= prefs.getString(AddressRecord.decodeAlt(""), null);



                JSONObject query = new JSONObject();
                // This local helper hides the database field within the method.
                DatabaseHelper database = new DatabaseHelper(DisplayHTMLContent.this);
                changeRecords = database.loadChangeRecords(mediaIdStr,userIdInt,levelInt,seriesInt);
                // When no change row is found, recordKey keeps whatever value it already had, for
                // example one set by showAskQueryDialog.
                if(changeRecords.length != 0) {
                    recordKey = changeRecords[0].getRecordKey();
                }

                if((recordKey != null) && (!recordKey.isEmpty())) {

                    JSONObject query_details = new JSONObject();

                    query_details.put(ChooserStrings.decode(""),userIdInt);
                    query_details.put(AddressRecord.decodeAlt(""),lvIdStr);
                    query_details.put(ChooserStrings.decode(""),seriesInt);
                    query_details.put(AddressRecord.decodeAlt(""),courseItemStr);
                    query_details.put(ChooserStrings.decode(""),mediaIdStr);
                    String text = queryInput.getText().toString();
                    // An empty input is sent as JSON null, not as an empty string.
                    if((text != null) && (!text.isEmpty())) {
                        query_details.put(AddressRecord.decodeAlt(""),text);
                    } else {
                        query_details.put(ChooserStrings.decode("")
                                ,JSONObject.NULL);
                    }
                    query_details.put(AddressRecord.decodeAlt(""),lessonDetails);
                    query_details.put(ChooserStrings.decode(""),levelInt);
                    query_details.put(AddressRecord.decodeAlt(""),JSONObject.NULL);
                    query_details.put(ChooserStrings.decode(""),recordKey);

                    // The update request nests the details and also puts recordKey at the top
                    // level, so the server can tell which query to replace.
                    query.put(AddressRecord.decodeAlt(""),query_details);
                    query.put(ChooserStrings.decode(""),recordKey);

                    // The auth header value is the prefix from decodeAlt followed by the stored
                    // token; a missing token is appended as the text "null".
                    Call<String> call = service.updateContentQuery(query.toString(), new StringBuilder().insert(0,AddressRecord.decodeAlt(""))
                            .append(token)
                            .toString());

                    // enqueue runs the request asynchronously, and the callback receives the
                    // result after this method has returned.
                    call.enqueue(new DisplayHtmlResponseCallback(DisplayHTMLContent.this));

                } else {

                    JSONObject query_details = new JSONObject();


                    query_details.put(ChooserStrings.decode(""),userIdInt);
                    query_details.put(AddressRecord.decodeAlt(""),lvIdStr);
                    query_details.put(ChooserStrings.decode(""),seriesInt);
                    query_details.put(AddressRecord.decodeAlt(""),courseItemStr);
                    query_details.put(ChooserStrings.decode(""),mediaIdStr);
                    String text = queryInput.getText().toString();
                    if((text != null) && (!text.isEmpty())) {
                        query_details.put(AddressRecord.decodeAlt(""),text);
                    } else {
                        query_details.put(ChooserStrings.decode("")
                                ,JSONObject.NULL);
                    }
                    query_details.put(AddressRecord.decodeAlt(""),lessonDetails);
                    query_details.put(ChooserStrings.decode(""),levelInt);
                    query_details.put(AddressRecord.decodeAlt(""),JSONObject.NULL);

                    // The create request carries only the details object, because no server key
                    // exists yet.
                    query.put(ChooserStrings.decode(""),query_details);


                    Call<String> call = service.createContentQuery(query.toString(), new StringBuilder().insert(0,AddressRecord.decodeAlt(""))
                            .append(token)
                            .toString());
                    call.enqueue(new HtmlContentCallback(DisplayHTMLContent.this));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only a 200 status with a non-empty body is parsed. optString returns an empty string when
     * the id field is missing, and that case returns without a message. Any other status shows the
     * record-not-found dialog, so a 500, for example, shows that dialog.
     */
    public void handleQueryResponse(String body) {
        try {

            if(responseCode == 200) {


                if(body == null || body.isEmpty()) {

                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));

                } else {

                    JSONObject json_responseSub = new JSONObject(body);

                    String queryId = json_responseSub.optString(ChooserStrings.decode(""));

                    if(queryId.isEmpty()) {

                        return;

                    } else {


                        // The matching branch saves the current recordKey, and the other branch
                        // saves the returned queryId as the key. Both branches look up existing
                        // rows by recordKey.
                        if (queryId.matches(EMPTY)) {

                            long userIdInt = prefs.getLong(AddressRecord.decodeAlt(""), 0);
                            long questionInt = prefs.getLong(ChooserStrings.decode(""), 0);
                            String userDetails = prefs.getString(AddressRecord.decodeAlt(""), null);
                            String pp = prefs.getString(ChooserStrings.decode(""), null);
                            long installerInt = prefs.getLong(AddressRecord.decodeAlt(""), 0);
                            long userCatInt = prefs.getLong(ChooserStrings.decode(""), 0);
                            String quizzId = prefs.getString(AddressRecord.decodeAlt(""), null);

                            ChangeRecord entryQuery = new ChangeRecord();
                            String query = queryInput.getText().toString();
                            entryQuery.setSource(query);
                            entryQuery.setKind(userDetails);
                            entryQuery.setRecordKey(recordKey);
                            entryQuery.setStartDate(questionInt);
                            entryQuery.setEndDate(userCatInt);
                            entryQuery.setTargetId(installerInt);
                            entryQuery.setComment(pp);
                            entryQuery.setUpdated(userIdInt);
                            entryQuery.setTag(quizzId);
                            entryQuery.setRegion(EMPTY);


                            DatabaseHelper database = new DatabaseHelper(DisplayHTMLContent.this);
                            // With no stored row for this key, user and category, a new entry is
                            // inserted and Submitted is shown; otherwise the row is updated and
                            // Updated is shown.
                            if (database.countExistingQueries(recordKey, userIdInt, questionInt, userCatInt) == 0) {

                                database.insertEntry(entryQuery);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));

                            } else {
                                database.updateChangeRecord(entryQuery);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }


                        } else {

                            long userIdInt = prefs.getLong(ChooserStrings.decode(""), 0);
                            long questionInt = prefs.getLong(AddressRecord.decodeAlt(""), 0);
                            String userDetails = prefs.getString(ChooserStrings.decode(""), null);
                            String pp = prefs.getString(AddressRecord.decodeAlt(""), null);
                            long installerInt = prefs.getLong(ChooserStrings.decode(""), 0);
                            long userCatInt = prefs.getLong(AddressRecord.decodeAlt(""), 0);
                            String quizzId = prefs.getString(ChooserStrings.decode(""), null);

                            ChangeRecord entryQuery = new ChangeRecord();
                            String query = queryInput.getText().toString();
                            entryQuery.setSource(query);
                            entryQuery.setKind(userDetails);
                            entryQuery.setRecordKey(queryId);
                            entryQuery.setStartDate(questionInt);
                            entryQuery.setEndDate(userCatInt);
                            entryQuery.setTargetId(installerInt);
                            entryQuery.setComment(pp);
                            entryQuery.setUpdated(userIdInt);
                            entryQuery.setTag(quizzId);
                            entryQuery.setRegion(EMPTY);


                            DatabaseHelper database = new DatabaseHelper(DisplayHTMLContent.this);
                            if (database.countExistingQueries(recordKey, userIdInt, questionInt, userCatInt) == 0) {

                                database.insertEntry(entryQuery);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));

                            } else {
                                database.updateChangeRecord(entryQuery);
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
     * Null or empty input returns the empty constant. Otherwise only the first character is
     * upper-cased, so "samsung" becomes "Samsung". A digit is not upper case, but toUpperCase
     * leaves it unchanged, so "9x" stays "9x".
     */
    private String capitalize(String str) {
        if(str == null || str.length() == 0) {
            return EMPTY;
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * While the secure setting read under the decode key equals 1, the alert is shown and the
     * method returns before the timers start, so no clock, session or polling ticks run.
     */
    @Override
    @SuppressWarnings({"deprecation", "LogConditional"})
    protected void onResume() {
        try {
            super.onResume();
            int devDevice = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    ChooserStrings.decode(""),0);
            if(devDevice == 1){
                //alert user to disconnect the developer and continue
                showSettingsAlert(resources.getString(R.string.MainActivity_Message));
                return;
            }
            // FLAG_SECURE is applied again on each resume so that it is in force whenever the
            // window is visible.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE
                    , WindowManager.LayoutParams.FLAG_SECURE);
            resumedAt = new Date();
            // started keeps a second resume without a pause in between from starting duplicate
            // timers.
            if (!started) {
                started = true;
                startClockTimer();
                startSessionTimer();
                startPolling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the timers, then saves progress and the session. It only does so when started is
     * true, so a pause after the settings alert saves nothing.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE
                    , WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if(started) {
                if(clockTimer != null) {
                    // Timer.cancel stops future runs but lets a task already running finish.
                    // Nulling the field lets onBackPressed and the start methods test for a live
                    // timer.
                    clockTimer.cancel();
                    clockTimer = null;
                }

                if(sessionTimer != null) {
                    sessionTimer.cancel();
                    sessionTimer = null;
                }

                if(nowTimer != null) {
                    nowTimer.cancel();
                    nowTimer = null;
                }

                if(countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }

                if(pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                saveUserProgress();
                saveWatchSession();
                // Resetting started lets the next onResume start fresh timers.
                started = false;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the default back handling first, then cancels the clock, session, now and countdown
     * timers, saves progress and the session, and finishes the activity.
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();

            if(clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }

            if(sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }

            if(nowTimer != null) {
                nowTimer.cancel();
                nowTimer = null;
            }

            if(countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }

            saveUserProgress();
            saveWatchSession();

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels polling before showing a non-cancelable cast dialog, so no poll ticks run while it
     * is open; its button goes to DisplayHtmlCloseListener.
     */
    public void showScreenCastDialog() {

        try {


            if(pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button okButton = (Button) screenCastDialog.findViewById(R.id.cancel_);
            okButton.setOnClickListener(new DisplayHtmlCloseListener(DisplayHTMLContent.this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The system service name comes from decodeAlt, and the result is cast to ConnectivityManager,
     * so a name for any other service would throw ClassCastException. Returns true only when an
     * active network is connected and available; otherwise it shows a warning toast and returns
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(AddressRecord.decodeAlt(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()) && (activeNetworkInfo.isAvailable())) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_connect_internet_first), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }

    }

    /**
     * Change the Display language.
     *
     * @param localeName specifies the locality.
     */
    @SuppressWarnings({"deprecation", "SameParameterValue"})
    public void setLocale(String localeName) {
        try {
            Resources res = getResources();
            locale = new Locale(localeName);
            editor.putString(AddressRecord.decodeAlt(""), localeName);
            editor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses schedule, not scheduleAtFixedRate, so each 30-second gap is measured from the end of
     * the previous run and late runs are not caught up.
     */
    public void startPolling() {

        try {

            pollTimer = new Timer();
            TimerTask nowTask = new HtmlRefreshTask(DisplayHTMLContent.this);
            pollTimer.schedule(nowTask, 0, 1000 * 30);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the query dialog prefilled from the first stored change row, if any, and sets
     * recordKey from it. It assigns queryInput, which sendLessonProgress and handleQueryResponse
     * read later. When no row exists the field is set to the empty constant instead of a previous
     * entry.
     */
    public void showAskQueryDialog() {

        try {
            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);
            queryInput = (EditText) askQueryDialog.findViewById(R.id.tech_comment_enter);
            Button noButton = (Button) askQueryDialog.findViewById(R.id.ratingcancel);
            Button okButton = (Button) askQueryDialog.findViewById(R.id.ratingconfirm);

            long userIdInt = prefs.getLong(ChooserStrings.decode(""), 0);
            long questionInt = prefs.getLong(AddressRecord.decodeAlt(""), 0);
            long userCatInt = prefs.getLong(ChooserStrings.decode(""), 0);
            long sybernetInt = prefs.getLong(AddressRecord.decodeAlt(""), 0);


            changeRecords = database.loadChangeRecords(userIdInt,questionInt,userCatInt,sybernetInt);
            String query = null;
            if(changeRecords.length != 0) {
                query = changeRecords[0].getSource();
                recordKey = changeRecords[0].getRecordKey();
            }

            if(query != null) {
                queryInput.setText(query);
            } else {
                queryInput.setText(EMPTY_STRING);
            }

            noButton.setOnClickListener(new QueryCancelListener(DisplayHTMLContent.this));

            okButton.setOnClickListener(new DisplayHtmlDismissListener(DisplayHTMLContent.this));
            askQueryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs ContentRefreshTask immediately and then every 20 seconds with fixed delay, and stores
     * the Timer in countdownTimer so onPause and onBackPressed can cancel it.
     */
    public void startContentRefresh() {

        try {
            countdownTimer = new Timer();
            TimerTask stockTask = new ContentRefreshTask(DisplayHTMLContent.this);
            countdownTimer.schedule(stockTask, 0,1000*20);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the tag and then picks the API path. On API 24 and up a new configuration context is
     * returned; below that the passed context is updated in place and returned.
     */
    public Context applyLocale(Context context, String localeName) {
        editor.putString(ChooserStrings.decode(""), localeName);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, localeName);
        }
        return updateLocale(context, localeName);
    }

    /**
     * If the built model string starts with the manufacturer (case-sensitive), only the model
     * string is capitalized. Otherwise the capitalized manufacturer is put in front of it. For
     * manufacturer "Google" and model "Pixel 7", the result begins with "Google" followed by the
     * model string.
     */
    public String deviceName() {
        String model = Build.MANUFACTURER;
        String mmodel = new StringBuilder().insert(0,android.os.Build.MODEL)
                .append(ChooserStrings.decode(""))
                .append(android.os.Build.BRAND)
                .append(AddressRecord.decodeAlt(""))
                .append(Build.VERSION.RELEASE)
                .append(ChooserStrings.decode(""))
                .append(Build.VERSION.SDK_INT).toString();
        if (mmodel.startsWith(model)) {
            return capitalize(mmodel);
        } else {
            return new StringBuilder().insert(0,capitalize(model))
                    .append(AddressRecord.decodeAlt(""))
                    .append(mmodel)
                    .toString();
        }


    }

    /**
     * Sets the JVM default locale, then changes the resources' shared configuration object in
     * place, including layout direction from API 17 on. The same context is returned.
     */
    @SuppressWarnings("deprecation")
    public Context updateLocale(Context context, String locale) {
        Locale sysLocale = new Locale(locale);

        Locale.setDefault(sysLocale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = sysLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(sysLocale);
        }

        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }

    /**
     * Despite its name, this starts at once with the same 20-second schedule as
     * startContentRefresh and replaces countdownTimer.
     */
    public void startDelayedRefresh() {
        try {

            countdownTimer = new Timer();
            TimerTask stockTask = new ContentRefreshTask(DisplayHTMLContent.this);
            countdownTimer.schedule(stockTask, 0,1000*20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the JVM default locale and adjusts the configuration read from the context. It returns
     * a new context built from that configuration, so only resources fetched through the returned
     * context use the new locale.
     */
    public Context createLocaleContext(Context context, String locale) {
        Locale sysLocale = new Locale(locale);

        Locale.setDefault(sysLocale);

        android.content.res.Configuration config = context.getResources().getConfiguration();
        config.setLocale(sysLocale);
        config.setLayoutDirection(sysLocale);
        context = context.createConfigurationContext(config);

        return context;
    }

    /**
     * Posts RenderRunnable on delayHandler to run after displayDelay milliseconds, which is 3000
     * unless the static field has been changed.
     */
    public void scheduleRender() {
        try {
            delayHandler.postDelayed(new RenderRunnable(DisplayHTMLContent.this), displayDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
