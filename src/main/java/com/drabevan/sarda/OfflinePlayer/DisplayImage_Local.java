/*
 * Shows one image kept inside an encrypted CBFS Storage vault and records the viewing session in
 * the local database. onCreate sets the locale and Crashlytics keys and rejects emulators. It then
 * checks the device against an allow list, writes or updates journal, stats and session rows, and
 * finally calls openVault to decode the image into the PhotoView. onResume starts the page, image,
 * sync and record timers, while onPause or the back button stops them and stores the session
 * through saveSessionData and saveUsageRecord. A query dialog collects a comment that submitQuery
 * posts with Retrofit, and handleQueryResponse mirrors an accepted reply into a local ChangeRecord
 * row.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MessageEnvelope;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;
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
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The fields below are shared across lifecycle methods: IDs read from preferences in onCreate are
 * reused by saveSessionData, saveUsageRecord and the query methods, so those methods rely on
 * onCreate having reached its non-emulator branch first.
 */
public class DisplayImage_Local extends AppCompatActivity {

    /**
     * Public constant used as the fallback language, as the prefix that turns studentId into text
     * for Crashlytics, as the Retrofit base URL and as a string blanked into preferences and rows.
     */
    public static final String EMPTY = "";

    /**
     * Created in onCreate only when the device passes the emulator check; every journal, stats,
     * session and query row goes through this helper.
     */
    DatabaseHelper storage;
    
    /**
     * Each start method assigns a fresh Timer. Pause and back cancel a timer and set it to null,
     * so null means that timer is not running; loadTimer is stopped only in onDestroy.
     */
    Timer imageTimer, pageTimer, pollTimer, syncTimer, loadTimer, recordTimer;
    
    public Locale locale;
    String language;
    
    /**
     * Taken from the localized context rather than getResources(), so dialog and toast texts
     * follow the saved language.
     */
    Resources resources;
    
    /**
     * Read from preferences in onCreate and used together with studentId, sessionId and storedId
     * as the key of every database row this screen writes.
     */
    long moduleId, bookId, productId;
    
    long storedId;
    
    /**
     * Opening time formatted in onCreate; saveSessionData writes it as the journal section and
     * saveUsageRecord as the end date, tying later saves to the rows created on open.
     */
    String timestamp;
    
    Dialog queryDialog;
    
    /**
     * Query rows found for the current content; only the first element is read, for its text and
     * device name.
     */
    ChangeRecord[] queries;
    
    /**
     * Filled by saveUsageRecord; only the last element's progress is kept in totalSeconds.
     */
    SessionRecord[] sessionRecords;
    
    
    /**
     * Progress taken from the last session record in saveUsageRecord, then reset to 0 after the
     * update is written.
     */
    double totalSeconds;
    
    private Context localizedContext;
    
    SharedPreferences prefs;
    
    
    /**
     * Set back to 0 at the end of each successful saveSessionData.
     */
    long lastSyncTime;
    
    
    /**
     * Left holding the weight of the last journal record returned in saveSessionData; an empty
     * result keeps the previous value.
     */
    double progress;
    
    PublishingRecord[] records;
    
    
    /**
     * Added to totalSeconds when saveUsageRecord builds the new progress, then reset to 0 so the
     * same time is not counted twice.
     */
    long accumulatedTime;
    
    long studentId, sessionId;
    
    FirebaseCrashlytics crashlytics;
    
    
    /**
     * Built in onCreate from deviceSerial, count and snippet according to the pending code, and
     * only when statusId is 1; otherwise set to EMPTY.
     */
    String deviceKey;
    
    
    TextView messageView;
    
    Date startDate;
    
    /**
     * Device serial from preferences; it is part of most database lookups and is written as the
     * slug and device serial of new rows.
     */
    String deviceSerial;

    
    SharedPreferences.Editor prefsEditor;

    
    boolean isEmulator;
    
    
    /**
     * Comment box of the query dialog; submitQuery and handleQueryResponse read its text, so
     * showQueryDialog must have run first or they throw a NullPointerException that their catch
     * blocks absorb.
     */
    EditText commentInput;

    
    /**
     * Vault file opened in openVault; its whole content is read once into memory.
     */
    public CBFSStorageStream fileStream;
    
    
    /**
     * True from the first onResume until the next onPause; it prevents the timers from being
     * started twice and the session from being saved twice for one visit.
     */
    boolean resumed = false;
    
    String vaultFile;
    
    
    Date resumeDate;
    
    
    /**
     * PhotoView, so the shown bitmap can be pinched and zoomed.
     */
    PhotoView imageView;

    /**
     * Kept as text because it may be null or empty; each write parses it to a long and uses 0 when
     * it is absent.
     */
    String parentId = null;
    
    
    CBFSStorageStream vaultStream;
    
    Cbvault vault;
    
    
    public InputStream imageStream;
    
    
    /**
     * Copy of the decrypted image bytes, kept after the bitmap has been decoded from it.
     */
    public byte[] imageBytes;
    
    
    public boolean dataLoaded;
    
    
    public String pageTitle1;
    
    /**
     * handleQueryResponse acts on a reply only when this holds 200; any other value shows the not
     * found message.
     */
    int statusCode = 0;
    
    /**
     * deviceModel holds the allowed-device string from the database and becomes null when the
     * allow list check fails; fileTag names the vault file to open.
     */
    String deviceModel, fileTag;
    
    
    /**
     * Private constant used as the SharedPreferences file name, the toolbar title and the blank
     * comment text.
     */
    private static final String EMPTY_LABEL = "";
    
    public long ticketId = 0;

