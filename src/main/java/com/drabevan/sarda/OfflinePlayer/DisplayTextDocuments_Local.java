/*
 * Shows a text document stored in an encrypted vault, but only on a real device whose registered
 * devices match an allowed list, and records each viewing in a local database. onCreate sets a
 * secure window and the locale, tags crash reports, runs the emulator and device checks, writes
 * journal, stats and session rows, and finally calls loadVault, which unlocks the vault, puts the
 * file's text in contentView and starts polling. onResume starts four repeating timers once per
 * visible period, and onPause and onBackPressed cancel them and persist the viewing through
 * saveSession and recordProgress. A query dialog lets the user send a comment through submitQuery,
 * and handleResponse stores the query locally after a successful reply. The ids read from
 * preferences in onCreate are kept in fields and reused by every later database write.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayTextDocuments_Local extends AppCompatActivity {

    public static final String EMPTY_TEXT = "";
    /**
     * Holds the decrypted document text; onCreate makes it scroll on its own and loadVault fills
     * it.
     */
    TextView contentView;
    FirebaseCrashlytics crashReporter;
    TextView statusText;
    Timer syncTimer;
    public long counter = 0;
    public Locale locale;
    private static final String DEFAULT_TEXT = "";
    String languageCode;
    public boolean isRunning;
    SharedPreferences prefs;
    String label;
    String sourceName;
    long accountId;
    String fileTag;
    String deviceList;
    SessionRecord[] itemList;
    SessionRecord[] items;
    /**
     * Opened and unlocked in loadVault; until that call completes it stays null.
     */
    Cbvault vault;
    long deviceCode;
    /**
     * Stream of the document file inside the vault, opened with the derived vault password.
     */
    public CBFSStorageStream contentStream;
    String deviceKey;
    long elapsed;
    Timer clockTimer;
    EditText commentInput;
    String pendingValue;
    double totalAmount;
    Date resumeDate;
    String dateString;
    String vaultPath;
    String cachedLanguage;
    Timer tokenTimer;
    String tempValue;
    /**
     * Added to the stored session total by recordProgress and reset to 0 after each write, so the
     * same amount is never counted twice.
     */
    long pendingDelta;
    PublishingRecord[] cachedRecords;
    PublishingRecord[] recordList;
    String currentSetting;
    boolean isEmulator;
    double totalDuration;
    Timer refreshTimer;
    Date lastDate;
    long groupId;
    long startTime;
    CBFSStorageStream vaultStream;
    Timer periodicTimer;
    long userId;
    com.drabevan.sarda.database.DatabaseHelper database;
    public String unusedText;
    long savedId;
    SharedPreferences.Editor prefsEditor;
    /**
     * Guards onResume so the timers start once per resume and pause cycle; onPause sets it back to
     * false after cancelling them.
     */
    boolean started = false;
    Timer pollingTimer;
    ChangeRecord[] queries;
    private Context localeContext;
    Dialog askQueryDialog;
    /**
     * Numeric text read from preferences; every use parses it with Long.parseLong after checking
     * it is non-null and non-empty, and writes 0 otherwise.
     */
    String extraId = null;
    Resources resources;
    String displayText;
    /**
     * Kind of the first saved query found for the current keys; a non-empty value makes
     * submitQuery update rather than create.
     */
    String queryTag;
    /**
     * handleResponse acts only when this holds 200; at its initial 0 every call takes the
     * Record_not_found branch.
     */
    int httpStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on while the document is read, and FLAG_SECURE stops screenshots and
        // shows a blank preview in the recent apps list.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_txt);

            // The editor must exist before setLanguage and setAppLocale run below, because both
            // write through it; an earlier failure would end onCreate in the catch block.
            prefsEditor = getSharedPreferences("", Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", MODE_PRIVATE);

            // With no stored language, the fallback code is applied and saved before the usual
            // locale steps that follow.
            languageCode = prefs.getString(PreferenceKeys2.decode(""), null);
            if (languageCode == null) {
                languageCode = "";
                setLanguage(languageCode);
            }
            setLanguage(languageCode);
            // All strings shown by this activity come from the resources of the context returned
            // here, not from getResources.
            localeContext = setAppLocale(this, languageCode);
            resources = localeContext.getResources();

            Date currentDate = new Date();
            // Timestamp of this launch, sent to Crashlytics as a custom key below.
            DateFormat formatter = new SimpleDateFormat(ActionRecord.decode(""), Locale.ENGLISH);
            String formattedDate = formatter.format(currentDate);

            String token = prefs.getString(PreferenceKeys2.decode(""), null);
            String email = prefs.getString(ActionRecord.decode(""), null);
            // Defaults to 0 when the id was never stored, and Crashlytics then gets "0" as the
            // user id.
            userId = prefs.getLong(PreferenceKeys2.decode(""), 0);

            String userIdString = String.valueOf(userId);
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(userIdString);

            assert token != null;
            crashReporter.setCustomKey(ActionRecord.decode(""), token);

            assert email != null;
            crashReporter.setCustomKey(PreferenceKeys2.decode(""), email);
            crashReporter.setCustomKey("", true);
            crashReporter.setCustomKey(ActionRecord.decode(""), formattedDate);

            contentView = findViewById(R.id.image_display);
            // Lets the TextView scroll its own text, without a surrounding ScrollView.
            contentView.setMovementMethod(new ScrollingMovementMethod());

            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // On an emulator only a message dialog is shown and onCreate returns, so no buttons
            // are wired, no rows are written and the vault is never opened.
            isEmulator = isRunningOnEmulator();
            if (isEmulator) {
                showMessage(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }

            Button queryBtn = findViewById(R.id.ask_query_btn);
            // Each listener gets this activity, so it can call showQueryDialog and the other
            // public methods.
            queryBtn.setOnClickListener(new TextQueryButtonListener(this));

            Button homeBtn = findViewById(R.id.home_btn1);
            homeBtn.setOnClickListener(new OpenMainActivityClickListener(this));

            Button backBtn = findViewById(R.id.back_btn1);
            backBtn.setOnClickListener(new OpenMainActivityClickListener2(this));

            statusText = findViewById(R.id.my_text);
            database = new com.drabevan.sarda.database.DatabaseHelper(this);

            // Called with the application context before any content is loaded.
            Licensing.allow(getApplicationContext());

            // Every key read here uses a default of 0 or null, so a missing preference leads to
            // zero ids or null strings in the rows written below.
            String currentSlug = prefs.getString(PreferenceKeys2.decode(""), null);
            String tempSlug = prefs.getString(ActionRecord.decode(""), null);
            int detailId = prefs.getInt(PreferenceKeys2.decode(""), 0);
            int configId = prefs.getInt(ActionRecord.decode(""), 0);
            deviceKey = prefs.getString(PreferenceKeys2.decode(""), null);
            lastDate = new Date();
            DateFormat dateFormat = new SimpleDateFormat(ActionRecord.decode(""), Locale.ENGLISH);
            dateString = dateFormat.format(lastDate);

            userId = prefs.getLong(PreferenceKeys2.decode(""), 0);
            startTime = prefs.getLong(ActionRecord.decode(""), 0);
            String previousSlug = prefs.getString(PreferenceKeys2.decode(""), null);
            String prevTemp = prefs.getString(ActionRecord.decode(""), null);
            deviceCode = prefs.getLong(PreferenceKeys2.decode(""), 0);
            accountId = prefs.getLong(ActionRecord.decode(""), 0);
            extraId = prefs.getString(PreferenceKeys2.decode(""), null);
            groupId = prefs.getLong(ActionRecord.decode(""), 0);
            savedId = prefs.getLong(PreferenceKeys2.decode(""), 0);

            // An empty device list means the account has no registered devices; the toast is shown
            // and nothing further loads.
            deviceList = database.resolveDevices(accountId, deviceKey, userId);
            if (deviceList.length() == 0) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            // The product is allowed only if one of its devices is in the allowed list
            String[] array1 = getResources().getStringArray(R.array.AllowedDevices_for);
            // String.split takes a regular expression, so the separator is matched as a pattern.
            // If the allowed array holds X and Y and this list holds Y and Z, the loop misses on
            // X, finds Y and stops.
            String[] array3 = deviceList.split(ActionRecord.decode(""));
            ArrayList<String> list1 = new ArrayList<>(Arrays.asList(array1));
            ArrayList<String> list2 = new ArrayList<>(Arrays.asList(array3));
            boolean hasCommon = false;
            for (String item : list1) {
                if (list2.contains(item)) {
                    hasCommon = true;
                    break;
                }
            }
            if (!hasCommon) {
                // Clearing deviceList before returning leaves the activity showing only the toast,
                // with the vault still closed.
                deviceList = null;
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            // Only when configId is 1 does detailId pick a value: 1 to 3 take a single preference
            // string, 4 to 6 join deviceKey with one or two others. Detail 4, for example, gives
            // deviceKey, a separator, then tempSlug. Any other detailId leaves currentSetting as
            // it was.
            if (configId == 1) {
                if (detailId == 1) {
                    currentSetting = deviceKey;
                }
                if (detailId == 2) {
                    currentSetting = currentSlug;
                }
                if (detailId == 3) {
                    currentSetting = tempSlug;
                }
                if (detailId == 4) {
                    currentSetting = deviceKey + PreferenceKeys2.decode("") + tempSlug;
                }
                if (detailId == 5) {
                    currentSetting = deviceKey + ActionRecord.decode("") + currentSlug;
                }
                if (detailId == 6) {
                    currentSetting = deviceKey + PreferenceKeys2.decode("") + currentSlug + ActionRecord.decode("") + tempSlug;
                }
            } else {
                currentSetting = "";
            }

            // No journal row yet for this group, device, user and start time means a first
            // viewing, so a full row is inserted with a view count of 1.
            if (database.countRows(groupId, deviceCode, userId, startTime) == 0) {
                PublishingRecord record = new PublishingRecord();
                record.setHeadline(previousSlug);
                record.setSubject(prevTemp);
                record.setByline(PreferenceKeys2.decode(""));
                record.setCreatedAt(0);
                record.setRetiredAt(0);
                record.setExcerpt(ActionRecord.decode(""));
                record.setSource(null);
                record.setDeviceCode(deviceCode);
                record.setEditedAt(startTime);
                record.setLockedAt(userId);
                record.setSlug(deviceKey);
                if (extraId != null && !extraId.isEmpty()) {
                    // A non-numeric extraId throws NumberFormatException here, which the outer
                    // catch swallows, so every later step, loadVault included, is skipped.
                    record.setUpdatedAt(Long.parseLong(extraId));
                } else {
                    record.setUpdatedAt(0);
                }
                record.setReviewedAt(1);
                record.setScore(0);
                record.setApprovedAt(savedId);
                record.setScheduledAt(0);
                record.setKeywords(dateString);
                record.setCaption(dateString);
                record.setDeletedAt(userId);
                record.setExpiresAt(1);
                record.setStartedAt(accountId);
                record.setBody(dateString);
                record.setIndexedAt(groupId);
                record.setCategory(dateString);
                // After the journal write the download entry is marked with status 1 and stamped
                // with this launch's date.
                database.insertJournal(record);

                long curId = prefs.getLong(PreferenceKeys2.decode(""), 0);
                DownloadEntry item = new DownloadEntry();
                item.setEntryId(curId);
                item.setStatus(1);
                item.setPath(dateString);
                database.updateRecord(item);
            } else {
                // A later viewing increments the stored count: a stored value of 3 writes 4, and
                // only the fields set here are passed to updateEntry.
                int produced = database.getIntByKeys(groupId, deviceCode, userId, deviceKey) + 1;
                PublishingRecord record = new PublishingRecord();
                record.setEditedAt(startTime);
                record.setReviewedAt(produced);
                record.setSection(dateString);
                record.setArchivedAt(userId);
                if (extraId != null && !extraId.isEmpty()) {
                    record.setUpdatedAt(Long.parseLong(extraId));
                } else {
                    record.setUpdatedAt(0);
                }
                record.setDeviceCode(deviceCode);
                record.setStartedAt(accountId);
                record.setBody(dateString);
                record.setSlug(deviceKey);
                record.setIndexedAt(groupId);
                database.updateEntry(record);

                long tmpId = prefs.getLong(ActionRecord.decode(""), 0);
                DownloadEntry item = new DownloadEntry();
                item.setEntryId(tmpId);
                item.setStatus(1);
                item.setPath(dateString);
                database.updateRecord(item);
            }

            // The stats row follows the same pattern: insert with a count of 1 on first view,
            // otherwise count plus one through saveSession on the database.
            if (database.countRows4(groupId, deviceCode, userId, startTime) == 0) {
                StatsSummary value = new StatsSummary();
                value.setSum(deviceCode);
                value.setTotalBytes(startTime);
                value.setAverage(savedId);
                value.setElapsedMillis(userId);
                value.setPeak(groupId);
                value.setMaxValue(1);
                value.setRatio(0);
                value.setNote(dateString);
                database.insertVaRecord(value);
            } else {
                int produced = database.countRows2(deviceCode, userId, groupId, startTime) + 1;
                StatsSummary value = new StatsSummary();
                value.setSum(deviceCode);
                value.setTotalBytes(startTime);
                value.setAverage(savedId);
                value.setElapsedMillis(userId);
                value.setPeak(groupId);
                value.setMaxValue(produced);
                value.setNote(dateString);
                database.saveSession(value);
            }

            long versionId = prefs.getLong(PreferenceKeys2.decode(""), 0);
            // Each launch inserts a new session row with a total of 0; recordProgress later
            // updates it with the reading time.
            SessionRecord readingValue = new SessionRecord();
            readingValue.setId(0);
            readingValue.setUpdated(versionId);
            readingValue.setDeviceId(deviceCode);
            readingValue.setStartTime(startTime);
            if (extraId != null && !extraId.isEmpty()) {
                readingValue.setDuration(Long.parseLong(extraId));
            } else {
                readingValue.setDuration(0);
            }
            readingValue.setDate(dateString);
            readingValue.setTimestamp(dateString);
            readingValue.setTotal(0.0);
            readingValue.setSyncedAt(0);
            readingValue.setStatus(dateString);
            readingValue.setCount(0);
            readingValue.setLastDate(dateString);
            readingValue.setUserId(userId);
            readingValue.setNote(dateString);
            readingValue.setOwnerId(userId);
            readingValue.setVersion(1);
            readingValue.setAccountId(accountId);
            readingValue.setDeviceKey(deviceKey);
            readingValue.setGroupId(groupId);
            readingValue.setSavedId(savedId);
            long rowId = database.insertSession(readingValue);
            // The new row id is kept in preferences so later updates can address this row; apply
            // writes the value asynchronously.
            prefsEditor.putLong(ActionRecord.decode(""), rowId);
            prefsEditor.apply();

            // Reached only when every check above passed and no step threw.
            loadVault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two stages. The first opens the vault file named in preferences and reads its root
     * data; any failure there shows the message and returns. The second derives the password from
     * that data, checks it, then reads the document file and shows it as UTF-8 text.
     */
    public void loadVault() {
        byte[] rootData;
        try {
            vaultPath = prefs.getString(PreferenceKeys2.decode(""), null);

            // Every setting is applied before openVault, which opens the file named by vaultPath.
            vault = new Cbvault();
            vault.setRuntimeLicense(ActionRecord.decode(""));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);

            vaultStream = vault.openRootData();
            // Reads the whole root data in one call, using the stream length as the byte count.
            rootData = vaultStream.read((int) vaultStream.getLength());
        } catch (Exception e1) {
            showAlert(e1.getMessage());
            e1.printStackTrace();
            return;
        }

        try {
            String decoded = new String(rootData, "");

            // The vault password is derived from the vault's root data
            AesCrypto crypto = new AesCrypto();
            // The password is checked before it is set, so a wrong value leaves the vault locked,
            // with no text shown and no polling started.
            String password = crypto.encrypt(decoded, PreferenceKeys2.decode(""), false);

            if (vault.checkVaultPassword(password)) {
                vault.setVaultPassword(password);

                // fileTag is read only while the vault is active; otherwise it keeps its earlier
                // value, null on first use, and openFile receives that.
                if (vault.isActive()) {
                    fileTag = vault.getFileTagAsString(ActionRecord.decode(""), PreferenceKeys2.decode(""));
                }

                try {
                    contentStream = vault.openFile(fileTag, 2, true, false, password);
                    // For a ByteArrayInputStream, available() returns the full remaining length,
                    // so the copy below takes every byte that was read.
                    ByteArrayInputStream stream = new ByteArrayInputStream(contentStream.read((int) contentStream.getLength()));

                    int available = stream.available();
                    byte[] bytes = new byte[available];
                    stream.read(bytes, 0, available);
                    String content = new String(bytes, StandardCharsets.UTF_8);

                    contentView.setText(content);
                    // Polling starts only once the text is on screen; this timer is cancelled only
                    // in onDestroy, so it keeps running across pauses.
                    startPolling();
                } catch (CBFSStorageException e3) {
                    // Storage errors while opening or reading the file are shown in an alert;
                    // other exceptions reach the outer catch.
                    showAlert(e3.getMessage());
                    e3.printStackTrace();
                }
            }
        } catch (Exception e2) {
            try {
                showAlert(e2.getMessage());
                e2.printStackTrace();
            } catch (Exception e4) {
                showAlert(e4.getMessage());
                e4.printStackTrace();
            }
        }
    }

    /**
     * Called from onPause and onBackPressed. It writes the time gathered since the last call into
     * the session row whose id is kept in preferences, then clears both counters.
     */
    public void recordProgress() {
        try {
            Date currentDate = new Date();
            DateFormat formatter = new SimpleDateFormat(PreferenceKeys2.decode(""), Locale.ENGLISH);
            String formattedDate = formatter.format(currentDate);

            long sessionId = prefs.getLong(ActionRecord.decode(""), 0);
            // The session id is stored as a long but narrowed to int for setId.
            int config2 = (int) sessionId;
            items = database.loadSessions(accountId, sessionId, userId, deviceCode, groupId, deviceKey);
            for (int i = 0; i < items.length; i++) {
                totalAmount = items[i].getTotal();
            }
            // For example, a totalAmount of 120.0 and a pendingDelta of 30 write a total of 150.0.
            double total = totalAmount + pendingDelta;

            SessionRecord readingValue = new SessionRecord();
            readingValue.setTotal(total);
            readingValue.setTimestamp(formattedDate);
            readingValue.setNote(dateString);
            readingValue.setOwnerId(userId);
            readingValue.setId(config2);
            readingValue.setDeviceId(deviceCode);
            readingValue.setUserId(userId);
            readingValue.setStartTime(startTime);
            if (extraId != null && !extraId.isEmpty()) {
                readingValue.setDuration(Long.parseLong(extraId));
            } else {
                readingValue.setDuration(0);
            }
            readingValue.setAccountId(accountId);
            readingValue.setDeviceKey(deviceKey);
            readingValue.setGroupId(groupId);

            database.updateReading(readingValue);
            // Resetting both after the update keeps a second call, such as onBackPressed followed
            // by onPause, from adding the same delta again.
            pendingDelta = 0;
            totalAmount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs layered checks on Build fields and returns true as soon as one group matches. After the
     * early returns, result starts as true and takes the value of isEmu only when the marker file
     * is missing. An exception also sets result to the current isEmu.
     */
    public boolean isRunningOnEmulator() {
        boolean isEmu = false;
        boolean result = true;
        try {
            if (Build.FINGERPRINT.contains(ActionRecord.decode("")) || Build.FINGERPRINT.contains(PreferenceKeys2.decode(""))
                    || Build.FINGERPRINT.contains(ActionRecord.decode("")) || Build.FINGERPRINT.contains(PreferenceKeys2.decode(""))) {
                isEmu = true;
            }
            if (Build.FINGERPRINT.startsWith(ActionRecord.decode("")) || Build.FINGERPRINT.startsWith(PreferenceKeys2.decode(""))
                    || Build.MODEL.contains("") || Build.MODEL.contains(ActionRecord.decode(""))
                    || Build.MODEL.contains(PreferenceKeys2.decode("")) || Build.MANUFACTURER.contains(ActionRecord.decode(""))) {
                isEmu = true;
            } else {
                isEmu = false;
            }
            if (isEmu == true) {
                return true;
            }

            // Joins all identifying fields and lowercases them, so each substring check below
            // matches regardless of case.
            String buildInfo = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();
            if (buildInfo.contains(PreferenceKeys2.decode("")) || buildInfo.contains(ActionRecord.decode(""))
                    || buildInfo.contains(PreferenceKeys2.decode("")) || buildInfo.contains(ActionRecord.decode(""))
                    || buildInfo.contains(PreferenceKeys2.decode("")) || buildInfo.contains(ActionRecord.decode(""))
                    || buildInfo.contains(PreferenceKeys2.decode("")) || buildInfo.contains(ActionRecord.decode(""))) {
                return true;
            }

            // The non-short-circuit | ORs each new test with the earlier isEmu, so a match is
            // never lost. Because | binds tighter than ||, the product chain still equals an OR of
            // all its parts.
            isEmu = (Build.BRAND.startsWith(PreferenceKeys2.decode("")) && Build.DEVICE.startsWith(ActionRecord.decode(""))) | isEmu;
            isEmu = Build.PRODUCT.equals(PreferenceKeys2.decode(""))
                    || Build.PRODUCT.contains(ActionRecord.decode(""))
                    || Build.PRODUCT.contains(PreferenceKeys2.decode("")) | isEmu;

            isEmu = ActionRecord.decode("").equals(Build.HARDWARE) | isEmu;
            if (isEmu == true) {
                return true;
            }

            isEmu = "".equals(Build.PRODUCT) | isEmu;
            // The marker path is the external storage root followed by two path segments.
            File check = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separatorChar + PreferenceKeys2.decode("") + File.separatorChar
                    + ActionRecord.decode(""));
            // An existing marker file counts as an emulator on its own
            if (check.exists() == false) {
                result = isEmu;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = isEmu;
        }
        return result;
    }

    /**
     * Runs TextDocumentTimerTask at once and then every second. A Timer runs its tasks on its own
     * background thread, and scheduleAtFixedRate runs extra catch-up executions after a delay.
     */
    public void startClock() {
        try {
            clockTimer = new Timer();
            TextDocumentTimerTask task = new TextDocumentTimerTask(this);
            clockTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current viewing: builds a journal record with a score of 0 and the finish time,
     * updates the counters, then passes the record and a stats summary to saveRecords together.
     * elapsed is reset afterwards.
     */
    public void saveSession() {
        try {
            Date currentDate = new Date();
            DateFormat formatter = new SimpleDateFormat(PreferenceKeys2.decode(""), Locale.ENGLISH);
            String formattedDate = formatter.format(currentDate);
            // Loads the journal records that match the current start time, device, group and user.
            recordList = database.loadRecords(startTime, deviceKey, deviceCode, groupId, userId);
            for (int i = 0; i < recordList.length; i++) {
                totalDuration = recordList[i].getScore();
            }

            PublishingRecord record = new PublishingRecord();
            record.setEditedAt(startTime);
            record.setScore(0);
            record.setSection(dateString);
            record.setArchivedAt(userId);
            if (extraId != null && !extraId.isEmpty()) {
                record.setUpdatedAt(Long.parseLong(extraId));
            } else {
                record.setUpdatedAt(0);
            }
            record.setDeviceCode(deviceCode);
            record.setLockedAt(userId);
            record.setStartedAt(accountId);
            record.setSlug(deviceKey);
            record.setFinishedAt(formattedDate);
            record.setIndexedAt(groupId);

            long config4 = prefs.getLong(ActionRecord.decode(""), 0);
            // The counters are updated before saveRecords, using the id read from preferences just
            // above.
            database.updateCounters(deviceCode, userId, startTime, config4);

            StatsSummary value = new StatsSummary();
            value.setSum(deviceCode);
            value.setTotalBytes(startTime);
            value.setElapsedMillis(userId);
            value.setPeak(config4);
            value.setRatio(0);
            value.setNote(formattedDate);
            database.saveRecords(record, value);

            elapsed = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TickTask runs at once and then every second on this timer's background thread.
     */
    public void startTicker() {
        try {
            syncTimer = new Timer();
            TickTask task = new TickTask(this);
            syncTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPeriodicTask() {
        try {
            periodicTimer = new Timer();
            PeriodicRefreshTask periodicRefreshTimerTask = new PeriodicRefreshTask(this);
            // schedule with a period uses fixed delay: each run starts 20 seconds after the
            // previous one began, with no catch-up runs after a delay.
            periodicTimer.schedule(periodicRefreshTimerTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPolling() {
        try {
            pollingTimer = new Timer();
            UiUpdateTask task = new UiUpdateTask(this);
            // UiUpdateTask first runs after one second and then every three seconds.
            pollingTimer.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timers are restarted here rather than in onCreate, so a return from the background starts
     * new Timer objects after onPause cancelled the old ones.
     */
    @Override
    protected void onResume() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onResume();
            resumeDate = new Date();
            // The started flag keeps a second onResume without a pause between from starting
            // duplicate timers.
            if (started == false) {
                started = true;
                startTicker();
                startClock();
                startPeriodicTask();
                startTokenRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The parent call runs first, then the timers are cancelled and nulled so no task
            // fires during the save. The viewing is saved, and MainActivity is brought back with
            // CLEAR_TOP, which clears any activities above it.
            super.onBackPressed();
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (periodicTimer != null) {
                periodicTimer.cancel();
                periodicTimer = null;
            }

            saveSession();
            recordProgress();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one line from model, brand, OS release and SDK level. If the model string begins with
     * the manufacturer, only the capitalized model is returned. Otherwise the capitalized
     * manufacturer comes first: manufacturer "acme" with model "Phone" gives "Acme", a separator,
     * then the model line.
     */
    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + ActionRecord.decode("") + Build.BRAND + PreferenceKeys2.decode("")
                + Build.VERSION.RELEASE + ActionRecord.decode("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + PreferenceKeys2.decode("") + model;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling is stopped only here, so it keeps running while the activity is paused.
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
    }

    /**
     * Cancels each timer that is still running and persists the viewing, but only if onResume
     * started them. Resetting started lets the next onResume start a new set.
     */
    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if (started == true) {
                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }

                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }

                if (periodicTimer != null) {
                    periodicTimer.cancel();
                    periodicTimer = null;
                }

                if (tokenTimer != null) {
                    tokenTimer.cancel();
                    tokenTimer = null;
                }
                saveSession();
                recordProgress();
                started = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string for null or empty input and leaves a string alone if its first
     * letter is already uppercase; "pixel" becomes "Pixel".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active. Every false result also shows a
     * warning toast, so callers need not report it themselves.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(PreferenceKeys2.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    public void startTokenRefresh() {
        try {
            tokenTimer = new Timer();
            PeriodicUpdateTask periodicTokenRefreshTimerTask = new PeriodicUpdateTask(this);
            tokenTimer.schedule(periodicTokenRefreshTimerTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, so its two buttons are the only
     * exits. When a saved query exists for the four preference keys, its text fills the input and
     * its kind is kept in queryTag for submitQuery. With none found, queryTag keeps its earlier
     * value.
     */
    public void showQueryDialog() {
        try {
            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);

            commentInput = askQueryDialog.findViewById(R.id.tech_comment_enter);
            Button cancel = askQueryDialog.findViewById(R.id.ratingcancel);
            Button confirm = askQueryDialog.findViewById(R.id.ratingconfirm);

            long k1 = prefs.getLong(ActionRecord.decode(""), 0);
            long k2 = prefs.getLong(PreferenceKeys2.decode(""), 0);
            long k3 = prefs.getLong(ActionRecord.decode(""), 0);
            long k4 = prefs.getLong(PreferenceKeys2.decode(""), 0);

            String preload = null;
            queries = database.findRecords(k1, k2, k3, k4);
            // Only the first matching record is used.
            if (queries.length != 0) {
                preload = queries[0].getSource();
                queryTag = queries[0].getKind();
            }

            if (preload != null) {
                commentInput.setText(preload);
            } else {
                commentInput.setText("");
            }

            cancel.setOnClickListener(new DismissDialogClickListener6(this));
            confirm.setOnClickListener(new DocumentDialogDismissListener(this));

            askQueryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as showAlert except for the button listener, which is a DialogOpenMainListener
     * here. Because the dialog is not cancelable, the Cancel button is the only way to close it.
     */
    public void showMessage(String message) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogOpenMainListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the code and changes the base context's configuration in place. Needs prefsEditor, so
     * onCreate assigns it first; any failure is only printed.
     */
    public void setLanguage(String lang) {
        try {
            Resources resources = getResources();
            Locale locale = new Locale(lang);
            this.locale = locale;
            prefsEditor.putString(PreferenceKeys2.decode(""), lang);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs commentInput, so the query dialog must have been shown first. A 200 status with a
     * non-empty body is parsed as JSON; optString returns an empty string for a missing key, in
     * which case nothing happens. Both branches build the same ChangeRecord but take its target
     * from queryTag or from the reply. They insert it when no local row matches queryTag and the
     * ids, otherwise they update it, and then alert the outcome.
     */
    public void handleResponse(String body) {
        try {
            if (httpStatus == 200) {
                if (body != null && !body.isEmpty()) {
                    JSONObject object = new JSONObject(body);
                    String result = object.optString(ActionRecord.decode(""));

                    if (!result.isEmpty()) {
                        if (result.matches("")) {
                            long layoutId = prefs.getLong(PreferenceKeys2.decode(""), 0);
                            long bundleId = prefs.getLong(ActionRecord.decode(""), 0);
                            String deviceId = prefs.getString(PreferenceKeys2.decode(""), null);
                            String sessionId = prefs.getString(ActionRecord.decode(""), null);
                            long bookId = prefs.getLong(PreferenceKeys2.decode(""), 0);
                            long payloadId = prefs.getLong(ActionRecord.decode(""), 0);
                            String publicationId = prefs.getString(PreferenceKeys2.decode(""), null);
                            ChangeRecord entity = new ChangeRecord();
                            entity.setSource(commentInput.getText().toString());
                            entity.setKind(deviceId);
                            entity.setTarget(queryTag);
                            entity.setStartDate(bundleId);
                            entity.setEndDate(payloadId);
                            entity.setOwnerId(bookId);
                            entity.setComment(sessionId);
                            entity.setUpdated(layoutId);
                            entity.setTag(publicationId);
                            entity.setRegion("");

                            // A new DatabaseHelper is created for this write instead of reusing
                            // the database field.
                            DatabaseHelper db = new DatabaseHelper(this);
                            if (db.countRecords(queryTag, layoutId, bundleId, payloadId) == 0) {
                                db.insertEntry(entity);
                                showAlert(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                db.updateQuery(entity);
                                showAlert(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        } else {
                            long layoutId = prefs.getLong(ActionRecord.decode(""), 0);
                            long bundleId = prefs.getLong(PreferenceKeys2.decode(""), 0);
                            String deviceId = prefs.getString(ActionRecord.decode(""), null);
                            String sessionId = prefs.getString(PreferenceKeys2.decode(""), null);
                            long bookId = prefs.getLong(ActionRecord.decode(""), 0);
                            long payloadId = prefs.getLong(PreferenceKeys2.decode(""), 0);
                            String publicationId = prefs.getString(ActionRecord.decode(""), null);
                            ChangeRecord entity = new ChangeRecord();
                            entity.setSource(commentInput.getText().toString());
                            entity.setKind(deviceId);
                            entity.setTarget(result);
                            entity.setStartDate(bundleId);
                            entity.setEndDate(payloadId);
                            entity.setOwnerId(bookId);
                            entity.setComment(sessionId);
                            entity.setUpdated(layoutId);
                            entity.setTag(publicationId);
                            entity.setRegion("");

                            DatabaseHelper db = new DatabaseHelper(this);
                            if (db.countRecords(queryTag, layoutId, bundleId, payloadId) == 0) {
                                db.insertEntry(entity);
                                showAlert(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                db.updateQuery(entity);
                                showAlert(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        }
                    }
                } else {
                    // An empty body and a non-200 status show the same not-found alert.
                    showAlert(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showAlert(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the code, then picks the locale path by API level. From API 24 a new configuration
     * context is built; on older versions the given context's resources are changed in place.
     */
    public Context setAppLocale(Context context, String lang) {
        prefsEditor.putString(ActionRecord.decode(""), lang);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, lang);
        } else {
            return updateLocale(context, lang);
        }
    }

    /**
     * Does nothing unless isNetworkAvailable passes, and that check shows its own toast. The
     * client uses five-minute connect and read timeouts. Retrofit uses the first converter factory
     * that accepts a type, so the scalars converter, listed first, handles String bodies. The call
     * is asynchronous, and its result goes to the callback object.
     */
    public void submitQuery() {
        try {
            boolean connected = isNetworkAvailable();
            if (connected == true) {
                String token = prefs.getString(ActionRecord.decode(""), null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                builder.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
                ApiService api = retrofit.create(ApiService.class);

                long k1 = prefs.getLong(PreferenceKeys2.decode(""), 0);
                long k2 = prefs.getLong(ActionRecord.decode(""), 0);
                String sessionId = prefs.getString(PreferenceKeys2.decode(""), null);
                String publicationId = prefs.getString(ActionRecord.decode(""), null);
                long k3 = prefs.getLong(PreferenceKeys2.decode(""), 0);
                long k4 = prefs.getLong(ActionRecord.decode(""), 0);
                // This local extraId hides the field of the same name and is read fresh from
                // preferences.
                String extraId = prefs.getString(PreferenceKeys2.decode(""), null);

                JSONObject wrapper = new JSONObject();
                // Refreshes queryTag from the saved queries; with none found it keeps the value
                // set in showQueryDialog.
                queries = (new DatabaseHelper(this)).findRecords(k1, k2, k3, k4);
                if (queries.length != 0) {
                    queryTag = queries[0].getKind();
                }

                // An existing query is updated, otherwise a new one is created
                if (queryTag != null && !queryTag.isEmpty()) {
                    JSONObject query = new JSONObject();
                    query.put(ActionRecord.decode(""), k2);
                    query.put(PreferenceKeys2.decode(""), sessionId);
                    query.put(ActionRecord.decode(""), k4);
                    query.put(PreferenceKeys2.decode(""), extraId);
                    query.put(ActionRecord.decode(""), k1);
                    String commentText = commentInput.getText().toString();
                    // An empty comment is sent as JSON null rather than an empty string.
                    if (!commentText.isEmpty()) {
                        query.put(PreferenceKeys2.decode(""), commentText);
                    } else {
                        query.put(ActionRecord.decode(""), JSONObject.NULL);
                    }
                    query.put(PreferenceKeys2.decode(""), publicationId);
                    query.put(ActionRecord.decode(""), k3);
                    query.put(PreferenceKeys2.decode(""), JSONObject.NULL);
                    query.put(ActionRecord.decode(""), queryTag);
                    wrapper.put(PreferenceKeys2.decode(""), query);
                    // For an update, the tag goes both inside the query object and at the top
                    // level of the wrapper.
                    wrapper.put(ActionRecord.decode(""), queryTag);

                    // The token is sent with a fixed prefix in the second argument of the call.
                    Call<String> call = api.updateContentQuery(wrapper.toString(), PreferenceKeys2.decode("") + token);
                    call.enqueue(new TextDocumentResponseCallback(this));
                } else {
                    JSONObject query = new JSONObject();
                    query.put(ActionRecord.decode(""), k2);
                    query.put(PreferenceKeys2.decode(""), sessionId);
                    query.put(ActionRecord.decode(""), k4);
                    query.put(PreferenceKeys2.decode(""), extraId);
                    query.put(ActionRecord.decode(""), k1);
                    String commentText = commentInput.getText().toString();
                    if (!commentText.isEmpty()) {
                        query.put(PreferenceKeys2.decode(""), commentText);
                    } else {
                        query.put(ActionRecord.decode(""), JSONObject.NULL);
                    }
                    query.put(PreferenceKeys2.decode(""), publicationId);
                    query.put(ActionRecord.decode(""), k3);
                    query.put(PreferenceKeys2.decode(""), JSONObject.NULL);
                    wrapper.put(ActionRecord.decode(""), query);

                    Call<String> call = api.createContentQuery(wrapper.toString(), PreferenceKeys2.decode("") + token);
                    call.enqueue(new TextDocumentCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as showMessage but closed through DialogDismissListener; it reports errors and
     * query results.
     */
    public void showAlert(String message) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the JVM default locale and changes the given context's resources in place, then returns
     * that same context. Layout direction for right-to-left languages is set only from API 17.
     */
    public Context updateLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Also changes the JVM default locale, but returns a new context built from the changed
     * configuration, whose resources use that locale.
     */
    public Context createLocaleContext(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }
}
