/*
 * Shows a PDF stored in an encrypted vault file, but only after checks on the device and window,
 * and records reading activity in the local database. onCreate secures the window, applies the
 * saved locale and tags crash reports with the user. It then rejects emulators and checks the
 * product's stored device list against an allowed list. Next it writes or updates journal, stats
 * and reading rows, and finally starts a periodic sync and loads the PDF. onResume and onPause
 * start and stop the per-second, tick and heartbeat timers, and each stop saves session and
 * duration data. A query dialog feeds sendDataToServer, whose reply is stored by
 * handleQueryResponse.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText.KeyTexts;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Activity whose fields carry the ids read from preferences in onCreate; every later save and
 * query method reuses them, so onCreate must finish its preference reads before any timer, dialog
 * or save runs.
 */
public class DisplayPDF_Local extends AppCompatActivity {

    public boolean isLoaded;
    public long startTime=0;
    long classId, sessionCode, accountId, sourceId, subjectId, recordId;
    String fileTag;
    public Locale appLocale;


    public String dateText;
    String deviceList, deviceKey, serverToken, idText = null, dateTextValue, vaultPath;

    ChangeRecord[] queries;
    EditText queryInput;
    SharedPreferences prefs;
    SessionRecord[] usageRecords;
    PublishingRecord[] sessionRecords;
    SharedPreferences.Editor prefsEditor;
    Dialog messageDialog, screenCastDialog, developerOptionDialog, alertDialog, askQueryDialog;
    private Context baseContext;
    TextView statusText;
    long elapsedMillis;
    DatabaseHelper localDatabase;
    MediaRecord[] pageItems;
    Timer viewTimer, checkTimer, tickTimer, heartbeatTimer, pdfRefreshTimer;
    public CBFSStorageStream fileStream;
    CBFSStorageStream vaultStream;
    /**
     * Time not yet added to the stored reading amount; saveViewDuration adds it to the last
     * reading's amount and then resets it to zero.
     */
    long pendingDuration;
    Resources resources;
    /**
     * Stays 0 unless something sets it; handleQueryResponse processes a reply only when this is
     * 200.
     */
    int responseCode = 0;
    FirebaseCrashlytics crashlytics;
    /**
     * Set only when the display flag is 1 and the mode is 1 to 6; any other case leaves it null.
     */
    String displayString;
    double totalAmount;

    String localeCode;
    Date lastResumeDate, startDate;
    /**
     * Ends up holding the total of the last media record returned for this class, device and
     * account, or 0 when there are none.
     */
    int pageCount;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Keeps the display awake while reading. FLAG_SECURE is set here, before super.onCreate,
        // and again after the layout is set, so the window is marked secure from its first frame
        // and cannot appear in screenshots or on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        try {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.display_contnet);
            // Licenses the media library against the application context before any player or
            // vault work runs.
            Licensing.allow(getApplicationContext());

            pdfView = findViewById(R.id.pdfView);

            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // The editor must exist before setAppLocale and saveAndApplyLocale run, because both
            // write through prefsEditor; if they ran earlier they would throw and their catch
            // would skip applying the locale.
            SharedPreferences sharedUserPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
            prefsEditor = sharedUserPreferences.edit();

            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            localeCode = prefs.getString(DisplayServiceStrings.decode(""), null);

            // With no saved locale the code falls back to an empty code and applies it twice: once
            // here and once on the next line.
            if (localeCode == null) {
                localeCode = "";
                DisplayPDF_Local.this.setAppLocale("");
            }

            setAppLocale(localeCode);
            // Strings shown by this activity are read from the Resources of this returned context,
            // so that they follow the chosen locale even on API 24+, where the activity's own
            // resources are not replaced.
            baseContext = saveAndApplyLocale(DisplayPDF_Local.this, localeCode);
            resources = baseContext.getResources();


            Date currentDate = new Date();
            // This stamp only labels crash reports; the session dates used for database rows are
            // formatted again further down.
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat(KeyTexts.decode(""), Locale.ENGLISH);
            String formattedDate = dateFormat.format(currentDate);

            String email, number;

            email = prefs.getString(DisplayServiceStrings.decode(""), null);
            number = prefs.getString(KeyTexts.decode(""), null);
            accountId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
            String id2 = String.valueOf(accountId);

            // Ties crash reports to the account id and contact details from preferences, so
            // reports from this screen can be matched to a user.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(id2);
            assert email != null;
            crashlytics.setCustomKey(KeyTexts.decode(""), email);
            assert number != null;
            crashlytics.setCustomKey(DisplayServiceStrings.decode(""), number);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(KeyTexts.decode(""), formattedDate);

            // On an emulator only the alert dialog is shown. No database rows are written, no PDF
            // is loaded and the sync timer is not started, though onResume still starts its own
            // timers.
            isEmulator = checkEmulator();