    /**
     * Device name of the first stored query; a non-empty value makes submitQuery send an update
     * instead of a create.
     */
    String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on while the image is open, and FLAG_SECURE blocks screenshots and
        // screen recording of the window.
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Any exception in setup is printed and the rest of onCreate is skipped, which can leave
        // the screen without database rows or an image.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_image);

            // The editor and the reader use the same private preferences file; applyLocale and
            // updateLocale write through this editor, so it must exist before they are called.
            prefsEditor = getSharedPreferences(EMPTY_LABEL, Context.MODE_PRIVATE).edit();

            prefs = getSharedPreferences(EMPTY_LABEL, Context.MODE_PRIVATE);

            // Saved language code, or null if none has been stored yet.
            language = prefs.getString(CountryCodeKeys.decode(""), null);

            // locale

            if (language == null) {
                language = EMPTY;
                updateLocale(language);
            }

            updateLocale(language);

            // On Android 7.0 and later this is a new configuration context; on older versions it
            // is this activity with its resources updated in place.
            localizedContext = applyLocale(this, language);

            resources = localizedContext.getResources();

            Date date = new Date();

            // Locale.ENGLISH keeps digits and month names in the formatted text independent of the
            // chosen app language.
            @SuppressLint("SimpleDateFormat")
            DateFormat timeFormat = new SimpleDateFormat(MessageEnvelope.decode(""),
                    Locale.ENGLISH);

            //Firebase Crash Report
            String session = timeFormat.format(date);

            String userName = prefs.getString(CountryCodeKeys.decode(""), null);
            String deviceName = prefs.getString(MessageEnvelope.decode(""), null);

            studentId = prefs.getLong(CountryCodeKeys.decode(""), 0);

            String userId = EMPTY + studentId;

            // Tags crash reports with the student ID, user name, device name and session time so
            // that failures can be traced to a user session.
            crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.setUserId(userId);

            assert userName != null;

            crashlytics.setCustomKey(MessageEnvelope.decode(""), userName);

            assert deviceName != null;

            crashlytics.setCustomKey(CountryCodeKeys.decode(""),
                    deviceName);

            crashlytics.setCustomKey(EMPTY, true);

            crashlytics.setCustomKey(MessageEnvelope.decode(""), session);


            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(EMPTY_LABEL);
            setSupportActionBar(toolbar);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            // A detected emulator only gets the blocking message; no device check, database row or
            // vault access follows.
            isEmulator = checkEmulator();

