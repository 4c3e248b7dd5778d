/*
 * Shows a PDF kept in an encrypted vault file and records reading activity in a local database,
 * after emulator, allowed-device and product checks. onCreate reads identity and product values
 * from SharedPreferences, writes or updates journal, download, usage and session rows through
 * DatabaseHelper, starts a sync timer and then calls loadVaultPdf, which unlocks the vault, reads
 * the file bytes and hands them to PDFView. onResume starts the per-second and refresh timers
 * behind the started flag; onPause and onBackPressed cancel them and flush saveSession and
 * saveUsage. A query typed in the ask-query dialog is sent by uploadUsage through Retrofit, and
 * handleResponse stores the accepted query locally. prefs and editor must be set before setLocale
 * runs, and the ids read in onCreate are reused by every save method.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.DownloadRecord;
import com.drabevan.sarda.Models.MediaEntry;
import com.drabevan.sarda.Models.QueryEntry;
import com.drabevan.sarda.Models.ReadingSession;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.Models.UsageRecord;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Listeners and timer tasks are built with this activity as their argument, so the public and
 * package-private fields below form the state they share with it.
 */
public class DisplayPDF extends AppCompatActivity{

    private final static String blankPrivateValue = "";
    /**
     * Holds the whole PDF file read from the vault in loadVaultPdf; PDFView renders from this
     * array.
     */
    public byte[] pdfBytes;
    public String displayText;
    /**
     * Vault stream of the PDF file, opened with the password derived in loadVaultPdf.
     */
    public CBFSStorageStream fileStream;
    public InputStream inputStream;
    public boolean ready;
    public long elapsedTime =0;
    public Locale locale;
    public static final String blankPublicValue = "";

    /**
     * Guards the timers: onResume starts them only while this is false, and onPause cancels them
     * and saves only while it is true, so repeated resumes do not stack duplicate timers.
     */
    boolean started = false;
    long userId;
    long sessionStart;
    long timestamp;
    long productId;
    long customerId;
    long lastUpdated;
    String parentId = null;
    /**
     * Added to the last stored session total in saveUsage and reset to 0 afterwards, so a value is
     * never counted twice.
     */
    long pendingCount;
    /**
     * Receives the total of the queried reading sessions in saveUsage; reset to 0.0 after each
     * save.
     */
    double totalAmount;
    ReadingSession[] sessions;
    ContentEntry[] itemArray;
    int statusCode = 0;
    int lastValue;
    /**
     * Set in saveSession from the queried content entries.
     */
    double totalValue;
    Date startDate;
    Date resumeDate;
    String currentDate;
    boolean hasError;
    /**
     * Reset to 0 at the end of every saveSession.
     */
    long counter;

    /**
     * Separator-joined device names for the product, split in onCreate and checked against the
     * allowed-devices array; set to null when none match.
     */
    String deviceList;
    String fileName;
    String vaultPath;
    Cbvault vault;
    CBFSStorageStream rootStream;
    String productCode;
    QueryEntry[] queryArray;
    Timer updateTimer;
    Timer secondTimer;
    String queryId;
    Dialog askQueryDialog;
    Dialog screenCastDialog;
    Dialog developerDialog;
    Dialog okDialog;
    Dialog errorDialog;
    EditText commentInput;
    MediaEntry[] entryArray;
    Timer backupTimer;
    /**
     * Local database used for every journal, download, usage, session and query read or write in
     * this activity.
     */
    DatabaseHelper repository;
    /**
     * Built in onCreate from the product code and stored values, chosen by the stored check mode.
     */
    String licenseKey;
    PDFView pdfView;
    TextView messageText;
    Timer pollTimer;
    Timer syncTimer;
    Timer refreshTimer;
    Resources resources;
    Context localizedContext;
    SharedPreferences prefs;
    /**
     * Created first in onCreate, because setLocale and applyLocale write through it.
     */
    SharedPreferences.Editor editor;
    FirebaseCrashlytics crashlytics;
    String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         // Keeps the display on while the document is open; FLAG_SECURE is set before the content
         // view exists, so the window is protected from screenshots and non-secure displays from
         // its first frame.
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
         try {
            super.onCreate(savedInstanceState);
            // Must run before setLocale below, which writes the language through this editor.
            editor = getSharedPreferences("", MODE_PRIVATE).edit();
            // read language from sharedPreference
           prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            // A missing key yields null, which marks the first run.
            languageCode = prefs.getString(TextDecoder.lookupString(""),
                null);

            if (languageCode == null) {
                // first-time run: fall back to the default language
                languageCode = "";
                setLocale("");
            }

            // apply stored locale
            setLocale(languageCode);
            // All user-visible strings below come from this context's resources. On API 24 and
            // later it is a new configuration context; on older versions it is this activity with
            // its resources updated in place.
            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();

            setContentView(R.layout.display_contnet);

            Date now = new Date();
            // This timestamp of the moment the screen opened is later stored as the session's
            // formatted-now value.
            SimpleDateFormat dateFormat = new SimpleDateFormat(UsageRecord.lookupText(""), Locale.ENGLISH);
            String NA = dateFormat.format(now);
            String phone = prefs.getString(TextDecoder.lookupString(""), null);
            String name = prefs.getString(UsageRecord.lookupText(""),null);
            userId = prefs.getLong(TextDecoder.lookupString(""),0);
            // The user id, phone, name and open time are attached to crash reports as user id and
            // custom keys.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));
            assert phone != null;
            crashlytics.setCustomKey(UsageRecord.lookupText(""), phone);
            assert name != null;
            crashlytics.setCustomKey(TextDecoder.lookupString(""), name);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(UsageRecord.lookupText(""), NA);

            Licensing.allow(getApplicationContext());
            pdfView = (PDFView) findViewById(R.id.pdfView);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1); // Attaching the layout to the toolbar object
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            // The secure flag is applied again now that the content view is set, and again in
            // onResume and onPause.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // When the emulator check passes, a message dialog is shown and onCreate returns
            // before any database write, timer or vault access.
            hasError = isEmulatorDevice();