            if (isEmulator) {
                DisplayPDF_Local.this.showAlertDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
            } else {
                statusText = findViewById(R.id.my_text);

                // One helper is kept for the screen's lifetime; handleQueryResponse and
                // sendDataToServer create their own instead.
                localDatabase = new DatabaseHelper(DisplayPDF_Local.this);

                Button askQueryBtn = findViewById(R.id.ask_query_btn);
                // Each listener receives this activity so its handler can call back into the
                // dialog and save methods below.
                askQueryBtn.setOnClickListener(new PlayPauseClickListener3(this));

                Button homeButton = findViewById(R.id.home_btn1);
                homeButton.setOnClickListener(new CancelAndExitClickListener(this));

                Button backButton = findViewById(R.id.back_btn);
                backButton.setOnClickListener(new ExitToMainClickListener(this));

                String username, phone;

                username = prefs.getString(DisplayServiceStrings.decode(""), null);
                phone = prefs.getString(KeyTexts.decode(""), null);

                int flag, mode;

                mode = prefs.getInt(DisplayServiceStrings.decode(""), 0);
                flag = prefs.getInt(KeyTexts.decode(""), 0);
                deviceKey = prefs.getString(DisplayServiceStrings.decode(""), null);

                startDate = new Date();
                dateFormat = new SimpleDateFormat(KeyTexts.decode(""), Locale.ENGLISH);
                dateTextValue = dateFormat.format(startDate);

                accountId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                classId = prefs.getLong(KeyTexts.decode(""), 0);
                long totalDuration = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                String subjectName;
                subjectName = prefs.getString(KeyTexts.decode(""), null);
                String chapterName;
                chapterName = prefs.getString(DisplayServiceStrings.decode(""), null);
                sessionCode = prefs.getLong(KeyTexts.decode(""), 0);
                subjectId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                idText = prefs.getString(KeyTexts.decode(""), null);
                recordId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                sourceId = prefs.getLong(KeyTexts.decode(""), 0);

                // The device list is a single separated string stored for this subject, device key
                // and account; an empty string means no device is registered and only a toast
                // follows.
                deviceList = localDatabase.getDeviceList(subjectId, deviceKey, accountId);

                if (deviceList.length() == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                } else {
                    String[] mAllowedDevices = getResources().getStringArray(R.array.AllowedDevices_for);

                    // The product is allowed if any entry of the AllowedDevices_for resource array
                    // appears among the split tokens. For example, allowed entries A and B against
                    // a stored list that splits to C and B give a match on B.
                    String[] items = deviceList.split(DisplayServiceStrings.decode(""));
                    List<String> mDevicesList = new ArrayList<>(Arrays.asList(mAllowedDevices));
                    List<String> strList = new ArrayList<>(Arrays.asList(items));

                    boolean mResult = false;
                    for (String s : mDevicesList) {
                        if (strList.contains(s)) {
                            mResult = true;
                            break;
                        }
                    }

                    if (mResult) {
                        // With the flag set to 1, the mode picks which identity text is shown.
                        // Mode 4 joins device key and phone, 5 joins device key and username, and
                        // 6 joins all three. In this branch the device key is not checked for
                        // emptiness.
                        if (flag == 1) {

                            if (mode == 1) {
                                displayString = deviceKey;
                            }

                            if (mode == 2) {
                                displayString = username;
                            }

                            if (mode == 3) {
                                displayString = phone;
                            }

                            if (mode == 4) {
                                displayString = deviceKey + KeyTexts.decode("") + phone;
                            }

                            if (mode == 5) {
                                displayString = deviceKey + DisplayServiceStrings.decode("") + username;
                            }

                            if (mode == 6) {
                                displayString = deviceKey + KeyTexts.decode("") + username + DisplayServiceStrings.decode("") + phone;
                            }

                        } else {

                            // Without the flag, a missing device key ends setup here, after the
                            // alert: no rows are written and nothing is loaded.
                            if (deviceKey == null || deviceKey.isEmpty()) {
                                DisplayPDF_Local.this.showAlertDialog(resources.getString(R.string.DisplayPdf_Content));
                                return;
                            }
                        }

                        // A zero row count means this is the first open for this record, session,
                        // account and class. A journal row is created with view count 1, zero
                        // weight and the current date, and the matching download entry is marked
                        // with status 1.
                        if (localDatabase.countRows(recordId, sessionCode, accountId, classId) == 0) {

                            PublishingRecord journalRecord = new PublishingRecord();
                            journalRecord.setTitle(subjectName);
                            journalRecord.setSubject(chapterName);

                            String contentType;
                            contentType = KeyTexts.decode("");
                            journalRecord.setByline(contentType);
                            journalRecord.setCreatedAt(0);

                            long reviewedAt;
                            reviewedAt = 0;
                            journalRecord.setRetiredAt(reviewedAt);

                            String fileKey;
                            fileKey = DisplayServiceStrings.decode("");
                            journalRecord.setExcerpt(fileKey);
                            journalRecord.setSource(null);
                            journalRecord.setSessionCode(sessionCode);
                            journalRecord.setEditedAt(classId);
                            journalRecord.setLockedAt(accountId);
                            journalRecord.setSlug(deviceKey);

                            long totalEntries;

                            // A non-numeric idText makes parseLong throw NumberFormatException.
                            // The outer catch then ends onCreate at this point, so the remaining
                            // rows are not written and the PDF is not loaded.
                            if (idText == null || idText.isEmpty()) {
                                totalEntries = 0;
                            } else {
                                totalEntries = Long.parseLong(idText);
                            }
                            journalRecord.setUpdatedAt(totalEntries);

                            totalEntries = 1;
                            journalRecord.setReviewedAt(totalEntries);
                            // fileKey is reused here to carry the session date, so keywords,
                            // caption, body and category all receive the same formatted date.
                            fileKey = dateTextValue;
                            double maxValue;
                            maxValue = 0.0D;
                            journalRecord.setWeight(maxValue);
                            journalRecord.setApprovedAt(sourceId);

                            long count;
                            count = 0;
                            journalRecord.setScheduledAt(count);
                            journalRecord.setKeywords(fileKey);
                            journalRecord.setCaption(dateTextValue);
                            journalRecord.setDeletedAt(accountId);
                            journalRecord.setExpiresAt(1L);
                            journalRecord.setStartedAt(subjectId);
                            journalRecord.setBody(dateTextValue);
                            journalRecord.setIndexedAt(recordId);
                            journalRecord.setCategory((dateTextValue));

                            localDatabase.insertJournal(journalRecord);

                            // maxValue is reused as the status written to the download entry,
                            // which the cast on the next lines turns into 1.
                            maxValue = 1;

                            long rowId = prefs.getLong(KeyTexts.decode(""), 0);
                            DownloadEntry accessRecord = new DownloadEntry();
                            accessRecord.setEntryId(rowId);
                            accessRecord.setStatus((int) maxValue);
                            accessRecord.setDate(dateTextValue);
                            localDatabase.updateRecord(accessRecord);

                        } else {

                            // On a repeat open the stored count is read and incremented: a stored
                            // 3 becomes 4 and is written back as the reviewed count, together with
                            // the new date.
                            int rowCount = localDatabase.getIntByKeys(recordId, sessionCode, accountId, deviceKey) + 1;
                            Long lastTime;
                            PublishingRecord journalRecord = new PublishingRecord();
                            journalRecord.setEditedAt(classId);
                            journalRecord.setReviewedAt(rowCount);
                            journalRecord.setSection(dateTextValue);
                            journalRecord.setArchivedAt(accountId);

                            if (idText == null || idText.isEmpty()) {
                                lastTime = 0L;
                            } else {
                                lastTime = Long.parseLong(idText);
                            }
                            journalRecord.setUpdatedAt(lastTime);
                            journalRecord.setSessionCode(sessionCode);
                            journalRecord.setStartedAt(subjectId);
                            journalRecord.setBody(dateTextValue);
                            journalRecord.setSlug(deviceKey);
                            journalRecord.setIndexedAt(recordId);

                            localDatabase.updateEntry(journalRecord);
                            long alertTime = 1;

                            long rowId = prefs.getLong(DisplayServiceStrings.decode(""), 0);

                            DownloadEntry accessRecord = new DownloadEntry();
                            accessRecord.setEntryId(rowId);
                            accessRecord.setStatus((int) alertTime);
                            accessRecord.setDate(dateTextValue);
                            localDatabase.updateRecord(accessRecord);
                        }

                        // The stats row follows the same pattern: it is created with a count of 1
                        // on first use, and on later opens it is updated with the stored count
                        // plus one.
                        if (localDatabase.countRows2(recordId, sessionCode, accountId, classId) == 0) {
                            StatsSummary monitorRecord = new StatsSummary();
                            monitorRecord.setSum(sessionCode);
                            monitorRecord.setTotalBytes(classId);
                            monitorRecord.setSourceId(sourceId);
                            monitorRecord.setElapsedMillis(accountId);
                            monitorRecord.setPeak(recordId);

                            long rowCount = 1;
                            monitorRecord.setMaxValue(rowCount);
                            double maxValue = 0.0D;
                            monitorRecord.setRatio(maxValue);
                            monitorRecord.setNote(dateTextValue);
                            localDatabase.insertStats(monitorRecord);

                        } else {

                            int counter = localDatabase.getStatsCount(sessionCode, accountId, recordId, classId) + 1;
                            StatsSummary monitorRecord = new StatsSummary();

                            monitorRecord.setSum(sessionCode);
                            monitorRecord.setTotalBytes(classId);
                            monitorRecord.setSourceId(sourceId);
                            monitorRecord.setElapsedMillis(accountId);
                            monitorRecord.setPeak(recordId);
                            monitorRecord.setMaxValue(counter);
                            monitorRecord.setNote(dateTextValue);

                            localDatabase.saveSession(monitorRecord);
                        }

                        long sessionKey = prefs.getLong(KeyTexts.decode(""), 0);
                        long viewCount = prefs.getLong(DisplayServiceStrings.decode(""), 0);

                        // A fresh reading row is inserted on every open, with zero elapsed time,
                        // zero amount and zero pauses; its start, end and last-seen dates all
                        // equal the session start.
                        SessionRecord readingRecord = new SessionRecord();

                        readingRecord.setElapsed(0L);
                        readingRecord.setReadingId(sessionKey);
                        readingRecord.setSessionCode(sessionCode);
                        readingRecord.setClassId(classId);

                        long serialValue;
                        if (idText == null || idText.isEmpty()) {
                            serialValue = 0;
                        } else {
                            serialValue = Long.parseLong(idText);
                        }
                        readingRecord.setSerial(serialValue);
                        readingRecord.setStartDate(dateTextValue);
                        readingRecord.setEndDate(dateTextValue);
                        readingRecord.setAmount(0.0);
                        readingRecord.setPauseCount(0L);
                        readingRecord.setLastSeen(dateTextValue);
                        readingRecord.setPausedTime(0L);
                        readingRecord.setModifiedOn(dateTextValue);
                        readingRecord.setOwnerId(accountId);
                        readingRecord.setCreatedOn(dateTextValue);
                        readingRecord.setAccountId(accountId);
                        readingRecord.setStatus(1L);

                        readingRecord.setSubjectId(subjectId);
                        readingRecord.setDeviceKey(deviceKey);
                        readingRecord.setRecordId(recordId);
                        readingRecord.setSourceId(sourceId);

                        // The returned row id is stored in preferences so later code can find this
                        // reading again.
                        long lastTime = localDatabase.insertReading(readingRecord);

                        prefsEditor.putLong(KeyTexts.decode(""), lastTime);
                        prefsEditor.apply();

                        pageItems = localDatabase.getMediaRecords(classId, deviceKey, accountId);

                        // Each pass overwrites pageCount, so only the last record's total survives
                        // the loop.
                        for (int i = 0; i < pageItems.length; i++) {
                            int amount;
                            amount = pageItems[i].getTotal();
                            pageCount = amount;
                        }

                        // The sync timer starts before the PDF load, so it keeps running even when
                        // the vault cannot be opened.
                        startPeriodicSync();
                        loadPdfFromVault();

                    } else {
                        // Clearing the list marks the product as not allowed; nothing else is set
                        // up.
                        deviceList = null;
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception above is only logged, leaving the screen in whatever state it reached
            // before the throw.
            e.printStackTrace();
        }
    }

    /**
     * Holds the full decrypted PDF for the viewer; it stays referenced for as long as the activity
     * exists.
     */
    public byte[] pdfBytes;

    /**
     * Opens the vault named in preferences and reads its root data. It derives the vault password
     * from that data through AesCrypto, then reads the tagged file into memory and hands it to the
     * PDF view. If the password check fails, the method returns without showing anything.
     */
    public void loadPdfFromVault() {

        try {

            vaultPath = prefs.getString(DisplayServiceStrings.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(KeyTexts.decode(""));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            // The value 2 given for encryption here and for the open mode on the next line is
            // passed straight through to the vault library.
            vault.setVaultEncryption(2);

            vault.openVault(2);

            // The root data is read whole in one call; its length is narrowed to int, so the read
            // size comes from the low 32 bits of the stored length.
            vaultStream = vault.openRootData();
            byte[] buffer = vaultStream.read((int) vaultStream.getLength());

            String key = new String(buffer, "");

            // The text read from root data goes through AesCrypto with the flag set to false, and
            // the result is used both to check the vault password and to open the file.
            AesCrypto aesCrypto = new AesCrypto();
            String decrypt = aesCrypto.encrypt(key, DisplayServiceStrings.decode(""), false);

            if (vault.checkVaultPassword(decrypt)) {
                vault.setVaultPassword(decrypt);

                // fileTag is filled only when the vault reports active; otherwise it keeps its
                // earlier value, which is null on first use, when openFile is called.
                if (vault.isActive()) {
                    fileTag = vault.getFileTagAsString(KeyTexts.decode(""), DisplayServiceStrings.decode(""));
                }

                try {
                    fileStream = vault.openFile(fileTag, 2, true, false, decrypt);

                    buffer = fileStream.read((int) fileStream.getLength());
                    // A ByteArrayInputStream reports all of its unread bytes from available(), so
                    // size equals the buffer length and the copy into pdfBytes is complete in one
                    // read.
                    pdfInputStream = new ByteArrayInputStream(buffer);

                    int size = pdfInputStream.available();
                    pdfBytes = new byte[size];

                    pdfInputStream.read(pdfBytes, 0, size);
                    // The viewer is loaded from memory, so no decrypted copy is written to
                    // storage, and the page refresh timer only starts after a successful load.
                    pdfView.fromBytes(pdfBytes).load();
                    startPdfRefresh();

                } catch (CBFSStorageException e) {
                    // Vault file errors are shown to the user with the library's message and are
                    // not rethrown.
                    DisplayPDF_Local.this.showMessageDialog(e.getMessage());
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {

            // Each nested catch retries showing the dialog with the newer exception's message, so
            // a failure while displaying the first error still gets a dialog attempt, up to three
            // in total.
            try {
                DisplayPDF_Local.this.showMessageDialog(e.getMessage());
                e.printStackTrace();

            } catch (Exception es) {
                try {
                    DisplayPDF_Local.this.showMessageDialog(es.getMessage());
                    es.printStackTrace();

                } catch (Exception ef) {
                    DisplayPDF_Local.this.showMessageDialog(ef.getMessage());
                    ef.printStackTrace();

                }
            }
        }
    }

    public InputStream pdfInputStream;
    private static final String EMPTY_TEXT = "";
    Cbvault vault;
    public static final String NO_VALUE = "";

    PDFView pdfView;
    boolean isEmulator;

    /**
     * Guards against starting the view, tick and heartbeat timers twice. onResume sets it and
     * onPause clears it after saving.
     */
    boolean timersStarted = false;

    /**
     * Temporary holder for the last reading's amount; saveViewDuration resets it to 0 after each
     * save.
     */
    double accumulatedTime;

    /**
     * Adds the pending viewing time to the amount of the last matching reading and writes it back
     * with the current end date. For example, a last amount of 120 plus a pendingDuration of 30
     * stores 150.
     */
    public void saveViewDuration() {


        try {

            Date currentTime23 = new Date();

            SimpleDateFormat formatter3 = new SimpleDateFormat(DisplayServiceStrings.decode(""), Locale.ENGLISH);
            String strDate3 = formatter3.format(currentTime23);

            // The stored duration both selects readings and is written back narrowed to int, so
            // values above the int range wrap.
            long totalDuration = prefs.getLong(KeyTexts.decode(""), 0);
            int totalUIntz = (int) totalDuration;



                // With no readings the loop does nothing and accumulatedTime keeps its current
                // value, which is 0 after any earlier save.
                usageRecords = localDatabase.getReadings(subjectId, totalDuration, accountId, sessionCode, recordId, deviceKey);
                for (int i = 0; i < usageRecords.length; i++) {
                    accumulatedTime = usageRecords[i].getAmount();
                }
                double newAmount = accumulatedTime + pendingDuration;
                SessionRecord timeRecord = new SessionRecord();
                timeRecord.setAmount(newAmount);
                timeRecord.setEndDate(strDate3);
                timeRecord.setCreatedOn(dateTextValue);
                timeRecord.setAccountId(accountId);

                timeRecord.setDuration(totalUIntz);
                timeRecord.setSessionCode(sessionCode);
                timeRecord.setOwnerId(accountId);
                timeRecord.setClassId(classId);
                if (idText == null || idText.isEmpty()) {
                    timeRecord.setSerial(0L);
                } else {
                    timeRecord.setSerial(Long.parseLong(idText));
                }

                timeRecord.setSubjectId(subjectId);
                timeRecord.setDeviceKey(deviceKey);
                timeRecord.setRecordId(recordId);

                localDatabase.updateReading(timeRecord);


                // Clearing both values means a second save right after the first, as happens when
                // onPause follows onBackPressed, adds 0 instead of counting the same time twice.
                pendingDuration = 0;
                accumulatedTime = 0;
            }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when build properties or a marker file point to an emulator. It checks, in
     * order: fingerprint and model prefixes, substrings of the lowercased combined build
     * properties, brand and device, product and hardware, and finally a file on external storage.
     */
    public boolean checkEmulator() {
        boolean result = false;
        // detected starts true and is lowered to the property result only when the marker file is
        // missing, so an existing marker file alone makes the method return true.
        boolean detected = true;
        try {
            result = Build.FINGERPRINT.contains(KeyTexts.decode(""))
                    || Build.FINGERPRINT.contains(DisplayServiceStrings.decode(""))
                    || Build.FINGERPRINT.contains(KeyTexts.decode(""))
                    || Build.FINGERPRINT.contains(DisplayServiceStrings.decode(""));

            // the fingerprint result above is replaced by this check
            result = Build.FINGERPRINT.startsWith(KeyTexts.decode(""))
                    || Build.FINGERPRINT.startsWith(DisplayServiceStrings.decode(""))
                    || Build.MODEL.contains("")
                    || Build.MODEL.contains(KeyTexts.decode(""))
                    || Build.MODEL.contains(DisplayServiceStrings.decode(""))
                    || Build.MANUFACTURER.contains(KeyTexts.decode(""));

            // A hit in the property checks returns at once, skipping the remaining checks and the
            // file lookup.
            if (result) return true;

            // The properties are joined and lowercased so that a single substring test covers
            // every field, whatever its case. CPU_ABI is a deprecated field but is still read
            // here.
            String buildInfo = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();
            if (buildInfo.contains(DisplayServiceStrings.decode(""))
                    || buildInfo.contains(KeyTexts.decode(""))
                    || buildInfo.contains(DisplayServiceStrings.decode(""))
                    || buildInfo.contains(KeyTexts.decode(""))
                    || buildInfo.contains(DisplayServiceStrings.decode(""))
                    || buildInfo.contains(KeyTexts.decode(""))
                    || buildInfo.contains(DisplayServiceStrings.decode(""))
                    || buildInfo.contains(KeyTexts.decode(""))) {
                return true;
            }

            // From here result is OR-ed, so any later true check keeps it true.
            result |= Build.BRAND.startsWith(DisplayServiceStrings.decode(""))
                    && Build.DEVICE.startsWith(KeyTexts.decode(""));

            result |= Build.PRODUCT.equals(DisplayServiceStrings.decode(""))
                    || Build.PRODUCT.contains(KeyTexts.decode(""))
                    || Build.PRODUCT.contains(DisplayServiceStrings.decode(""));

            result |= KeyTexts.decode("").equals(Build.HARDWARE);

            if (result) return true;
            result |= "".equals(Build.PRODUCT);

            // The path is built from the external storage root plus two segments, each followed by
            // the platform separator.
            File sfFile = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separatorChar + DisplayServiceStrings.decode("") + File.separatorChar
                    + KeyTexts.decode(""));
            if (!sfFile.exists()) {
                detected = result;
            }


        } catch (Exception e) {
            e.printStackTrace();
            // If any property read or file lookup throws, the method falls back to whatever the
            // property checks had found so far.
            detected = result;
        }
        return detected;
    }

    /**
     * Re-applies FLAG_SECURE on every resume. Resuming with developer options on shows the
     * blocking dialog instead of starting timers.
     */
    @Override
    protected void onResume() {

        try {
            super.onResume();

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // The setting is read with a default of 0, so a device without the key is treated as
            // having it off.
            int developer = Settings.Secure.getInt(
                    getApplicationContext().getContentResolver(),
                    DisplayServiceStrings.decode(""), 0);

            if (developer == 1) {
                DisplayPDF_Local.this.showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                lastResumeDate = new Date();
                // The flag makes a repeated resume without an onPause in between start each timer
                // only once.
                if (!timersStarted) {
                    timersStarted = true;
                    startSecondTimer();
                    startTickTimer();
                    startHeartbeat();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the session figures. It writes a journal row with zero weight and the current time as
     * headline, resets the stats for the stored row id, then saves the journal row and a
     * zero-ratio stats row together in one call.
     */
    public void saveSessionRecords() {

        try {

            Date currentTime11 = new Date();
            SimpleDateFormat formatter12 = new SimpleDateFormat(DisplayServiceStrings.decode(""), Locale.ENGLISH);
            String strDate12 = formatter12.format(currentTime11);

            sessionRecords = localDatabase.getJournalRecords(classId, deviceKey, sessionCode, recordId, accountId);

            // Each pass overwrites totalAmount, so after the loop it holds the last record's
            // weight, or its previous value if no records came back.
            for (int i = 0; i < sessionRecords.length; i++) {
                totalAmount = sessionRecords[i].getWeight();
            }

            PublishingRecord journalRecord = new PublishingRecord();
            journalRecord.setEditedAt(classId);
            journalRecord.setWeight(0.0);
            journalRecord.setSection(dateTextValue);
            journalRecord.setArchivedAt(accountId);
            if (idText == null || idText.isEmpty()) {
                journalRecord.setUpdatedAt(0);
            } else {
                journalRecord.setUpdatedAt(Long.parseLong(idText));
            }
            journalRecord.setSessionCode(sessionCode);
            journalRecord.setLockedAt(accountId) ;
            journalRecord.setStartedAt(subjectId);
            journalRecord.setSlug(deviceKey);
            journalRecord.setHeadline(strDate12);
            journalRecord.setIndexedAt(recordId);

            // The row id read here is passed to resetStats and also used as the stats record's
            // peak, so both refer to the same stored row.
            long lastId = prefs.getLong(KeyTexts.decode(""), 0);

            localDatabase.resetStats(sessionCode, accountId, classId, lastId);

            StatsSummary monitorRecord = new StatsSummary();
            monitorRecord.setSum(sessionCode);
            monitorRecord.setTotalBytes(classId);
            monitorRecord.setElapsedMillis(accountId);
            monitorRecord.setPeak(lastId);
            double maxValue2x = 0;
            monitorRecord.setRatio(maxValue2x);
            monitorRecord.setNote(strDate12);

            localDatabase.saveJournalAndStats(journalRecord, monitorRecord);

            // elapsedMillis goes back to zero only after both database calls return without
            // throwing.
            elapsedMillis = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Timer playTimer;

    /**
     * The PDF refresh task first runs after 1 second, then every 3 seconds at a fixed rate, so
     * runs missed while the process was busy are caught up. It is cancelled only in onDestroy.
     */
    public void startPdfRefresh() {

        try {
            pdfRefreshTimer = new Timer();
            UiRefreshTask mPageRefreshTask = new UiRefreshTask(this);
            pdfRefreshTimer.scheduleAtFixedRate(mPageRefreshTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each start makes a new Timer and overwrites the field, so only the newest tick timer can be
     * cancelled by onPause or onBackPressed.
     */
    public void startTickTimer() {

        try {
            tickTimer = new Timer();

            UiPostTimerTask mTickTask2 = new UiPostTimerTask(this);
            tickTimer.scheduleAtFixedRate(mTickTask2, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The view task runs at once and then once a second at a fixed rate until onPause or
     * onBackPressed cancels it.
     */
    public void startSecondTimer() {

        try {
            viewTimer = new Timer();

            UiThreadTimerTask2 mViewTask = new UiThreadTimerTask2(this);
            viewTimer.scheduleAtFixedRate(mViewTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the heartbeat before showing a dialog that cannot be dismissed by back or an outside
     * tap; only its cancel button's listener can close it.
     */
    public void showScreenCastDialog() {

        try {
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }

            // Each call builds a new dialog and overwrites the field, so an earlier dialog shown
            // this way is no longer referenced from here.
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            Button cancelBtn = screenCastDialog.findViewById(R.id.cancel_);
            cancelBtn.setOnClickListener(new OpenMainClickListener2(this));
            screenCastDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the developer-options warning with the given message. Its two buttons go to listeners
     * that receive this activity, and the dialog cannot be dismissed otherwise.
     */
    public void showDeveloperOptionDialog(String message) {
        try {

            developerOptionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            // requireNonNull throws when the dialog has no window, and the catch then skips
            // showing it. The transparent background lets the layout's own shape show.
            Objects.requireNonNull(developerOptionDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView title = developerOptionDialog.findViewById(R.id.text_msg);
            title.setText(message);

            Button cancelBtn = developerOptionDialog.findViewById(R.id.cancel_btn);
            Button okBtn = developerOptionDialog.findViewById(R.id.yes_btn);

            cancelBtn.setOnClickListener(new DismissDialogClickListener4(this));
            okBtn.setOnClickListener(new OpenSettingsClickListener(this));
            developerOptionDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses schedule, not scheduleAtFixedRate, so each 20 second gap is measured from the end of
     * the previous run, and missed runs are not caught up.
     */
    public void startCheckTimer() {

        try {
            checkTimer = new Timer();
            DisplayCheckTask2 mCheckTask = new DisplayCheckTask2(this);
            checkTimer.schedule(mCheckTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the checkTimer field with startCheckTimer, so whichever ran last is the timer onPause
     * and onBackPressed cancel. onResume does not restart it after a pause.
     */
    public void startPeriodicSync() {

        try {
            checkTimer = new Timer();
            DisplayCheckTask mSyncTask = new DisplayCheckTask(this);
            checkTimer.schedule(mSyncTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The heartbeat runs at once and then every 30 seconds with a fixed delay; onPause and
     * showScreenCastDialog cancel it.
     */
    public void startHeartbeat() {

        try {
            heartbeatTimer = new Timer();
            PdfRefreshTask heartbeatTask = new PdfRefreshTask(this);
            heartbeatTimer.schedule(heartbeatTask,0,30000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for an active network that is both connected and available. Otherwise it
     * shows a warning toast as a side effect before returning false.
     */
    public boolean isNetworkAvailable() {

        // The system service name comes from a decoded string; if it does not yield a
        // ConnectivityManager, the cast throws and the caller's catch handles it.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(KeyTexts.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Builds a readable device label from model, brand, release and API level. For example,
     * manufacturer samsung with model SM-X does not match the prefix check, so the result is
     * Samsung, a separator, and the joined model text.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + DisplayServiceStrings.decode("") + Build.BRAND + KeyTexts.decode("")
                + Build.VERSION.RELEASE + DisplayServiceStrings.decode("") + Build.VERSION.SDK_INT;
        // When the joined model text already begins with the manufacturer, only the model text is
        // returned, so the manufacturer is not repeated.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + KeyTexts.decode("") + model;
    }

    /**
     * Handles the server reply to a submitted query and saves the query locally. The query is
     * inserted when no matching row exists and updated otherwise, and the user is told which
     * happened.
     */
    public void handleQueryResponse(String queryResult) {

        try {
            // Any reply without a 200 code, or with an empty body, shows the record-not-found
            // dialog.
            if (responseCode == 200) {
                if (queryResult != null && !queryResult.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(queryResult);
                    // optString returns an empty string when the key is absent, so a missing field
                    // and an empty one are handled alike, and nothing is stored.
                    String errorMsg = jsonObject.optString(DisplayServiceStrings.decode(""));

                    if (errorMsg.isEmpty()) {

                    } else {

                        // Both branches build the same kind of record from preferences. The first
                        // files it under the saved serverToken; the second files it under the id
                        // the server returned in errorMsg.
                        if (errorMsg.matches(EMPTY_TEXT)) {
                            ChangeRecord chatDialog = new ChangeRecord();
                            String content, sender, tagText;
                            long senderId, receiverId, chatId, timestamp;

                            senderId = prefs.getLong(KeyTexts.decode(""), 0);
                            chatId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                            content = prefs.getString(KeyTexts.decode(""), null);
                            sender = prefs.getString(DisplayServiceStrings.decode(""), null);
                            timestamp = prefs.getLong(KeyTexts.decode(""), 0);
                            receiverId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                            tagText = prefs.getString(KeyTexts.decode(""), null);

                            // queryInput is assigned only in showAskQueryDialog; calling this
                            // before that dialog was shown throws, and the catch drops the reply.
                            chatDialog.setSource(queryInput.getText().toString());
                            chatDialog.setKind(content);
                            chatDialog.setQueryId(serverToken);
                            chatDialog.setStartDate(chatId);
                            chatDialog.setEndDate(receiverId);
                            chatDialog.setPostedAt(timestamp);
                            chatDialog.setComment(sender);
                            chatDialog.setUpdated(senderId);
                            chatDialog.setTag(tagText);
                            chatDialog.setRegion(NO_VALUE);

                            DatabaseHelper databaseHelper = new DatabaseHelper(DisplayPDF_Local.this);
                            // The duplicate check always uses serverToken, so a record that is new
                            // on the server but shares a token with a stored row is updated rather
                            // than inserted.
                            int rowCount = databaseHelper.countQueries(serverToken, senderId, chatId, receiverId);

                            if (rowCount == 0) {
                                databaseHelper.insertEntry(chatDialog);
                                DisplayPDF_Local.this.showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                databaseHelper.updateQuery(chatDialog);
                                DisplayPDF_Local.this.showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }

                        } else {
                            long updatedId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                            long startId = prefs.getLong(KeyTexts.decode(""), 0);
                            String kind = prefs.getString(DisplayServiceStrings.decode(""), null);
                            String comment = prefs.getString(KeyTexts.decode(""), null);
                            long postedAt = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                            long endId = prefs.getLong(KeyTexts.decode(""), 0);
                            String tagText = prefs.getString(DisplayServiceStrings.decode(""), null);

                            ChangeRecord chatDialog = new ChangeRecord();

                            chatDialog.setSource(queryInput.getText().toString());

                            chatDialog.setKind(kind);

                            // Here the server's returned value becomes the stored query id,
                            // replacing the local token in the saved row.
                            chatDialog.setQueryId(errorMsg);
                            chatDialog.setStartDate(startId);
                            chatDialog.setEndDate(endId);
                            chatDialog.setPostedAt(postedAt);
                            chatDialog.setComment(comment);
                            chatDialog.setUpdated(updatedId);
                            chatDialog.setTag(tagText);
                            chatDialog.setRegion(NO_VALUE);
                            DatabaseHelper databaseHelper = new DatabaseHelper(DisplayPDF_Local.this);

                            int nm = databaseHelper.countQueries(serverToken, updatedId, startId, endId);

                            if (nm == 0) {
                                databaseHelper.insertEntry(chatDialog);
                                DisplayPDF_Local.this.showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                databaseHelper.updateQuery(chatDialog);
                                DisplayPDF_Local.this.showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }

                        }

                    }

                } else {
                    DisplayPDF_Local.this.showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                DisplayPDF_Local.this.showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the locale on this activity's base resources and saves the code. updateConfiguration is
     * a deprecated call that changes the existing resources in place and does not create a new
     * context.
     */
    public void setAppLocale(String localeCode) {

        try {

            Resources resources = getResources();
            // The Locale is also kept in appLocale so other code in the activity can read the
            // locale that was applied.
            appLocale = new Locale(localeCode);
            prefsEditor.putString(KeyTexts.decode(""), localeCode);
            prefsEditor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(appLocale);

            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the text typed in the query dialog to the server. It uses the update call when a
     * server token is known and the create call otherwise, and hands the reply to
     * SendDataCallback. When offline it only shows the toast from isNetworkAvailable.
     */
    public void sendDataToServer() {

        ApiService apiService;
        String url;

        try {
            if (isNetworkAvailable()) {

                url = prefs.getString(DisplayServiceStrings.decode(""), null);

                // Connect and read timeouts of five minutes each let slow links finish before the
                // call fails.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);

                OkHttpClient client = builder.build();

                // The scalars converter is added first, so String bodies and replies pass through
                // unchanged; Gson only handles types the scalars converter declines.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client).build();

                apiService = retrofit.create(ApiService.class);

                // These locals shadow the fields of the same name, so the request uses fresh
                // preference values and not those read in onCreate.
                long machineId = prefs.getLong(KeyTexts.decode(""), 0);
                long classId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                String machineName = prefs.getString(KeyTexts.decode(""), null);
                String emailId = prefs.getString(DisplayServiceStrings.decode(""), null);
                long subjectId = prefs.getLong(KeyTexts.decode(""), 0);
                long accountId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
                String itemKey = prefs.getString(KeyTexts.decode(""), null);

                JSONObject jsonBody = new JSONObject();
                DatabaseHelper databaseHelper = new DatabaseHelper(DisplayPDF_Local.this);
                queries = databaseHelper.getQueries(machineId, classId, subjectId, accountId);

                // With no stored query, serverToken keeps whatever value it already held, possibly
                // one set by showAskQueryDialog.
                if (queries.length == 0) {
                } else {
                    serverToken = queries[0].getQueryId();
                }

                // Both branches build the same fields; only the update branch adds the token
                // inside the inner object and again at the top level.
                if (serverToken != null && !serverToken.isEmpty()) {

                    JSONObject jsonBody1 = new JSONObject();
                    jsonBody1.put(DisplayServiceStrings.decode(""), classId);
                    jsonBody1.put(KeyTexts.decode(""), machineName);
                    jsonBody1.put(DisplayServiceStrings.decode(""), accountId);
                    jsonBody1.put(KeyTexts.decode(""), itemKey);
                    jsonBody1.put(DisplayServiceStrings.decode(""), machineId);
                    String source2 = queryInput.getText().toString();

                    // Empty input is sent as JSON null rather than an empty string. A null
                    // machineName, emailId or itemKey passed to put removes that key entirely,
                    // because org.json treats a null value as a removal.
                    if (!source2.isEmpty()) {
                        jsonBody1.put(KeyTexts.decode(""), source2);
                    } else {
                        jsonBody1.put(DisplayServiceStrings.decode(""), JSONObject.NULL);
                    }

                    jsonBody1.put(KeyTexts.decode(""), emailId);
                    jsonBody1.put(DisplayServiceStrings.decode(""), subjectId);
                    jsonBody1.put(KeyTexts.decode(""), JSONObject.NULL);
                    jsonBody1.put(DisplayServiceStrings.decode(""), serverToken);
                    jsonBody.put(KeyTexts.decode(""), jsonBody1);
                    jsonBody.put(DisplayServiceStrings.decode(""), serverToken);

                    String jspString1 = jsonBody.toString();
                    String jspName1 = KeyTexts.decode("") + url;
                    // The endpoint name is a fixed prefix joined with the url from preferences; a
                    // null url is appended as the text null.
                    Call<String> call1 = apiService.updateContentQuery(jspString1, jspName1);
                    call1.enqueue(new SendDataCallback(this));

                } else {

                    JSONObject jsonBody2 = new JSONObject();

                    jsonBody2.put(DisplayServiceStrings.decode(""), classId);
                    jsonBody2.put(KeyTexts.decode(""), machineName);
                    jsonBody2.put(DisplayServiceStrings.decode(""), accountId);
                    jsonBody2.put(KeyTexts.decode(""), itemKey);
                    jsonBody2.put(DisplayServiceStrings.decode(""), machineId);
                    String source3 = queryInput.getText().toString();

                    if (!source3.isEmpty()) {
                        jsonBody2.put(KeyTexts.decode(""), source3);
                    } else {
                        jsonBody2.put(DisplayServiceStrings.decode(""), JSONObject.NULL);
                    }

                    jsonBody2.put(KeyTexts.decode(""), emailId);
                    jsonBody2.put(DisplayServiceStrings.decode(""), subjectId);
                    jsonBody2.put(KeyTexts.decode(""), JSONObject.NULL);
                    jsonBody.put(DisplayServiceStrings.decode(""), jsonBody2);
                    String jspString = jsonBody.toString();

                    String jspName = KeyTexts.decode("") + url;
                    Call<String> call = apiService.createContentQuery(jspString, jspName);
                    call.enqueue(new SendDataCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the query dialog pre-filled with the first stored query's text for these ids. It also
     * picks up that query's server token, so a later send updates the query instead of creating a
     * new one.
     */
    public void showAskQueryDialog() {
        try {
            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);

            // queryInput is assigned here and later read by sendDataToServer and
            // handleQueryResponse, so the dialog must be shown before either runs.
            queryInput = askQueryDialog.findViewById(R.id.tech_comment_enter);
            Button cancelBtn = askQueryDialog.findViewById(R.id.ratingcancel);
            Button okBtn = askQueryDialog.findViewById(R.id.ratingconfirm);

            long machineId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
            long courseId = prefs.getLong(KeyTexts.decode(""), 0);
            long categoryId = prefs.getLong(DisplayServiceStrings.decode(""), 0);
            long topicId = prefs.getLong(KeyTexts.decode(""), 0);

            queries = localDatabase.getQueries(machineId, courseId, categoryId, topicId);

            String source5;
            if (queries.length == 0) {
                source5 = null;
            } else {
                source5 = queries[0].getSource();
                serverToken = queries[0].getQueryId();
            }

            if (source5 != null) {
                queryInput.setText(source5);
            } else {
                queryInput.setText(NO_VALUE);
            }

            cancelBtn.setOnClickListener(new PdfDismissListener(this));
            okBtn.setOnClickListener(new PdfDialogDismissListener(this));
            askQueryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the screen. It cancels the view, tick and check timers, saves session and duration
     * data, then returns to MainActivity, clearing the activities above it.
     */
    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed runs first; the rest of the method still runs in the same call,
            // because finishing is not immediate.
            super.onBackPressed();

            if (viewTimer != null) {
                viewTimer.cancel();
                viewTimer = null;
            }

            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }

            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }

            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }

            // timersStarted is left true, so the onPause that follows finish runs both saves
            // again; saveViewDuration then adds a pendingDuration of 0.
            saveSessionRecords();
            saveViewDuration();

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character, for example google becomes Google; null or empty input
     * yields EMPTY_TEXT.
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
     * Used on API 24 and later. It sets the process default locale and the configuration's locale
     * and layout direction, then returns a new context built from that configuration.
     */
    public Context updateLocaleContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * The PDF refresh timer is cancelled only here, because onPause leaves it running between
     * pause and resume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pdfRefreshTimer != null) {
            pdfRefreshTimer.cancel();
            pdfRefreshTimer = null;
        }
    }

    /**
     * FLAG_SECURE is applied again before super.onPause, so the window stays secure while the task
     * preview is captured.
     */
    @Override
    protected void onPause() {

        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();

            // Stops and saves only once per started cycle. Clearing the flag lets the next
            // onResume start the timers again, but the check timer from onCreate is not restarted.
            if (timersStarted) {
                if (viewTimer != null) {
                    viewTimer.cancel();
                    viewTimer = null;
                }

                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer = null;
                }

                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }

                if (checkTimer != null) {
                    checkTimer.cancel();
                    checkTimer = null;
                }

                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }

                saveSessionRecords();
                saveViewDuration();
                timersStarted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used before API 24. It sets the deprecated locale field, sets layout direction on API 17 and
     * later, and updates the given context's resources in place before returning that same
     * context.
     */
    public Context updateLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Saves the language code, then applies it with the context-creating path on API 24 and later
     * or the in-place path on older versions. Callers must use the returned context.
     */
    public Context saveAndApplyLocale(Context context, String language) {
        prefsEditor.putString(DisplayServiceStrings.decode(""), language);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateLocaleContext(context, language);
        } else {
            return updateLocaleLegacy(context, language);
        }
    }

    /**
     * Shows a message in a dialog that cannot be dismissed by back or an outside tap; only its OK
     * button's listener can close it.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(messageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView title = messageDialog.findViewById(R.id.text_msg);
            title.setText(message);
            Button backBtn = (Button) messageDialog.findViewById(R.id.resend_ok_btn);

            backBtn.setOnClickListener(new PdfDialogDismissListener2(this));
            messageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as showMessageDialog, but its button goes to a different listener and
     * the dialog is kept in its own field, so both can exist at once.
     */
    public void showAlertDialog(String message) {
        try {
            alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView title = alertDialog.findViewById(R.id.text_msg);
            title.setText(message);
            Button showbtn = (Button) alertDialog.findViewById(R.id.resend_ok_btn);
            showbtn.setOnClickListener(new PdfCancelListener(this));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