            if (isEmulator) {
                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
            } else {

                String count = prefs.getString(CountryCodeKeys.decode(""), null);

                String snippet = prefs.getString(MessageEnvelope.decode(""), null);

                int pending = prefs.getInt(CountryCodeKeys.decode(""), 0);

                int statusId = prefs.getInt(MessageEnvelope.decode(""), 0);

                deviceSerial = prefs.getString(CountryCodeKeys.decode(""), null);

                // The formatted start time becomes storageKey, which is written into the keyword,
                // caption, body, category, section, note and date fields of the rows created
                // below.
                startDate = new Date();

                @SuppressLint("SimpleDateFormat")
                String timestamp = new SimpleDateFormat(MessageEnvelope.decode(""),
                        Locale.ENGLISH)
                        .format(startDate);

                this.timestamp = timestamp;

                String storageKey = timestamp;

                studentId = prefs.getLong(CountryCodeKeys.decode(""), 0);

                sessionId = prefs.getLong(MessageEnvelope.decode(""), 0);

                String title = prefs.getString(CountryCodeKeys.decode(""), null);

                String slugId = prefs.getString(MessageEnvelope.decode(""), null);

                moduleId = prefs.getLong(CountryCodeKeys.decode(""), 0);

                bookId = prefs.getLong(MessageEnvelope.decode(""), 0);

                parentId = prefs.getString(CountryCodeKeys.decode(""), null);

                storedId = prefs.getLong(MessageEnvelope.decode(""), 0);

                productId = prefs.getLong(CountryCodeKeys.decode(""), 0);

                messageView = findViewById(R.id.my_text);

                imageView = findViewById(R.id.image_display);

                storage = new
                        DatabaseHelper(this);

                // Licensing.allow receives the application context before any database or vault
                // work begins.
                Licensing.allow(getApplicationContext());

                Button buttonBtn = findViewById(R.id.ask_query_btn);
                buttonBtn.setOnClickListener(new ToggleClickListener(this));

                Button openHomeButton = findViewById(R.id.home_btn1);
                // Home and back buttons share the same listener type, so both lead to the same
                // action.
                openHomeButton.setOnClickListener(new OpenMainClickListener3(this));

                Button backButton = findViewById(R.id.back_btn1);
                backButton.setOnClickListener(new OpenMainClickListener3(this));

                // An empty result means no allowed-device entry exists for this book, serial and
                // student; only a toast is shown and the image stays hidden.
                deviceModel = storage.queryAllowedDevices(bookId,
                        deviceSerial, studentId);

                if (deviceModel.length() == 0) {
                    Toast toast = FancyToast.makeText(getApplicationContext(),

                            resources.getString(R.string.DisplayHTMLContent_Device),

                            Toast.LENGTH_LONG, FancyToast.INFO, true);

                    toast.show();
                } else {

                    // The device passes if any entry of the AllowedDevices_for resource array also
                    // appears in the database string. For example, resource entries A and B
                    // against database entries C and B pass on B.
                    String[] devices = getResources().
                            getStringArray(R.array.AllowedDevices_for);

                    // String.split treats its argument as a regular expression, so the separator
                    // is matched as a pattern.
                    String[] stringArray2 = deviceModel.split(MessageEnvelope.decode(""));


                    List<String> list1 = new ArrayList<String>(Arrays.asList(devices));

                    List<String> list2 = new ArrayList<String>(Arrays.asList(stringArray2));

                    boolean containsCommonElement = false;

                    for (String sub1 : list1) {
                        if (list2.contains(sub1)) {
                            containsCommonElement = true;
                            break;
                        }
                    }

                    if (!containsCommonElement) {
                        // Setting deviceModel to null marks the rejection; the toast is the only
                        // outcome and openVault is not called.
                        deviceModel = null;
                        FancyToast.makeText(getApplicationContext(),
                                resources.getString(
                                        R.string.DisplayHTMLContent_Product_Not_Allowed),
                                Toast.LENGTH_LONG,
                                FancyToast.INFO, true).show();
                    } else {

                        // The pending code picks which identifiers form deviceKey; for example,
                        // code 5 joins deviceSerial, a separator and count. A code outside 1 to 6
                        // leaves deviceKey with its earlier value.
                        if (statusId == 1) {
                            if (pending == 1) {
                                deviceKey = deviceSerial;
                            }

                            if (pending == 2) {
                                deviceKey = count;
                            }
                            if (pending == 3) {
                                deviceKey = snippet;
                            }
                            if (pending == 4) {
                                deviceKey = deviceSerial + CountryCodeKeys.decode("") + snippet;
                            }
                            if (pending == 5) {
                                deviceKey = deviceSerial + MessageEnvelope.decode("") + count;
                            }
                            if (pending == 6) {
                                deviceKey = deviceSerial
                                        + CountryCodeKeys.decode("") + count +
                                        MessageEnvelope.decode("") + snippet;
                            }
                        } else {
                            deviceKey = EMPTY;
                        }


                        // Zero matching journal rows means this content is opened for the first
                        // time, so a full row is inserted; otherwise only the page count and key
                        // fields of the existing row are updated.
                        int recordCount = storage.countRows(storedId, moduleId,
                                studentId, sessionId);
                        if (recordCount == 0) {
                            PublishingRecord publishing = new PublishingRecord();
                            publishing.setTitle(title);
                            publishing.setSubject(slugId);
                            publishing.setByline(CountryCodeKeys.decode(""));
                            publishing.setCreatedAt(0);
                            publishing.setRetiredAt(0);
                            publishing.setExcerpt(MessageEnvelope.decode(""));
                            publishing.setSource(null);
                            publishing.setPublisherId(moduleId);
                            publishing.setEditedAt(sessionId);
                            publishing.setLockedAt(studentId);
                            publishing.setSlug(deviceSerial);
                            // A numeric parentId such as "15" is stored as 15. A non-numeric value
                            // throws NumberFormatException, which the outer catch absorbs, and the
                            // rest of onCreate including openVault is skipped.
                            if (parentId != null && (!parentId.isEmpty())) {
                                publishing.setUpdatedAt(Long.parseLong(
                                        parentId));
                            } else {
                                publishing.setUpdatedAt(0);
                            }
                            publishing.setReviewedAt(1);
                            publishing.setPriority(0.0);
                            publishing.setApprovedAt(productId);
                            publishing.setScheduledAt(0);
                            publishing.setKeywords(storageKey);
                            publishing.setCaption(storageKey);
                            publishing.setDeletedAt(studentId);
                            publishing.setExpiresAt(1);
                            publishing.setStartedAt(bookId);
                            publishing.setBody(storageKey);
                            publishing.setIndexedAt(storedId);
                            publishing.setCategory(storageKey);
                            storage.insertJournal(publishing);


                            // After the journal row is written, the download entry whose ID is
                            // stored in preferences is marked with status 1 and the new
                            // storageKey.
                            long recordId = prefs.getLong(CountryCodeKeys.decode(""), 0);

                            DownloadEntry download = new DownloadEntry();
                            download.setRecordId(recordId);
                            download.setStatus(1);
                            download.setTimestamp(storageKey);
                            storage.updateRecord(download);
                        } else {
                            // The stored count for this content plus one; with 3 stored the row is
                            // updated to 4.
                            int pageCount = storage.getIntByKeys(storedId,
                                    moduleId, studentId, deviceSerial) + 1;

                            PublishingRecord publishing = new PublishingRecord();
                            publishing.setEditedAt(sessionId);
                            publishing.setPageCount(pageCount);
                            publishing.setSection(storageKey);
                            publishing.setArchivedAt(studentId);
                            if (parentId != null && (!parentId.isEmpty())) {
                                publishing.setUpdatedAt(Long.parseLong(
                                        parentId));
                            } else {
                                publishing.setUpdatedAt(0);
                            }
                            publishing.setPublisherId(moduleId);
                            publishing.setStartedAt(bookId);
                            publishing.setBody(storageKey);
                            publishing.setSlug(deviceSerial);
                            publishing.setIndexedAt(storedId);
                            storage.updateEntry(publishing);


                            long backupId = prefs.getLong(MessageEnvelope.decode(""), 0);

                            DownloadEntry download = new DownloadEntry();
                            download.setRecordId(backupId);
                            download.setStatus(1);
                            download.setTimestamp(storageKey);
                            storage.updateRecord(download);
                        }

                        // With no stats row yet one is inserted with maxValue 1 and ratio 0.
                        // Otherwise the existing count plus one becomes maxValue, so 2 earlier
                        // rows give 3.
                        int revisionCount = storage.countRows4(storedId,
                                moduleId, studentId, sessionId);
                        if (revisionCount == 0) {
                            StatsSummary revision = new StatsSummary();
                            revision.setSum(moduleId);
                            revision.setTotalBytes(sessionId);
                            revision.setProductId(productId);
                            revision.setElapsedMillis(studentId);
                            revision.setPeak(storedId);
                            revision.setMaxValue(1);
                            revision.setRatio(0.0);
                            revision.setNote(storageKey);
                            storage.insertStats(revision);
                        } else {
                            int nextRevision = storage.countRows2(moduleId,
                                    studentId, storedId, sessionId) + 1;
                            StatsSummary revision = new StatsSummary();
                            revision.setSum(moduleId);
                            revision.setTotalBytes(sessionId);
                            revision.setProductId(productId);
                            revision.setElapsedMillis(studentId);
                            revision.setPeak(storedId);
                            revision.setMaxValue(nextRevision);
                            revision.setNote(storageKey);
                            storage.saveSession(revision);
                        }


                        long archiveId = prefs.getLong(CountryCodeKeys.decode(""), 0);

                        // A new session row is inserted on every open, with zero progress, elapsed
                        // time and total seconds and a count of 1. Its start, end and timestamp
                        // fields all hold storageKey.
                        SessionRecord archive = new SessionRecord();
                        archive.setId(0);
                        archive.setEndedAt(archiveId);
                        archive.setModuleId(moduleId);
                        archive.setSessionId(sessionId);
                        if (parentId != null && (!parentId.isEmpty())) {
                            archive.setParentId(Long.parseLong(parentId));
                        } else {
                            archive.setParentId(0);
                        }
                        archive.setTimestamp(storageKey);
                        archive.setDate(session);
                        archive.setProgress(0.0);
                        archive.setElapsedTime(0);
                        archive.setStartDate(storageKey);
                        archive.setTotalSeconds(0);
                        archive.setStartTime(storageKey);
                        archive.setStudentId(studentId);
                        archive.setEndDate(storageKey);
                        archive.setUserId(studentId);
                        archive.setCount(1);
                        archive.setBookId(bookId);
                        archive.setDeviceSerial(deviceSerial);
                        archive.setStoredId(storedId);
                        archive.setProductId(productId);
                        // The row ID returned by the insert is saved in preferences so it outlasts
                        // this activity.
                        long recordId = storage.insertSessionRecord(archive);

                        prefsEditor.putLong(MessageEnvelope.decode(""),
                                recordId);
                        prefsEditor.apply();


                        // for displaying image
                        openVault();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Heuristic emulator check on Build fields: it returns true early on a match in the later
     * fingerprint, model and manufacturer group or in the combined text. Otherwise it ORs in the
     * brand, product and hardware checks and finally the existence of a file on external storage.
     * An exception returns whatever result held at that point.
     */
    public boolean checkEmulator() {
        boolean result = false;

        try {
            boolean buildDetails = Build.FINGERPRINT.contains(CountryCodeKeys.decode("")) ||
                    Build.FINGERPRINT.contains(MessageEnvelope.decode("")) ||
                    Build.FINGERPRINT.contains(CountryCodeKeys.decode("")) ||
                    Build.FINGERPRINT.contains(MessageEnvelope.decode(""));

            result = buildDetails;
            buildDetails = Build.FINGERPRINT.startsWith(CountryCodeKeys.decode("")) ||
                    Build.FINGERPRINT.startsWith(MessageEnvelope.decode("")) ||
                    Build.MODEL.contains("") ||
                    Build.MODEL.contains(CountryCodeKeys.decode("")) ||
                    Build.MODEL.contains(MessageEnvelope.decode("")) ||
                    Build.MANUFACTURER.contains(CountryCodeKeys.decode(""));

            result = buildDetails;

            if (result) {
                return result;
            }

            // Joining the fields and lowering the case lets one contains check per marker cover
            // every field regardless of letter case.
            String build = Build.FINGERPRINT + Build.DEVICE + Build.MODEL
                    + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE
                    + Build.CPU_ABI;

            build = build.toLowerCase();

            if (build.contains(MessageEnvelope.decode("")) ||
                    build.contains(CountryCodeKeys.decode("")) ||
                    build.contains(MessageEnvelope.decode("")) ||
                    build.contains(CountryCodeKeys.decode("")) ||
                    build.contains(MessageEnvelope.decode("")) ||
                    build.contains(CountryCodeKeys.decode("")) ||
                    build.contains(MessageEnvelope.decode("")) ||
                    build.contains(CountryCodeKeys.decode(""))) {
                return true;
            }

            // Both the brand and the device prefix must match for this check to count.
            result |= Build.BRAND.startsWith(MessageEnvelope.decode("")) &&
                    Build.DEVICE.startsWith(CountryCodeKeys.decode(""));

            result |= Build.PRODUCT.equals(MessageEnvelope.decode("")) ||

                    Build.PRODUCT.contains(CountryCodeKeys.decode("")) ||

                    Build.PRODUCT.contains(MessageEnvelope.decode(""));

            result |= CountryCodeKeys.decode("").

                    equals(Build.HARDWARE);

            if (result) return true;
            result |= EMPTY.equals(Build.PRODUCT);

            // The presence of this file on external storage is also treated as an emulator sign.
            @SuppressLint("SdCardPath") File file = new File(Environment.
                    getExternalStorageDirectory().toString() + File.separatorChar +
                    MessageEnvelope.decode("") + File.separatorChar +
                    CountryCodeKeys.decode(""));


            result |= file.exists();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Opens the vault whose path is stored in preferences, derives the password from the vault's
     * root data, opens the tagged file and shows it as a bitmap. Each failure shows the exception
     * message in a dialog and leaves the image empty.
     */
    public void openVault() {
        byte[] file1;
        try {
            vaultFile = prefs.getString(MessageEnvelope.decode(""), null);

            vault = new Cbvault();
            vault.setRuntimeLicense(CountryCodeKeys.decode(""));
            vault.setVaultFile(vaultFile);
            vault.setPathSeparator('/');
            // Journaling and access-time updates are turned off before the vault is opened; the
            // numeric encryption and open modes are passed as the library defines them.
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);

            vaultStream = vault.openRootData();
            // The whole root data stream is read into memory in one call.
            file1 = vaultStream.read((int) vaultStream.getLength());
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
            return;
        }

        // The root data text is encrypted with AesCrypto under a fixed secret; the result serves
        // both as the vault password and as the file password below.
        try {
            // Derive the vault password from the root data
            String data = new String(file1, EMPTY);
            String secret = MessageEnvelope.decode("");
            String encryptedData = new AesCrypto().encrypt(data, secret, false);

            // A rejected password ends the method quietly, with no dialog and no image.
            if (vault.checkVaultPassword(encryptedData)) {
                vault.setVaultPassword(encryptedData);

                // The file tag is read only from an active vault; otherwise fileTag keeps its
                // earlier value.
                if (vault.isActive()) {
                    fileTag = vault.getFileTagAsString(CountryCodeKeys.decode(""),
                            MessageEnvelope.decode(""));
                }
                try {
                    fileStream = vault.openFile(fileTag, 2, true, false, encryptedData);
                    // Create an input stream from the file stream
                    byte[] dataBytes = fileStream.read((int) fileStream.getLength());
                    imageStream = new ByteArrayInputStream(dataBytes);

                    // Read the image bytes from the input stream
                    int size = imageStream.available();
                    imageBytes = new byte[size];
                    imageStream.read(imageBytes, 0, size);

                    // Decode the image bytes into a bitmap and set it as the image view's source
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    imageView.setImageBitmap(bitmap);

                    // The refresh timer starts only after the image has been set.
                    startRefreshTimer();

                } catch (CBFSStorageException e) {
                    showErrorDialog(e.getMessage());
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e) {
            // If showing the dialog itself throws, the new exception's message is tried in a
            // further dialog, up to two more times.
            try {
                showErrorDialog(e.getMessage());
                e.printStackTrace();
                return;
            } catch (Exception e1) {
                try {
                    showErrorDialog(e1.getMessage());
                    e1.printStackTrace();
                    return;
                } catch (Exception e2) {
                    showErrorDialog(e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the closing state of this visit: it refreshes progress from the journal and builds an
     * updated journal record with the end time as headline. It then resets counters for the stored
     * session row and saves the journal and stats together. Called from onPause and onBackPressed
     * after the timers stop.
     */
    public void saveSessionData() {
        try {
            Date archiveFetched = new Date();

            @SuppressLint("SimpleDateFormat")
            DateFormat format = new SimpleDateFormat(CountryCodeKeys.decode(""),
                    Locale.ENGLISH);

            String endDate = format.format(archiveFetched);

            records = storage.queryPublishingRecords(sessionId,
                    deviceSerial, moduleId, storedId, studentId);

            // Leaves progress at the weight of the last record returned; with no records it keeps
            // its earlier value.
            int pageCount = 0;
            while (pageCount < records.length) {
                progress = records[pageCount].getWeight();
                pageCount++;
            }

            PublishingRecord publishing = new PublishingRecord();
            publishing.setEditedAt(sessionId);

            publishing.setPriority(0.0);

            // timestamp is the start time from onCreate, so this update targets the row created
            // when the screen opened.
            publishing.setSection(timestamp);

            publishing.setArchivedAt(studentId);

            if (parentId != null && (!parentId.isEmpty())) {
                publishing.setUpdatedAt(Long.parseLong(
                        parentId));
            } else {
                publishing.setUpdatedAt(0);
            }

            publishing.setPublisherId(moduleId);

            publishing.setLockedAt(studentId);

            publishing.setStartedAt(bookId);

            publishing.setSlug(deviceSerial);

            publishing.setHeadline(endDate);

            publishing.setIndexedAt(storedId);

            // The stored session row ID is used both to reset counters and as the peak of the
            // stats summary.
            long recordId = prefs.getLong(MessageEnvelope.decode(""),
                    0);
            // Counters are reset before the combined save writes the new journal and stats values.
            storage.resetCounters(moduleId, studentId, sessionId, recordId);

            StatsSummary summary = new StatsSummary();
            summary.setSum(moduleId);
            summary.setTotalBytes(sessionId);
            summary.setElapsedMillis(studentId);
            summary.setPeak(recordId);
            summary.setRatio(0.0);
            summary.setNote(endDate);

            storage.saveRecordWithStats(publishing, summary);

            lastSyncTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ImageTimerTask runs at once and then once per second; fixed-rate scheduling runs missed
     * executions in quick succession after a delay.
     */
    public void startPolling() {
        try {
            imageTimer = new Timer();

            ImageTimerTask imageTask = new ImageTimerTask(DisplayImage_Local.this);

            imageTimer.scheduleAtFixedRate(imageTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds accumulatedTime to the last stored progress for this content and writes it to the
     * session row whose ID is in preferences. Both counters are cleared afterwards.
     */
    public void saveUsageRecord() {
        try {
            Date usageDate = new Date();

            DateFormat usageFormat = new SimpleDateFormat(CountryCodeKeys.decode(""),
                    Locale.ENGLISH);

            String date = usageFormat.format(usageDate);

            long key = prefs.getLong(MessageEnvelope.decode(""),
                    0);

            // The narrowing cast keeps the low 32 bits of the stored ID; an ID of 7 stays 7.
            int index = (int) key;

            sessionRecords = storage
                    .queryRecordsByKeys(bookId, key, studentId,
                            moduleId, storedId, deviceSerial);


            int usageIndex = 0;
            // Only the last record's progress survives the loop; no records keep totalSeconds at
            // its earlier value.
            while (usageIndex < sessionRecords.length) {

                totalSeconds = sessionRecords[usageIndex].getProgress();

                usageIndex++;
            }

            // For example, stored progress 120.0 and 45 accumulated give 165.0.
            double computed = totalSeconds + accumulatedTime;

            SessionRecord archive = new SessionRecord();

            archive.setProgress(computed);

            archive.setDate(date);

            archive.setEndDate(timestamp);

            archive.setUserId(studentId);

            archive.setSequence(index);

            archive.setModuleId(moduleId);

            archive.setStudentId(studentId);

            archive.setSessionId(sessionId);

            if (parentId != null && (!parentId.isEmpty())) {
                archive.setParentId(Long.parseLong(
                        parentId));
            } else {
                archive.setParentId(0);
            }

            archive.setBookId(bookId);

            archive.setDeviceSerial(deviceSerial);

            archive.setStoredId(storedId);

            storage.updateReading(archive);

            accumulatedTime = 0;
            totalSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs ProgressTimerTask at once and then 30 seconds after each run ends, because schedule
     * uses a fixed delay rather than a fixed rate.
     */
    public void startRecordTimer() {
        try {
            recordTimer = new Timer();

            ProgressTimerTask task = new
                    ProgressTimerTask(DisplayImage_Local.this);

            recordTimer.schedule(task, 0, 30000);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * UiThreadTimerTask runs at once and then once per second at a fixed rate.
     */
    public void startPageTimer() {
        try {
            pageTimer = new Timer();

            UiThreadTimerTask pageTask = new UiThreadTimerTask(DisplayImage_Local.this);

            pageTimer.scheduleAtFixedRate(pageTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A second ProgressTimerTask, run at once and then with a 20-second fixed delay.
     */
    public void startSyncTimer() {
        try {
            syncTimer = new Timer();

            ProgressTimerTask task = new ProgressTimerTask(DisplayImage_Local.this);

            syncTimer.schedule(task, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The superclass call finishes the activity; the timers are then stopped before the session is
     * saved, and MainActivity is opened. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity
     * forward and clears activities above it. resumed stays true here, so the onPause that follows
     * finishing also runs its save branch.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            if (pageTimer != null) {
                pageTimer.cancel();
                pageTimer = null;
            }

            if (imageTimer != null) {
                imageTimer.cancel();
                imageTimer = null;
            }

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

            saveSessionData();

            saveUsageRecord();

            Intent intent = new Intent(DisplayImage_Local.this,
                    MainActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadTimer keeps refreshing through pause and is cancelled only when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    /**
     * Runs only once per resume because of the resumed flag; it stops all timers except loadTimer
     * and then saves the session and usage records.
     */
    @Override
    protected void onPause() {

        try {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            super.onPause();

            if (resumed) {

                // stop timer when away from page

                if (pageTimer != null) {
                    pageTimer.cancel();
                    pageTimer = null;
                }

                if (imageTimer != null) {
                    imageTimer.cancel();
                    imageTimer = null;
                }

                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }

                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }

                if (recordTimer != null) {
                    recordTimer.cancel();
                    recordTimer = null;
                }

                // save data
                saveSessionData();

                saveUsageRecord();

                resumed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the model, brand, Android release and SDK level text and puts the manufacturer first
     * only when that text does not already start with it. For example, manufacturer samsung with a
     * different model gives Samsung, a separator and the details.
     */
    public String getDeviceInfo() {
        String description = Build.MANUFACTURER;

        String title = Build.MODEL;

        String details = title + MessageEnvelope.decode("") + Build.BRAND
                + CountryCodeKeys.decode("") + Build.VERSION.RELEASE 
                + MessageEnvelope.decode("") + Build.VERSION.SDK_INT;

        if (details.startsWith(description)) {
            return capitalize(details);
        } else {
            return capitalize(description) + CountryCodeKeys.decode("") + details;
        }
    }

    /**
     * Non-cancelable dialog with only a negative button handled by ImageMessageDismissListener;
     * texts come from the localized resources.
     */
    public void showMessageDialog(String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(DisplayImage_Local.this);

            builder.setTitle(resources.getString(
                    R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(
                            R.string.MainActivity_Cancel),
                            new ImageMessageDismissListener(DisplayImage_Local.this));

            AlertDialog alert = builder.create();

            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resumeDate is refreshed on every resume, but the four timers start only when the previous
     * pause has cleared resumed.
     */
    @Override
    protected void onResume() {
        try {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            super.onResume();

            resumeDate = new Date();

            if (!resumed) {
                resumed = true;

                startPageTimer();

                startPolling();

                startSyncTimer();

                startRecordTimer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the network as usable only when active info exists and reports it both connected and
     * available; otherwise it shows a warning toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connect = (ConnectivityManager) getApplicationContext()
                .getSystemService(CountryCodeKeys.decode(""));

        NetworkInfo net = connect.getActiveNetworkInfo();

        if (net != null &&
                net.isConnected() && net.isAvailable()) {
            return true;
        } else {
            Toast toast = FancyToast.makeText(getApplicationContext(), resources.
                            getString(R.string.MainActivity_No_Internet_connection),
                    Toast.LENGTH_LONG, FancyToast.WARNING, true);

            toast.show();
            return false;
        }
    }

    /**
     * Builds the non-cancelable query dialog and pre-fills the comment with the text of the first
     * stored query for these preference IDs, also keeping that query's device name for
     * submitQuery.
     */
    public void showQueryDialog() {

        try {

            queryDialog = new Dialog(this);

            queryDialog.setCancelable(false);

            queryDialog.setContentView(R.layout.ask_query);

            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);

            Button buttonBtn = queryDialog.findViewById(R.id.ratingcancel);
            Button submitBtn = queryDialog.findViewById(R.id.ratingconfirm);

            long workId = prefs.
                    getLong(MessageEnvelope.decode(""),
                            0);

            long queueId = prefs.
                    getLong(CountryCodeKeys.decode(""),
                            0);

            long groupId = prefs.
                    getLong(MessageEnvelope.decode(""),
                            0);

            long tagId = prefs.
                    getLong(CountryCodeKeys.decode(""),
                            0);

            queries = storage.queryChangeRecords(workId, queueId, groupId, tagId);

            String queryValue = null;

            if (queries.length != 0) {
                queryValue = queries[0].getSource();
                deviceName = queries[0].getDeviceName();
            }

            if (queryValue != null) {
                commentInput.setText(queryValue);
            } else {
                commentInput.setText(EMPTY_LABEL);
            }

            buttonBtn.setOnClickListener(new DismissImageDialogClickListener(DisplayImage_Local.this));
            submitBtn.setOnClickListener(new ImageQueryConfirmListener(DisplayImage_Local.this));

            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ImageRefreshTask first runs after one second and then every three seconds at a fixed rate;
     * only onDestroy cancels it.
     */
    public void startRefreshTimer() {
        try {
            loadTimer = new Timer();

            ImageRefreshTask task = new ImageRefreshTask(DisplayImage_Local.this);

            loadTimer.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns EMPTY for null or empty input and upper-cases only the first character, so pixel
     * becomes Pixel and Pixel is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Sends the dialog comment with the stored IDs as a JSON body through Retrofit. A stored
     * device name selects updateContentQuery, and that name is added inside and outside the
     * request object; without one, createContentQuery is used. The reply goes asynchronously to
     * ImageResponseCallback.
     */
    public void submitQuery() {

        try {

            if (isNetworkAvailable()) {

                String token = prefs.
                        getString(MessageEnvelope.decode(""),
                                null);

                // Connect and read timeouts are raised to five minutes each for this client.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();

                // The scalars converter is added first so the String body and String reply are
                // sent and read as plain text instead of being handled by Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService retrofitInterface = retrofit.create(ApiService.class);

                long studentId = prefs.
                        getLong(CountryCodeKeys.decode(""),
                                0);

                long subjectId = prefs.
                        getLong(MessageEnvelope.decode(""),
                                0);

                String code = prefs.
                        getString(CountryCodeKeys.decode(""),
                                null);

                String detail = prefs.
                        getString(MessageEnvelope.decode(""),
                                null);

                long bookId = prefs.
                        getLong(CountryCodeKeys.decode(""),
                                0);

                long sessionId = prefs.
                        getLong(MessageEnvelope.decode(""),
                                0);

                String header = prefs.
                        getString(CountryCodeKeys.decode(""),
                                null);

                JSONObject mainObj = new JSONObject();

                DatabaseHelper localStore = new
                        DatabaseHelper(DisplayImage_Local.this);

                // Query rows are looked up again with a fresh helper; when none exist, deviceName
                // keeps any value set earlier by showQueryDialog.
                queries = localStore.queryChangeRecords(studentId, subjectId, bookId, sessionId);

                if (queries.length != 0) {
                    deviceName = queries[0].getDeviceName();
                }

                if (deviceName != null && (!deviceName.isEmpty())) {
                    JSONObject requestObj = new JSONObject();

                    requestObj.put(MessageEnvelope.decode(""), subjectId);

                    requestObj.put(CountryCodeKeys.decode(""),
                            code);

                    requestObj.put(MessageEnvelope.decode(""), sessionId);

                    requestObj.put(CountryCodeKeys.decode(""),
                            header);

                    requestObj.put(MessageEnvelope.decode("")
                            , studentId);

                    String comment = commentInput.getText().toString();

                    // An empty comment is sent as JSON null rather than as an empty string.
                    if (!comment.isEmpty()) {
                        requestObj.put(CountryCodeKeys.decode(""),
                                comment);
                    } else {
                        requestObj.put(MessageEnvelope.decode("")
                                , JSONObject.NULL);
                    }

                    requestObj.put(CountryCodeKeys.decode(""),
                            detail);

                    requestObj.put(MessageEnvelope.decode("")
                            , bookId);

                    requestObj.put(CountryCodeKeys.decode("")
                            , JSONObject.NULL);

                    requestObj.put(MessageEnvelope.decode(""),
                            deviceName);

                    mainObj.put(CountryCodeKeys.decode(""),
                            requestObj);

                    mainObj.put(MessageEnvelope.decode(""), deviceName);

                    String body = mainObj.toString();

                    // The endpoint is a fixed path followed by the stored token.
                    String endPoint = CountryCodeKeys.decode("") + token;

                    Call<String> call = retrofitInterface.
                            updateContentQuery(body, endPoint);

                    call.enqueue(new ImageResponseCallback(DisplayImage_Local.this));
                } else {
                    JSONObject requestObj = new JSONObject();

                    requestObj.put(MessageEnvelope.decode(""), subjectId);

                    requestObj.put(CountryCodeKeys.decode(""),
                            code);

                    requestObj.put(MessageEnvelope.decode(""), sessionId);

                    requestObj.put(CountryCodeKeys.decode(""),
                            header);

                    requestObj.put(MessageEnvelope.decode("")
                            , studentId);

                    String comment = commentInput.getText().toString();

                    if (!comment.isEmpty()) {
                        requestObj.put(CountryCodeKeys.decode(""),
                                comment);
                    } else {
                        requestObj.put(MessageEnvelope.decode("")
                                , JSONObject.NULL);
                    }

                    requestObj.put(CountryCodeKeys.decode(""),
                            detail);

                    requestObj.put(MessageEnvelope.decode("")
                            , bookId);

                    requestObj.put(CountryCodeKeys.decode("")
                            , JSONObject.NULL);

                    mainObj.put(MessageEnvelope.decode(""),
                            requestObj);

                    String body = mainObj.toString();

                    String endPoint = CountryCodeKeys.decode("") + token;

                    Call<String> call = retrofitInterface.
                            createContentQuery(body, endPoint);

                    call.enqueue(new ImageResponseCallback(DisplayImage_Local.this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on status 200 with a non-empty body. It reads a device identifier from the JSON
     * and stores the comment as a ChangeRecord, inserting when none exists for deviceName and the
     * IDs and updating otherwise. A malformed body throws JSONException, which is printed.
     * Confirmations are shown through showErrorDialog.
     */
    public void handleQueryResponse(String response) {
        try {
            if (statusCode == 200) {
                if (response == null || response.isEmpty()) {
                    showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
                } else {

                    JSONObject obj = new JSONObject(response);

                    // optString returns an empty string when the key is missing, in which case
                    // nothing is stored and no dialog appears.
                    String diffId = obj.optString(MessageEnvelope.decode(""));

                    if (!diffId.isEmpty()) {

                        if (diffId.matches(EMPTY)) {

                            long workId = prefs.
                                    getLong(CountryCodeKeys.decode(""),
                                            0);

                            long queueId = prefs.
                                    getLong(MessageEnvelope.decode(""),
                                            0);

                            String groupId = prefs.
                                    getString(CountryCodeKeys.decode(""),
                                            null);

                            String tagId = prefs.
                                    getString(MessageEnvelope.decode(""),
                                            null);

                            long eventId = prefs.
                                    getLong(CountryCodeKeys.decode(""),
                                            0);

                            long loadId = prefs.
                                    getLong(MessageEnvelope.decode(""),
                                            0);

                            String syncId = prefs.
                                    getString(CountryCodeKeys.decode(""),
                                            null);

                            ChangeRecord query = new ChangeRecord();
                            query.setSource(commentInput.getText().toString());
                            query.setKind(groupId);
                            // This branch stores the device name already held by the activity,
                            // while the other branch stores the identifier from the reply.
                            query.setDeviceName(deviceName);
                            query.setStartDate(queueId);
                            query.setEndDate(loadId);
                            query.setTargetId(eventId);
                            query.setComment(tagId);
                            query.setUpdated(workId);
                            query.setTag(syncId);
                            query.setRegion("");


                            DatabaseHelper localStore = new DatabaseHelper(DisplayImage_Local.this);

                            // The lookup uses deviceName in both branches, so the choice between
                            // insert and update depends on the activity's device name.
                            int count = localStore.countByDevice(deviceName, workId, queueId, loadId);

                            if (count == 0) {
                                localStore.insertEntry(query);

                                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {

                                localStore.updateChangeRecord(query);
                                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        } else {

                            long workId = prefs.
                                    getLong(MessageEnvelope.decode(""),
                                            0);

                            long queueId = prefs.
                                    getLong(CountryCodeKeys.decode(""),
                                            0);

                            String groupId = prefs.
                                    getString(MessageEnvelope.decode(""),
                                            null);

                            String tagId = prefs.
                                    getString(CountryCodeKeys.decode(""),
                                            null);

                            long eventId = prefs.
                                    getLong(MessageEnvelope.decode(""),
                                            0);

                            long loadId = prefs.
                                    getLong(CountryCodeKeys.decode(""),
                                            0);

                            String syncId = prefs.
                                    getString(MessageEnvelope.decode(""),
                                            null);

                            ChangeRecord query = new ChangeRecord();
                            query.setSource(commentInput.getText().toString());
                            query.setKind(groupId);
                            query.setDeviceName(diffId);
                            query.setStartDate(queueId);
                            query.setEndDate(loadId);
                            query.setTargetId(eventId);
                            query.setComment(tagId);
                            query.setUpdated(workId);
                            query.setTag(syncId);
                            query.setRegion("");


                            DatabaseHelper localStore = new DatabaseHelper(DisplayImage_Local.this);

                            int count = localStore.countByDevice(deviceName, workId, queueId, loadId);

                            if (count == 0) {
                                localStore.insertEntry(query);

                                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {

                                localStore.updateChangeRecord(query);
                                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        }
                    }
                }
            } else {
                showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-Android 7.0 path: changes the default Locale and updates the context's resources in
     * place, then returns the same context.
     */
    public Context setLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // Layout direction support starts at API 17, so right-to-left locales are applied only
        // there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * Android 7.0 and later path: sets the default Locale and returns a new context built from a
     * configuration with the locale and layout direction.
     */
    public Context createLocalizedContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Saves the language first, then picks the localization method by SDK level, with Android 7.0
     * as the boundary.
     */
    public Context applyLocale(Context context, String language) {
        prefsEditor.putString(MessageEnvelope.decode(""), language);
        prefsEditor.apply();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, language);
        } else {
            return setLocaleLegacy(context, language);
        }
    }

    /**
     * Stores the language under its own key and updates the base context's resources, so resources
     * looked up through getResources() also follow it.
     */
    public void updateLocale(String language) {
        try {
            Resources res = getResources();
            locale = new Locale(language);
            prefsEditor.putString(CountryCodeKeys.decode(""),
                    language);
            prefsEditor.apply();
            Configuration configuration = res.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same dialog as showMessageDialog; it is also used for success messages after a
     * query is saved.
     */
    public void showErrorDialog(String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(DisplayImage_Local.this);

            builder.setTitle(resources.getString(
                    R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(
                            R.string.MainActivity_Cancel),
                            new ImageMessageDismissListener(DisplayImage_Local.this));

            AlertDialog alert = builder.create();

            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