            if (hasError == true) {
                showMessageDialog(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                return;
            }

            messageText = (TextView) findViewById(R.id.my_text);
            repository = new DatabaseHelper(this);

            Button btnHome = (Button) findViewById(R.id.home_btn1);
            Button btnBack = (Button) findViewById(R.id.back_btn);
            Button btnQuery = (Button) findViewById(R.id.ask_query_btn);

            btnHome.setOnClickListener(new HomeClickListener(this));

            btnBack.setOnClickListener(new PdfCloseClickListener(this));

            btnQuery.setOnClickListener(new AskQueryClickListener(this));

            // secret, staff and check feed the licence-key choice below; check selects which of
            // them are combined.
            String secret = prefs.getString(TextDecoder.lookupString(""), null);
            String staff = prefs.getString(UsageRecord.lookupText(""), null);
            int check = prefs.getInt(TextDecoder.lookupString(""), 0);
            prefs.getInt(UsageRecord.lookupText(""), 0);
            productCode = prefs.getString(TextDecoder.lookupString(""), null);

            startDate = new Date();
            SimpleDateFormat dateParser = new SimpleDateFormat(UsageRecord.lookupText(""), Locale.ENGLISH);
            currentDate = dateParser.format(startDate);

            userId = prefs.getLong(TextDecoder.lookupString(""), 0);
            timestamp = prefs.getLong(UsageRecord.lookupText(""), 0);
            prefs.getLong(TextDecoder.lookupString(""), 0);
            String headline = prefs.getString(UsageRecord.lookupText(""), null);
            String subject = prefs.getString(TextDecoder.lookupString(""), null);
            productId = prefs.getLong(UsageRecord.lookupText(""), 0);
            customerId = prefs.getLong(TextDecoder.lookupString(""), 0);
            parentId = prefs.getString(UsageRecord.lookupText(""), null);
            sessionStart = prefs.getLong(TextDecoder.lookupString(""), 0);
            lastUpdated = prefs.getLong(UsageRecord.lookupText(""), 0);

             // An empty device list means the product has no device record, so a toast is shown
             // and onCreate returns with nothing loaded and no timers running.
             deviceList = repository.getDeviceList(customerId,productCode,userId);


            if(deviceList.length() == 0){
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            // the product must list at least one of the devices this build allows
            String[] devicesStr = getResources().getStringArray(R.array.AllowedDevices_for);
            // The stored list is split on a separator and any one shared name is enough. For
            // example, an allowed array {A, B} and a stored list split into {B, C} match on B, and
            // the loop stops at that first hit.
            String[] deviceStr1 = deviceList.split(TextDecoder.lookupString(""));
            ArrayList<String> allowedDevices = new ArrayList<String>(Arrays.asList(devicesStr));
            ArrayList<String> productDevices = new ArrayList<String>(Arrays.asList(deviceStr1));
            boolean isEqual = false;
            for (String arry : allowedDevices) {
                if (productDevices.contains(arry)) {
                    isEqual = true;
                    break;
                }
            }

            // With no shared device, deviceList is cleared and onCreate returns before any
            // tracking rows are written.
            if(!isEqual){
                deviceList = null;
                FancyToast.makeText(getApplicationContext(),
                        resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }
            // Exactly one matching record selects a licence key by check: 1 product code, 2
            // secret, 3 staff, 4 code plus staff, 5 code plus secret, 6 code plus secret plus
            // staff, each joined by a looked-up separator. Any other check value leaves licenseKey
            // unchanged.
            int count = repository.countMatches(productId,productCode,userId);

            if (count == 1) {
                if (check == 1) {
                    licenseKey = productCode;
                }
                if (check == 2) {
                    licenseKey = secret;
                }
                if (check == 3) {
                    licenseKey = staff;
                }
                if (check == 4) {
                    licenseKey = productCode + UsageRecord.lookupText("") + staff;
                }
                if (check == 5) {
                    licenseKey = productCode + TextDecoder.lookupString("") + secret;
                }
                if (check == 6) {
                    licenseKey = productCode + UsageRecord.lookupText("") + secret + TextDecoder.lookupString("") + staff;
                }
            } else {
                // When the count is not 1, only a missing product code stops the screen; otherwise
                // loading continues without a licence key.
                if (productCode == null || productCode.isEmpty()) {
                    showMessageDialog(resources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }

            // No journal row yet means a first open: a full ContentEntry is inserted with
            // reviewedAt 1. Otherwise the existing entry is updated with reviewedAt set to the
            // stored row count plus one, so 3 rows give 4.
            int entryCount = repository.countRows(sessionStart, productId, userId, timestamp);

            if (entryCount == 0) {
                ContentEntry entry = new ContentEntry();
                entry.setHeadline(headline);
                entry.setSubject(subject);
                entry.setByline(UsageRecord.lookupText(""));
                entry.setCreatedAt(0);
                entry.setRetiredAt(0);
                entry.setExcerpt(TextDecoder.lookupString(""));
                entry.setSource(null);
                entry.setStartedAt(productId);
                entry.setEditedAt(timestamp);
                entry.setLockedAt(userId);
                entry.setSlug(productCode);
                // The parent id is stored as a string; null or empty maps to 0, and a non-numeric
                // value throws NumberFormatException, which the outer catch swallows, ending
                // onCreate.
                if (parentId != null && !parentId.isEmpty()) {
                    entry.setUpdatedAt(Long.parseLong(parentId));
                } else {
                    entry.setUpdatedAt(0);
                }
                entry.setReviewedAt(1);
                entry.setScore(0.0);
                entry.setApprovedAt(lastUpdated);
                entry.setScheduledAt(0);
                entry.setKeywords(currentDate);
                entry.setCaption(currentDate);
                entry.setDeletedAt(userId);
                entry.setExpiresAt(1);
                entry.setCustomerId(customerId);
                entry.setBody(currentDate);
                entry.setIndexedAt(sessionStart);
                entry.setCategory(currentDate);

                repository.insertJournal(entry);

                // Both branches insert a new download row with status 1 and the current date
                // rather than updating an existing one.
                long downloadId = prefs.getLong(UsageRecord.lookupText(""), 0);
                DownloadRecord download = new DownloadRecord();
                download.setReferenceId(downloadId);
                download.setStatus(1);
                download.setDate(currentDate);

                repository.insertDownload(download);
            } else {
                int numRows = repository.countRowsByKey(sessionStart, productId, userId, productCode);
                int entryId = numRows+1;
                ContentEntry entry1 = new ContentEntry();
                entry1.setEditedAt(timestamp);
                entry1.setReviewedAt(entryId);
                entry1.setSection(currentDate);
                entry1.setArchivedAt(userId);

                if (parentId != null && !parentId.isEmpty()) {
                    entry1.setUpdatedAt(Long.parseLong(parentId));
                } else {
                    entry1.setUpdatedAt(0);
                }
                entry1.setStartedAt(productId);
                entry1.setCustomerId(customerId);
                entry1.setBody(currentDate);
                entry1.setSlug(productCode);
                entry1.setIndexedAt(sessionStart);

                repository.updateContentEntry(entry1);

                long downloadId1 = prefs.getLong(TextDecoder.lookupString(""), 0);
                DownloadRecord download1 = new DownloadRecord();
                download1.setReferenceId(downloadId1);
                download1.setStatus(1);
                download1.setDate(currentDate);

                repository.insertDownload(download1);
            }


            // The first open creates a usage record with count 1 and total 0.0; later opens write
            // the stored count plus one through updateStats, so a stored 5 becomes 6.
            int uploadCount = repository.countUsageRecords(sessionStart, productId, userId, timestamp);
            if (uploadCount == 0) {

                UsageRecord v = new UsageRecord();
                v.setProductId(productId);
                v.setTimestamp(timestamp);
                v.setLastUpdated(lastUpdated);
                v.setUserId(userId);
                v.setSessionStart(sessionStart);
                v.setCount(1);
                v.setTotal(0.0);
                v.setDate(currentDate);

                repository.insertUsageRecord(v);

            } else {
                int counter = repository.queryIntValue(productId, userId, sessionStart, timestamp);
                int logCount = counter + 1;
                UsageRecord v = new UsageRecord();
                v.setProductId(productId);
                v.setTimestamp(timestamp);
                v.setLastUpdated(lastUpdated);
                v.setUserId(userId);
                v.setSessionStart(sessionStart);
                v.setCount(logCount);
                v.setDate(currentDate);

                repository.updateStats(v);
            }

            long start = prefs.getLong(UsageRecord.lookupText(""), 0);
            prefs.getLong(TextDecoder.lookupString(""), 0);

            // The session id starts at 0; the database assigns the real id when insertSession
            // runs.
            ReadingSession mb = new ReadingSession();
            mb.setSessionId(0);
            mb.setStartTime(start);
            mb.setProductId(productId);
            mb.setTimestamp(timestamp);

            if (parentId != null && !parentId.isEmpty()) {
                mb.setParentId(Long.parseLong(parentId));
            } else {
                mb.setParentId(0);
            }

            mb.setStartDate(currentDate);
            mb.setFormattedNow(NA);
            mb.setTotal(0.0);
            mb.setUserId(0);
            mb.setEndDate(currentDate);
            mb.setDuration(0);
            mb.setResumeDate(currentDate);
            mb.setAccount(userId);
            mb.setNote(currentDate);
            mb.setAccountId(userId);
            mb.setCount(1);
            mb.setCustomerId(customerId);
            mb.setProductCode(productCode);
            mb.setDeviceId(sessionStart);
            mb.setSessionStart(lastUpdated);

            // The returned row id is written to preferences; apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            long sessionId = repository.insertSession(mb);

            editor.putLong(UsageRecord.lookupText(""), sessionId);

            editor.apply();

            // The loop leaves lastValue holding the value of the final media entry; with no
            // entries lastValue keeps its previous value.
            entryArray = repository.queryMedia(timestamp, productCode, userId);
            int index = 0;
            while (index < entryArray.length) {
                lastValue = entryArray[index].getValue();
                index++;
            }
            // The sync timer starts before the vault is read. loadVaultPdf runs on the main thread
            // and reads the whole file into memory before the view is drawn.
            startSyncTimer();
            loadVaultPdf();

        }catch (Exception e){
            // Any exception in the steps above ends onCreate silently, leaving the screen with
            // whatever had already been set up.
            e.printStackTrace();

        }
    }

    /**
     * Builds a non-cancelable query dialog and prefills it with the first stored query's comment.
     * It remembers that query's kind in queryId, which later makes uploadUsage send an update
     * instead of a create.
     */
    public void showAskQueryDialog(){
        try{
            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);
            commentInput = (EditText) askQueryDialog.findViewById(R.id.tech_comment_enter);
            Button cancelBtn = (Button) askQueryDialog.findViewById(R.id.ratingcancel);
            Button submitBtn = (Button) askQueryDialog.findViewById(R.id.ratingconfirm);
            long accountId = prefs.getLong(UsageRecord.lookupText(""), 0);
            long customerId = prefs.getLong(TextDecoder.lookupString(""), 0);
            long productId = prefs.getLong(UsageRecord.lookupText(""), 0);
            long userId = prefs.getLong(TextDecoder.lookupString(""), 0);
            queryArray = repository.findQueries(accountId,customerId,productId,userId);
            String message = null;
            // Only the first stored query is used; with none, queryId keeps whatever value it
            // already had.
            if(queryArray.length != 0) {
                message = queryArray[0].getComment();
                queryId = queryArray[0].getKind();
            }
            if(message != null){
                commentInput.setText(message);
            }   else{
                commentInput.setText("");
            }
            // The listeners receive the activity, which owns the dialog, the comment field and
            // uploadUsage.
            cancelBtn.setOnClickListener(new DismissDialogClickListener7(this));

            submitBtn.setOnClickListener(new QuerySubmitListener(this));
            askQueryDialog.show();
        }catch (Exception e){
            e.printStackTrace();

        }
    }

   /**
    * Reads a secure system setting with default 0; a value of 1 shows the developer dialog and
    * returns before the timers start.
    */
   @Override
   protected void onResume() {

       try{
           super.onResume();
           int state = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                   UsageRecord.lookupText(""), 0);
           if(state == 1) {
               showDeveloperDialog(resources.getString(R.string.MainActivity_Developer_Option));
               return;
           }
           this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
           resumeDate = new Date();
           // Started only once per resume cycle: update and second timers tick every second and
           // the refresh timer every 30 seconds; onPause cancels all three and clears started.
           if(started == false) {
               started = true;
               startUpdateTimer();
               startSecondTimer();
               startRefreshTimer();
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    /**
     * Only the poll timer is cancelled here; the timers started in onResume are cancelled in
     * onPause, which runs before destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Cancelling each timer first stops further scheduled runs before saveSession and then
     * saveUsage write their rows; Timer.cancel does not wait for a task that is already running.
     */
    @Override
    protected void onPause() {
        try {
             this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if(started == true){

                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer = null;
                }

                if(secondTimer != null) {
                    secondTimer.cancel();
                    secondTimer = null;
                }

                if (backupTimer != null) {
                    backupTimer.cancel();
                    backupTimer = null;
                }

                if(syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }

                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }

                saveSession();
                saveUsage();
                started = false;
            }

            // The sync timer from onCreate is also stopped when started is false, for example
            // after onResume returned early for the developer dialog.
            if(syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog over a fully transparent window background (colour 0). Its two buttons
     * are the only way to leave it, each handled by a listener that receives this activity.
     */
    public void showDeveloperDialog(String message){
        try{
            developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(false);
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView text_msg = (TextView) developerDialog.findViewById(R.id.text_msg);
            text_msg.setText(message);
            Button closeBtn = (Button) developerDialog.findViewById(R.id.cancel_btn);
            Button okBtn = (Button) developerDialog.findViewById(R.id.yes_btn);
            closeBtn.setOnClickListener(new DisplayPDFDismissListener(this));
            okBtn.setOnClickListener(new DisplayPdfOpenClickListener(this));

            developerDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts as online only when an active network is both connected and available; otherwise it
     * shows a no-internet toast as a side effect and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(TextDecoder.lookupString(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(),
                    resources.getString(R.string.MainActivity_No_Internet_connection),
                    FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }

    }

    /**
     * Saves the code through editor and updates the base context's resources. On first run it is
     * called once with the default and again from onCreate with languageCode, which has just been
     * set to that same default.
     */
    public void setLocale(String languageCode) {
        try {
            Resources resources = getResources();
            locale = new Locale(languageCode);
        editor.putString(TextDecoder.lookupString(""), languageCode);
        editor.apply();

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(
                configuration,
                getBaseContext().getResources().getDisplayMetrics()
        );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the code under a second key, then picks the configuration-context path on API 24 and
     * later and the in-place update path on older versions.
     */
    public Context applyLocale(Context context, String languageCode) {
        editor.putString(UsageRecord.lookupText(""), languageCode);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return localizeContext(context, languageCode);
        }
    }

    /**
     * Also changes the process-wide default Locale, so later date and number formatting in the
     * process follow the new language; the returned context carries the new locale and layout
     * direction.
     */
    public Context createLocaleContext(Context baseContext, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);

        Configuration configuration = baseContext.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);

        return baseContext.createConfigurationContext(configuration);
    }

    /**
     * Pre-API-24 path: it writes the locale into the existing Configuration and updates the
     * resources in place, then returns the same context. Layout direction is only set from API 17
     * on.
     */
    public Context localizeContext(Context baseContext, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = baseContext.getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return baseContext;
    }

    /**
     * super.onBackPressed() finishes the activity first. onPause still runs afterwards, and
     * because started is still true its own cancel-and-save block runs too, with these timers
     * already null.
     */
    @Override
    public void onBackPressed(){
        try {
            super.onBackPressed();
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer = null;
            }

            if(secondTimer != null) {
                secondTimer.cancel();
                secondTimer = null;
            }

            if(backupTimer != null) {
                backupTimer.cancel();
                backupTimer = null;
            }

            if(syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

            saveSession();
            saveUsage();

            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same layout as showMessageDialog, but its OK button uses a different listener; the local
     * messageText hides the field of that name.
     */
    public void showErrorDialog(String message){
        try{
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView messageText = (TextView) errorDialog.findViewById(R.id.text_msg);
            messageText.setText(message);
            Button okBtn = (Button) errorDialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new PdfDismissClickListener(this));

            errorDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used for the blocking messages in onCreate; setCancelable(false) leaves the OK listener as
     * the only way to dismiss it.
     */
    public void showMessageDialog(String message){
        try{
            okDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            okDialog.setCancelable(false);
            okDialog.setContentView(R.layout.message_dialog_for_all);
            okDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView text_msg = (TextView) okDialog.findViewById(R.id.text_msg);
            text_msg.setText(message);
            Button okBtn = (Button) okDialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new MessageOkListener(this));
            okDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs staged checks on Build values against looked-up markers and returns true at the first
     * stage that matches. The stages are fingerprint, model and manufacturer substrings, then one
     * lowercased string of all build fields, then brand, device, product and hardware, then
     * whether a file exists under external storage. An exception returns whatever the flag held at
     * that point.
     */
    public boolean isEmulatorDevice() {
        boolean isEmulator = false;

        try {
            isEmulator = Build.FINGERPRINT.contains(TextDecoder.lookupString("")) ||
                    Build.FINGERPRINT.contains(UsageRecord.lookupText("")) ||
                    Build.FINGERPRINT.contains(TextDecoder.lookupString("")) ||
                    Build.FINGERPRINT.contains(UsageRecord.lookupText(""));

            isEmulator = Build.FINGERPRINT.startsWith(TextDecoder.lookupString("")) ||
                    Build.FINGERPRINT.startsWith(UsageRecord.lookupText("")) ||
                    Build.MODEL.contains("") ||
                    Build.MODEL.contains(TextDecoder.lookupString("")) ||
                    Build.MODEL.contains(UsageRecord.lookupText("")) ||
                    Build.MANUFACTURER.contains(TextDecoder.lookupString(""));

            if (isEmulator) {
                return true;
            }

            // Concatenating and lowercasing all build fields lets one case-insensitive contains
            // test cover every field at once.
            String deviceInfo = (Build.FINGERPRINT
                    + Build.DEVICE
                    + Build.MODEL
                    + Build.BRAND
                    + Build.PRODUCT
                    + Build.MANUFACTURER
                    + Build.HARDWARE
                    + Build.CPU_ABI)
                    .toLowerCase();

            if (deviceInfo.contains(UsageRecord.lookupText("")) ||
                    deviceInfo.contains(TextDecoder.lookupString("")) ||
                    deviceInfo.contains(UsageRecord.lookupText("")) ||
                    deviceInfo.contains(TextDecoder.lookupString("")) ||
                    deviceInfo.contains(UsageRecord.lookupText("")) ||
                    deviceInfo.contains(TextDecoder.lookupString("")) ||
                    deviceInfo.contains(UsageRecord.lookupText("")) ||
                    deviceInfo.contains(TextDecoder.lookupString(""))) {
                return true;
            }

            isEmulator = isEmulator | (Build.BRAND.startsWith(UsageRecord.lookupText("")) &&
                    Build.DEVICE.startsWith(TextDecoder.lookupString("")));
            isEmulator = isEmulator |
                    (Build.PRODUCT.equals(UsageRecord.lookupText("")) ||
                    Build.PRODUCT.contains(TextDecoder.lookupString("")) ||
                    Build.PRODUCT.contains(UsageRecord.lookupText("")));

            isEmulator = isEmulator | TextDecoder.lookupString("").equals(Build.HARDWARE);

            if (isEmulator) {
                return true;
            }

            isEmulator = isEmulator | "".equals(Build.PRODUCT);

            // The final check depends on the file's existence only, not on its contents.
            boolean qemuExists = new File(Environment.getExternalStorageDirectory().toString() +
                    File.separatorChar + UsageRecord.lookupText("") +
                    File.separatorChar + TextDecoder.lookupString("")).exists();

            isEmulator = isEmulator | qemuExists;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isEmulator;
    }

    /**
     * Updates the current session's total and session id, then resets the accumulators.
     */
    public void saveUsage() {
        try {
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(UsageRecord.lookupText(""), Locale.ENGLISH);
            String NA = sdf.format(now);
            long id = prefs.getLong(TextDecoder.lookupString(""), 0);
            // The stored id is narrowed to int, keeping its low 32 bits, and used as the session
            // id.
            int duration = (int) id;

            sessions = repository.querySessions(customerId, id, userId, productId, sessionStart, productCode);
            // After the loop totalAmount holds the total of the last returned session. For
            // example, a last total of 120.0 plus a pendingCount of 30 writes 150.0, and both are
            // then zeroed so the next save does not add them again.
            for (int j = 0; j < sessions.length; j++) {
                totalAmount = sessions[j].getTotal();
            }

            double total = totalAmount + pendingCount;
            ReadingSession mb2 = new ReadingSession();
            mb2.setTotal(total);
            mb2.setFormattedNow(NA);
            mb2.setNote(currentDate);
            mb2.setAccountId(userId);
            mb2.setSessionId(duration);
            mb2.setProductId(productId);
            mb2.setAccount(userId);
            mb2.setTimestamp(timestamp);

            if (parentId != null && !parentId.isEmpty()) {
                mb2.setParentId(Long.parseLong(parentId));
            } else {
                mb2.setParentId(0);
            }
            mb2.setCustomerId(customerId);
            mb2.setProductCode(productCode);
            mb2.setDeviceId(sessionStart);

            repository.updateReading(mb2);

            pendingCount = 0;
            totalAmount = 0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current content entry with an end date, updates usage through updateUsage, and
     * writes the entry and a zero-total usage record together through saveUsageRecords.
     */
    public void saveSession() {
        try {
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(UsageRecord.lookupText(""), Locale.ENGLISH);
            String date = sdf.format(now);

            // After the loop totalValue holds the last returned entry's value; with no rows it
            // keeps its previous value.
            itemArray = repository.queryPublications(timestamp, productCode, productId, sessionStart, userId);
            for (int j = 0; j < itemArray.length; j++) {
                totalValue = itemArray[j].getTotalValue();
            }

            ContentEntry entry = new ContentEntry();
            entry.setEditedAt(timestamp);
            entry.setScore(0.0);
            entry.setSection(currentDate);
            entry.setArchivedAt(userId);

            if (parentId != null && !parentId.isEmpty()) {
                entry.setUpdatedAt(Long.parseLong(parentId));
            } else {
                entry.setUpdatedAt(0);
            }

            entry.setStartedAt(productId);
            entry.setLockedAt(userId);
            entry.setCustomerId(customerId);
            entry.setSlug(productCode);
            entry.setIndexedAt(sessionStart);
            entry.setEndDate(date);

            // The session start is re-read from preferences here rather than taken from the
            // sessionStart field.
            long storedSessionStart = prefs.getLong(TextDecoder.lookupString(""), 0);
            repository.updateUsage(productId, userId, timestamp, storedSessionStart);

            UsageRecord v= new UsageRecord();
            v.setProductId(productId);
            v.setTimestamp(timestamp);
            v.setUserId(userId);
            v.setSessionStart(storedSessionStart);
            v.setTotal(0.0);
            v.setDate(date);

            repository.saveUsageRecords(entry, v);

            counter = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed-delay schedule with the first run immediate and 30 seconds between runs; a replaced
     * timer must be cancelled first, or the old one keeps running with no reference left.
     */
    public void startRefreshTimer() {
        try {
            refreshTimer = new Timer();
            PdfRefreshTimerTask refreshTask = new PdfRefreshTimerTask(this);
            refreshTimer.schedule(refreshTask, 0, 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Started only after the PDF has loaded; runs at a fixed rate every 3 seconds after a 1-second
     * delay and is cancelled only in onDestroy.
     */
    public void startPollTimer() {
        try {
            pollTimer = new Timer();
            pollTimer.scheduleAtFixedRate(new PdfRefreshTask(this), 1000, 3 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two phases. The first opens the vault at the stored path and reads the whole root
     * data stream, and any failure there returns with nothing shown. The second derives the
     * password from that data, opens the PDF file and renders it.
     */
    public void loadVaultPdf() {
        byte[] rootStreamBytes;

        try {
            vaultPath = prefs.getString(UsageRecord.lookupText(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(TextDecoder.lookupString(""));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);

            rootStream = vault.openRootData();

            // The stream length is cast to int, so the whole root data is read in one call.
            rootStreamBytes = rootStream.read((int) rootStream.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            String rootData = new String(rootStreamBytes, "");
            final AesCrypto aesCrypto = new AesCrypto();

            // the vault password is derived from the root data
            String password = aesCrypto.encrypt(rootData, UsageRecord.lookupText(""), false);

            // A wrong password skips all loading without any message, leaving the view empty.
            boolean isPasswordCorrect = vault.checkVaultPassword(password);
            boolean isVaultActive;
            if (isPasswordCorrect) {
                vault.setVaultPassword(password);
                isVaultActive = vault.isActive();
                // The file name is read from a file tag only while the vault reports itself
                // active.
                if (isVaultActive == true) {
                    fileName = vault.getFileTagAsString(TextDecoder.lookupString(""), UsageRecord.lookupText(""));
                }
                try {

                    fileStream = vault.openFile(fileName, 2,true,false,password);

                    CBFSStorageStream s = vault.openFileEx(TextDecoder.lookupString(""), 2, true, false, true, true, 0, password, 0, 0, 0);
                    int availableBytes1 = (int) s.getLength();

                    InputStream im = new ByteArrayInputStream(s.read(availableBytes1));

                    int len = (int) im.available();

                    byte[] b = new byte[len];

                    im.read(b, 0, len);
                    new String(b, Charset.forName(""));

                    CBFSStorageStream fileStream2 = fileStream;
                    int availableBytes = (int) fileStream2.getLength();

                    // ByteArrayInputStream.available() returns exactly the remaining byte count,
                    // so pdfBytes is sized to the whole file and filled in one read.
                    inputStream = new ByteArrayInputStream( fileStream2.read(availableBytes));
                    int len1 = (int) inputStream.available();

                    pdfBytes = new byte[len1];
                    inputStream.read(pdfBytes, 0, len1);

                    // PDFView renders from the in-memory bytes; the poll timer starts only once
                    // load() has been called without an exception.
                    pdfView.fromBytes(pdfBytes)
                            .load();
                    startPollTimer();
                } catch (CBFSStorageException e) {
                    showErrorDialog(e.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed-rate schedule, first run immediate and then every second; the task runs on the Timer's
     * background thread.
     */
    public void startSecondTimer() {
        try {
            secondTimer = new Timer();
            secondTimer.scheduleAtFixedRate(new PdfTimerTask(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cadence as startSecondTimer, with a different task; both are cancelled in onPause and
     * onBackPressed.
     */
    public void startUpdateTimer() {
        try {
            updateTimer = new Timer();
            updateTimer.scheduleAtFixedRate(new PdfTimerTask2(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed query to the server only when isNetworkAvailable returns true. commentInput
     * comes from showAskQueryDialog, so this must run after that dialog was shown; otherwise the
     * exception lands in the catch.
     */
    public void uploadUsage() {
     try{
       if(isNetworkAvailable() == true){
           String phone = prefs.getString(UsageRecord.lookupText(""), null);

           OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
           httpClient.connectTimeout(5, TimeUnit.MINUTES);
           httpClient.readTimeout(5, TimeUnit.MINUTES);
           httpClient.build();

           // The scalars converter is added before Gson, so the String bodies built below are sent
           // as plain text rather than JSON-encoded strings.
           Retrofit retrofit = new Retrofit.Builder()
                   .baseUrl("")
                   .addConverterFactory(ScalarsConverterFactory.create())
                   .addConverterFactory(GsonConverterFactory.create())
                   .client(httpClient.build())
                   .build();

           ApiService apiService = retrofit.create(ApiService.class);

           long productId = prefs.getLong(TextDecoder.lookupString(""), 0);
           long customerId = prefs.getLong(UsageRecord.lookupText(""), 0);
           String emailId = prefs.getString(TextDecoder.lookupString(""), null);
           String userName = prefs.getString(UsageRecord.lookupText(""), null);
           long userId = prefs.getLong(TextDecoder.lookupString(""), 0);
           long accountId = prefs.getLong(UsageRecord.lookupText(""), 0);
           String userId1 = prefs.getString(TextDecoder.lookupString(""), null);
           DatabaseHelper database = new DatabaseHelper(this);
           // queryId is only overwritten when a stored query exists, so a value set earlier by
           // showAskQueryDialog carries over into the update check below.
           queryArray = database.findQueries(productId, customerId, userId, accountId);

           if(queryArray.length != 0) {
               queryId = queryArray[0].getKind();
           }
           // A known query id selects the update request: the query fields are nested under one
           // key and the id is also sent alongside them.
           if(queryId != null && !queryId.isEmpty()){
               // an existing query is updated
               JSONObject details12 = new JSONObject();
               details12.put(UsageRecord.lookupText(""), customerId);
               details12.put(TextDecoder.lookupString(""), emailId);
               details12.put(UsageRecord.lookupText(""), accountId);
               details12.put(TextDecoder.lookupString(""), userId1);
               details12.put(UsageRecord.lookupText(""), productId);
               String message12 = commentInput.getText().toString();
               // An empty comment is sent as an explicit JSON null rather than an empty string.
               if(!message12.isEmpty()) {
                   details12.put(TextDecoder.lookupString(""), message12);
               } else {
                   details12.put(UsageRecord.lookupText(""), JSONObject.NULL);
               }
               details12.put(TextDecoder.lookupString(""), userName);
               details12.put(UsageRecord.lookupText(""), userId);
               details12.put(TextDecoder.lookupString(""), JSONObject.NULL);
               details12.put(UsageRecord.lookupText(""), queryId);

               JSONObject details24 = new JSONObject();
               details24.put(TextDecoder.lookupString(""), details12);
               details24.put(UsageRecord.lookupText(""), queryId);

               // The call is asynchronous; its callback receives this activity, and handleResponse
               // relies on statusCode having been set before it runs.
               apiService.updateContentQuery(details24.toString(), TextDecoder.lookupString("") + phone)
                       .enqueue(new DisplayPdfCallback(this));
               return;
           }

           // With no known query id, a create request is built from the same fields, without the
           // id.
           JSONObject entries1 = new JSONObject();
           entries1.put(UsageRecord.lookupText(""), customerId);
           entries1.put(TextDecoder.lookupString(""), emailId);
           entries1.put(UsageRecord.lookupText(""), accountId);
           entries1.put(TextDecoder.lookupString(""), userId1);
           entries1.put(UsageRecord.lookupText(""), productId);
           String message1 = commentInput.getText().toString();
           if(!message1.isEmpty()) {
               entries1.put(TextDecoder.lookupString(""), message1);
           } else {
               entries1.put(UsageRecord.lookupText(""), JSONObject.NULL);
           }
           entries1.put(TextDecoder.lookupString(""), userName);
           entries1.put(UsageRecord.lookupText(""), userId);
           entries1.put(TextDecoder.lookupString(""), JSONObject.NULL);
           JSONObject details1 = new JSONObject();
           details1.put(UsageRecord.lookupText(""), entries1);

           apiService.createContentQuery(details1.toString(), TextDecoder.lookupString("") + phone)
                   .enqueue(new DisplayPdfCallback2(this));
       }
     }catch (Exception e){
         e.printStackTrace();
     }
    }

    /**
     * Shows the record-not-found dialog for any status other than 200 or an empty body. On success
     * it stores the query locally, inserting it when countQueries finds none and updating it
     * otherwise.
     */
    public void handleResponse(String responseText) {
        try {
            if (statusCode != 200) {
                showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (responseText == null || responseText.isEmpty()) {
                showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject jsonResponse = new JSONObject(responseText);
            // optString returns an empty string when the key is missing, and then nothing is
            // stored and no dialog is shown.
            String entryId = jsonResponse.optString(UsageRecord.lookupText(""));
            if (!entryId.isEmpty()) {
                // An id matching the pattern keeps the earlier queryId as the stored kind; any
                // other id is stored as the new kind.
                if (entryId.matches("")) {

                    long productId = prefs.getLong(TextDecoder.lookupString(""), 0);
                    long customerId = prefs.getLong(UsageRecord.lookupText(""), 0);
                    String emailId = prefs.getString(TextDecoder.lookupString(""), null);
                    String userName = prefs.getString(UsageRecord.lookupText(""), null);
                    long userId = prefs.getLong(TextDecoder.lookupString(""), 0);
                    long accountId = prefs.getLong(UsageRecord.lookupText(""), 0);
                    String password = prefs.getString(TextDecoder.lookupString(""), null);

                    QueryEntry queryEntry = new QueryEntry();
                    queryEntry.setComment(commentInput.getText().toString());
                    queryEntry.setRegion(emailId);
                    queryEntry.setKind(queryId);
                    queryEntry.setUpdated(customerId);
                    queryEntry.setEndDate(accountId);
                    queryEntry.setStartDate(userId);
                    queryEntry.setSource(userName);
                    queryEntry.setCreated(productId);
                    queryEntry.setTag(password);
                    queryEntry.setNote("");
                    DatabaseHelper dbHelper4 = new DatabaseHelper(this);
                    // The count is keyed on queryId in both branches, so the insert-or-update
                    // choice depends on the id from the earlier query, not on the returned one.
                    int count = dbHelper4.countQueries(queryId, productId, customerId, accountId);

                    if (count == 0) {
                        dbHelper4.insertQuery(queryEntry);
                        showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        dbHelper4.updateQuery(queryEntry);
                        showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                } else {
                    long productId = prefs.getLong(UsageRecord.lookupText(""), 0);
                    long customerId = prefs.getLong(TextDecoder.lookupString(""), 0);
                    String emailId = prefs.getString(UsageRecord.lookupText(""), null);
                    String userName = prefs.getString(TextDecoder.lookupString(""), null);
                    long userId = prefs.getLong(UsageRecord.lookupText(""), 0);
                    long accountId = prefs.getLong(TextDecoder.lookupString(""), 0);
                    String password = prefs.getString(UsageRecord.lookupText(""), null);

                    QueryEntry queryEntry = new QueryEntry();
                    queryEntry.setComment(commentInput.getText().toString());
                    queryEntry.setRegion(emailId);
                    queryEntry.setKind(entryId);
                    queryEntry.setUpdated(customerId);
                    queryEntry.setEndDate(accountId);
                    queryEntry.setStartDate(userId);
                    queryEntry.setSource(userName);
                    queryEntry.setCreated(productId);
                    queryEntry.setTag(password);
                    queryEntry.setNote("");
                    DatabaseHelper dbHelper3 = new DatabaseHelper(this);

                    int count = dbHelper3.countQueries(queryId, productId, customerId, accountId);
                    if (count == 0) {
                        dbHelper3.insertQuery(queryEntry);
                        showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        dbHelper3.updateQuery(queryEntry);
                        showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog whose close button uses the same listener class as the back button set
     * in onCreate.
     */
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button closeBtn = (Button) screenCastDialog.findViewById(R.id.cancel_);
            closeBtn.setOnClickListener(new PdfCloseClickListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the syncTimer field, replacing any timer it held, so onPause and onBackPressed cancel
     * only the last one assigned; runs immediately and then every 20 seconds.
     */
    public void startHeartbeat() {
        try {
            syncTimer = new Timer();
            PdfTimerTask3 hourlyTask = new PdfTimerTask3(this);
            syncTimer.schedule(hourlyTask, 0, 1000 * 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input gives an empty string; only the first character is upper-cased, so
     * "pixel" becomes "Pixel" and "Pixel" comes back unchanged.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with looked-up separators. The manufacturer
     * prefix is skipped when the model already begins with it, so manufacturer "Acme" with model
     * "Acme X1" is not written twice.
     */
    public String getDeviceDescription() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        model = model + UsageRecord.lookupText("") + Build.BRAND + TextDecoder.lookupString("") + Build.VERSION.RELEASE + UsageRecord.lookupText("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + TextDecoder.lookupString("") + model;
        }
    }

    /**
     * Called from onCreate before onResume. The first run is immediate and later runs follow every
     * 20 seconds with fixed delay; onPause cancels it even when the other timers never started.
     */
    public void startSyncTimer() {
        try {
            syncTimer = new Timer();
            final DisplayCheckTask
                    hourlyTask = new DisplayCheckTask(this);
            syncTimer.schedule(hourlyTask, 0, 1000 * 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
