/*
 * Shows one image read from an encrypted Cbvault file in a window kept on and flagged secure, and
 * records how the user views it in the local DatabaseHelper store. onCreate sets up localized
 * resources and Crashlytics keys. It then either shows the emulator dialog, or checks the device
 * list, writes or updates usage, view-count and entry rows, and calls loadVault to decode the file
 * into the PhotoView. onResume starts the timers once per started cycle; onPause and onBackPressed
 * cancel them and call recordSession, then flushPending, to store the gathered duration. A query
 * dialog sends text through Retrofit, and handleResponse saves the server reply locally as a new
 * or updated query record.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayImage extends AppCompatActivity {

    DatabaseHelper database;
    TextView messageText;
    Resources resources;
    Cbvault vault;
    CBFSStorageStream rootStream;
    public CBFSStorageStream fileStream;
    Dialog messageDialog, queryDialog;
    private static final String emptyString = "";
    public static final String emptyText = "";
    String deviceKey, timestamp, fileTag, sessionKey;
    java.util.Date startDate;
    Timer displayTimer, clockTimer;
    public long startTime = 0;
    EditText queryInput;
    String rawId = null;
    String localeCode;
    public Locale locale;
    Timer syncTimer;
    String vaultFile;
    PhotoView imageView;
    public InputStream imageStream;
    /**
     * Holds the whole decoded vault file in memory; loadVault fills it from imageStream before
     * building the bitmap.
     */
    public byte[] imageBytes;
    boolean isEmulator;
    Timer imageRefreshTimer;
    public boolean ready;
    Context localizedContext;
    Dialog emulatorDialog;
    String deviceList;
    /**
     * Identifiers read from preferences in onCreate. Every usage, view and entry query and update
     * uses them as filters, and each one stays 0 when its preference is missing. pendingAmount is
     * added to the stored duration in flushPending and reset there, and tickCount is reset in
     * recordSession.
     */
    long siteId, deviceCode, userCode, accountId, categoryId, productId, pendingAmount, tickCount;
    java.util.Date lastResumed;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Timer pollTimer, heartbeatTimer;
    String pendingLabel, pendingText;
    /**
     * displayText is picked in onCreate from the two integer preferences. It stays null when the
     * selector is 1 but the mode is outside 1 to 6.
     */
    String dataKey, displayText, spareText;
    double totalScore, amount;
    String queryToken;
    /**
     * handleResponse treats any value other than 200 as "record not found", so the HTTP status
     * must be stored here before handleResponse is called.
     */
    int responseCode = 0;
    com.drabevan.sarda.Models.ContentUsage[] records, recordsCopy;
    com.drabevan.sarda.Models.UsageEntry[] entries, dataRows;
    com.drabevan.sarda.Models.QueryRecord[] queries;
    FirebaseCrashlytics crashlytics;
    public String languageTag;
    String languageCode;
    /**
     * Guards the timer start in onResume and the save in onPause. It is true only between those
     * two callbacks, so timers are never started twice for one resume.
     */
    boolean started = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // FLAG_SECURE stops screenshots and blanks the window in the recent-apps view. The
            // flag is set again before super.onCreate, after the toolbar, and in onResume and
            // onPause, so the image is never shown without it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            // The whole setup is in one try block. Any exception, including a failed findViewById
            // or a bad number, is printed, and the activity stays open with whatever was set up
            // before that point.
            try {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.display_image);

                //this preference keeps the value used to set the application language, and so we can set the current language using it.
                prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
                // prefs and prefsEditor open the same preferences file. Values written through the
                // editor with apply() can be read back through prefs in the same process straight
                // away.
                prefs = getSharedPreferences("", MODE_PRIVATE);
                languageCode = prefs.getString(StringKeys.decode(""), null);
                // When no language is saved, languageCode falls back to emptyText. setLanguage
                // then runs once here and again below, which only writes the same preference and
                // configuration twice.
                if (languageCode == null) {
                    languageCode = emptyText;
                    this.setLanguage(languageCode);
                }
                setLanguage(languageCode);
                localizedContext = applyLocale(this, languageCode);
                resources = localizedContext.getResources();

                java.util.Date date = new java.util.Date();

                // Locale.ENGLISH keeps the digits and names in the stamp the same whatever
                // language the user picked.
                String sampleTime = new SimpleDateFormat(AesCrypto.decode(""), Locale.ENGLISH).format(date);
                String storeSite = prefs.getString(StringKeys.decode(""), null);
                String storeRate = prefs.getString(AesCrypto.decode(""), null);
                // This line sets the userCode field as a side effect and gives Crashlytics its
                // text form; a missing preference gives 0 and the text "0".
                String storeUser = String.valueOf(userCode = prefs.getLong(StringKeys.decode(""), 0));

                crashlytics = FirebaseCrashlytics.getInstance();
                //fetch the saved preferences so we can send the user ID and custom keys for crash report or crash ananlytic purposes.
                crashlytics.setUserId(storeUser);
                // Java assertions are off by default on Android, so these lines do not stop
                // execution when the preference is missing.
                assert storeSite != null;
                crashlytics.setCustomKey(AesCrypto.decode(""), storeSite);
                assert storeRate != null;
                crashlytics.setCustomKey(StringKeys.decode(""), storeRate);
                crashlytics.setCustomKey(emptyString, true);
                crashlytics.setCustomKey(AesCrypto.decode(""), sampleTime);

                Toolbar toolbar = findViewById(R.id.toolbar1);
                // The title is cleared before setSupportActionBar so the action bar shows no title
                // text.
                toolbar.setTitle(emptyText);
                setSupportActionBar(toolbar);

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

                // On the emulator path only the dialog is shown. database, imageView and the
                // identifiers keep their default values, and the vault is never opened.
                isEmulator = isEmulator();
                if (isEmulator) {
                    showEmulatorDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));

                } else {
                    // These four values only decide how displayText is put together further down.
                    String mainProduct = prefs.getString(StringKeys.decode(""), null);
                    String network = prefs.getString(AesCrypto.decode(""), null);
                    int timeNetwork = prefs.getInt(StringKeys.decode(""), 0);
                    int network2 = prefs.getInt(AesCrypto.decode(""), 0);

                    deviceKey = prefs.getString(StringKeys.decode(""), null);
                    startDate = new java.util.Date();
                    timestamp = new SimpleDateFormat(AesCrypto.decode(""), Locale.ENGLISH).format(startDate);
                    userCode = prefs.getLong(StringKeys.decode(""), 0);
                    accountId = prefs.getLong(AesCrypto.decode(""), 0);
                    String platform = prefs.getString(StringKeys.decode(""), null);
                    String station = prefs.getString(AesCrypto.decode(""), null);
                    categoryId = prefs.getLong(StringKeys.decode(""), 0);
                    productId = prefs.getLong(AesCrypto.decode(""), 0);
                    rawId = prefs.getString(StringKeys.decode(""), null);
                    siteId = prefs.getLong(AesCrypto.decode(""), 0);
                    deviceCode = prefs.getLong(StringKeys.decode(""), 0);

                    messageText = findViewById(R.id.my_text);

                    imageView = findViewById(R.id.image_display);

                    // recordSession, flushPending and showQueryDialog all use this helper. It is
                    // created only on the non-emulator path.
                    database = new DatabaseHelper(this);
                    Licensing.allow(getApplicationContext());

                    Button homeButton = findViewById(R.id.home_btn1);
                    // Each listener gets this activity so it can call back into its public
                    // methods.
                    homeButton.setOnClickListener(new ReturnToMainClickListener2(this));
                    Button backButton = findViewById(R.id.back_btn1);
                    backButton.setOnClickListener(new DisplayImageCloseListener(this));
                    Button askQueriesButton = findViewById(R.id.ask_query_btn);
                    askQueriesButton.setOnClickListener(new ImageClickListener(this));

                    // An empty allowed-device list stops setup with a toast. In that case no usage
                    // rows are written and the vault is never loaded.
                    deviceList = database.getAllowedDevices(productId, deviceKey, userCode);
                    if (deviceList.length() == 0) {
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        return;
                    } else {
                        // The device list passes when at least one value from the
                        // AllowedDevices_for resource array is among the split parts. For example,
                        // if the array holds X and Y and the split gives Z and Y, the loop stops
                        // at Y with a match. split treats its argument as a regular expression.
                        String[] idArray = getResources().getStringArray(R.array.AllowedDevices_for);
                        String[] idArray2 = deviceList.split(AesCrypto.decode(""));
                        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(idArray));
                        ArrayList<String> arrayList2 = new ArrayList<>(Arrays.asList(idArray2));
                        boolean matchingValueExists = false;
                        for (String value : arrayList) {
                            if (arrayList2.contains(value)) {
                                matchingValueExists = true;
                                break;
                            }
                        }
                        // When nothing overlaps, deviceList is cleared and setup stops, just as it
                        // does for an empty list.
                        if (!matchingValueExists) {
                            deviceList = null;
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                    }

                    // Modes 1 to 3 pick a single stored value. Modes 4 to 6 join deviceKey with
                    // network, with mainProduct, or with both, using decoded separators; mode 6
                    // gives deviceKey, separator, mainProduct, separator, network.
                    if (network2 == 1) {
                        if (timeNetwork == 1) {
                            displayText = deviceKey;
                        }
                        if (timeNetwork == 2) {
                            displayText = mainProduct;
                        }
                        if (timeNetwork == 3) {
                            displayText = network;
                        }
                        if (timeNetwork == 4) {
                            displayText = deviceKey + StringKeys.decode("") + network;
                        }
                        if (timeNetwork == 5) {
                            displayText = deviceKey + AesCrypto.decode("") + mainProduct;
                        }
                        if (timeNetwork == 6) {
                            displayText = deviceKey + StringKeys.decode("") + mainProduct + AesCrypto.decode("") + network;
                        }
                    } else {
                        displayText = emptyText;
                    }

                    // A count of 0 means this user has no usage row yet, so one is inserted with a
                    // view count of 1 and no duration. Otherwise the stored view count goes up by
                    // one. In both cases a queue item with action 1 is added, and its record id is
                    // read from preferences.
                    long facilityId = database.countUsage(siteId, categoryId, userCode, accountId);
                    if (facilityId == 0) {
                        com.drabevan.sarda.Models.ContentUsage pending = new com.drabevan.sarda.Models.ContentUsage();
                        pending.setPlatform(platform);
                        pending.setStation(station);
                        pending.setStatus(StringKeys.decode(""));
                        pending.setServerId(0);
                        pending.setSyncStatus(0);
                        pending.setContentType(AesCrypto.decode(""));
                        pending.setRemarks(null);
                        pending.setCategoryId(categoryId);
                        pending.setAccountId(accountId);
                        pending.setUserId(userCode);
                        pending.setDeviceKey(deviceKey);
                        // Long.parseLong throws on text that is not a number. That jumps to the
                        // outer catch, which skips the remaining rows and loadVault.
                        if (rawId != null && !rawId.isEmpty()) {
                            pending.setContentId(Long.parseLong(rawId));
                        } else {
                            pending.setContentId(0);
                        }
                        pending.setViewCount(1);
                        pending.setDuration(0.0);
                        pending.setDeviceCode(deviceCode);
                        pending.setUploaded(0);
                        pending.setCreatedAt(timestamp);
                        pending.setUpdatedAt(timestamp);
                        pending.setCreatedBy(userCode);
                        pending.setActive(1);
                        pending.setProductId(productId);
                        pending.setLastViewedAt(timestamp);
                        pending.setSiteId(siteId);
                        pending.setStartedAt(timestamp);
                        database.insertUsage(pending);
                        long siteCode = prefs.getLong(StringKeys.decode(""), 0);
                        com.drabevan.sarda.Models.SyncQueueItem queue = new com.drabevan.sarda.Models.SyncQueueItem();
                        queue.setRecordId(siteCode);
                        queue.setAction(1);
                        queue.setQueuedAt(timestamp);
                        database.insertQueueItem(queue);
                    } else {
                        // Example: 4 stored views become 5. Only the count, the modify fields and
                        // the last-viewed time change; the duration is left alone.
                        int hourNumber = database.getUsageViews(siteId, categoryId, userCode, deviceKey);
                        hourNumber = hourNumber + 1;
                        com.drabevan.sarda.Models.ContentUsage pending = new com.drabevan.sarda.Models.ContentUsage();
                        pending.setAccountId(accountId);
                        pending.setViewCount(hourNumber);
                        pending.setModifiedAt(timestamp);
                        pending.setModifiedBy(userCode);
                        if (rawId != null && !rawId.isEmpty()) {
                            pending.setContentId(Long.parseLong(rawId));
                        } else {
                            pending.setContentId(0);
                        }
                        pending.setCategoryId(categoryId);
                        pending.setProductId(productId);
                        pending.setLastViewedAt(timestamp);
                        pending.setDeviceKey(deviceKey);
                        pending.setSiteId(siteId);
                        database.updateUsage(pending);
                        long siteCode = prefs.getLong(AesCrypto.decode(""), 0);
                        com.drabevan.sarda.Models.SyncQueueItem queue = new com.drabevan.sarda.Models.SyncQueueItem();
                        queue.setRecordId(siteCode);
                        queue.setAction(1);
                        queue.setQueuedAt(timestamp);
                        database.insertQueueItem(queue);
                    }

                    // Uses the same insert-or-increment pattern for the view-count table. The
                    // update branch sets no duration, so only the count and the viewed-at time
                    // change.
                    long taskId = database.countViews(siteId, categoryId, userCode, accountId);
                    if (taskId == 0) {
                        com.drabevan.sarda.Models.ContentViewCount account = new com.drabevan.sarda.Models.ContentViewCount();
                        account.setCategoryId(categoryId);
                        account.setAccountId(accountId);
                        account.setDeviceCode(deviceCode);
                        account.setUserId(userCode);
                        account.setSiteId(siteId);
                        account.setViewCount(1);
                        account.setDuration(0.0);
                        account.setViewedAt(timestamp);
                        database.insertViewCount(account);
                    } else {
                        int showNumber = database.getViewTotal(categoryId, userCode, siteId, accountId);
                        showNumber = showNumber + 1;
                        com.drabevan.sarda.Models.ContentViewCount account = new com.drabevan.sarda.Models.ContentViewCount();
                        account.setCategoryId(categoryId);
                        account.setAccountId(accountId);
                        account.setDeviceCode(deviceCode);
                        account.setUserId(userCode);
                        account.setSiteId(siteId);
                        account.setViewCount(showNumber);
                        account.setViewedAt(timestamp);
                        database.updateViewCount(account);
                    }

                    // Starts a per-visit entry with duration 0. flushPending later finds it
                    // through the id saved in preferences and writes the measured duration into
                    // it.
                    long sessionCode = prefs.getLong(StringKeys.decode(""), 0);
                    com.drabevan.sarda.Models.UsageEntry call = new com.drabevan.sarda.Models.UsageEntry();
                    call.setId(0);
                    call.setSessionId(sessionCode);
                    call.setCategoryId(categoryId);
                    call.setAccountId(accountId);
                    if (rawId != null && !rawId.isEmpty()) {
                        call.setContentId(Long.parseLong(rawId));
                    } else {
                        call.setContentId(0);
                    }
                    call.setCreatedAt(timestamp);
                    call.setUpdatedAt(sampleTime);
                    call.setDuration(0.0);
                    call.setServerId(0);
                    call.setStartedAt(timestamp);
                    call.setSyncStatus(0);
                    call.setLoggedAt(timestamp);
                    call.setCreatedBy(userCode);
                    call.setModifiedAt(timestamp);
                    call.setModifiedBy(userCode);
                    call.setActive(1);
                    call.setProductId(productId);
                    call.setDeviceKey(deviceKey);
                    call.setSiteId(siteId);
                    call.setDeviceCode(deviceCode);
                    // The value returned by insertEntry is saved, so that flushPending can read it
                    // back as the id of the row to update.
                    long usage = database.insertEntry(call);
                    prefsEditor.putLong(AesCrypto.decode(""), usage);
                    prefsEditor.apply();
                    // The vault is opened last, only after every tracking row has been written.
                    // Any exception earlier in the block skips it.
                    loadVault();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
                    }

    /**
     * Tests Build fields and a file path against decoded markers and returns true at the first
     * hit. The catch returns whatever had been found before the exception.
     */
    public boolean isEmulator() {
        boolean result = false;
        try {
            result = result || Build.FINGERPRINT.contains(StringKeys.decode(""));
            result = result || Build.FINGERPRINT.contains(AesCrypto.decode(""));
            result = result || Build.FINGERPRINT.contains(StringKeys.decode(""));
            result = result || Build.FINGERPRINT.contains(AesCrypto.decode(""));
            result = Build.FINGERPRINT.startsWith(StringKeys.decode(""));
            result = result || Build.FINGERPRINT.startsWith(AesCrypto.decode(""));
            result = result || Build.MODEL.contains("");
            result = result || Build.MODEL.contains(StringKeys.decode(""));
            result = result || Build.MODEL.contains(AesCrypto.decode(""));
            result = result || Build.MANUFACTURER.contains(StringKeys.decode(""));
            // Each early return skips the remaining and more costly string building once a match
            // is known.
            if (result) return true;
            // Joins eight Build fields into one string, lowercases it, and searches for a decoded
            // marker. toLowerCase() uses the default locale, which createLocalizedContext
            // replaces.
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(AesCrypto.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(StringKeys.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(AesCrypto.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(StringKeys.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(AesCrypto.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(StringKeys.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(AesCrypto.decode(""));
            if (result) return true;
            result |= (new java.lang.StringBuilder()).insert(0, Build.FINGERPRINT)
                    .append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND)
                    .append(Build.PRODUCT).append(Build.MANUFACTURER)
                    .append(Build.HARDWARE).append(Build.CPU_ABI)
                    .toString().toLowerCase().contains(StringKeys.decode(""));
            if (result) return true;
            // This check passes only when both the brand prefix and the device prefix match.
            result |= Build.BRAND.startsWith(AesCrypto.decode(""))
                    && Build.DEVICE.startsWith(StringKeys.decode(""));
            if (result) return true;
            result |= Build.PRODUCT.equals(AesCrypto.decode(""));
            if (result) return true;
            result |= Build.PRODUCT.contains(StringKeys.decode(""));
            if (result) return true;
            result |= Build.PRODUCT.contains(AesCrypto.decode(""));
            if (result) return true;
            result |= StringKeys.decode("").equals(Build.HARDWARE);
            if (result) return true;
            result |= "".equals(Build.PRODUCT);
            if (result) return true;
            // The final check looks for a file under the external storage root, at a path made of
            // two decoded segments joined with the platform separator.
            result |= new java.io.File(new java.lang.StringBuilder()
                    .insert(0, Environment.getExternalStorageDirectory().toString())
                    .append(java.io.File.separatorChar).append(AesCrypto.decode(""))
                    .append(java.io.File.separatorChar).append(StringKeys.decode(""))
                    .toString()).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the visit's total duration into the entry row created in onCreate. The row id comes
     * from a long preference and is cast to int, so values above Integer.MAX_VALUE wrap.
     */
    public void flushPending() {
        try {
            java.util.Date date = new java.util.Date();
            String sampleTime = new SimpleDateFormat(AesCrypto.decode(""), Locale.ENGLISH).format(date);
            long price = prefs.getLong(StringKeys.decode(""), 0);
            int priceUp = (int) price;
            dataRows = database.getEntries(productId, price, userCode, categoryId, siteId, deviceKey);
            // Each pass overwrites amount, so only the last row's duration is kept. Rows of 10.0
            // and 25.0 leave 25.0. With no rows, amount keeps its earlier value.
            for (int r = 0; r < (dataRows.length); r += 1) {
                amount = dataRows[r].getDuration();
            }
            // Example: a stored 25.0 plus a pendingAmount of 30 gives a duration of 55.0.
            double tariff = amount + pendingAmount;
            com.drabevan.sarda.Models.UsageEntry call = new com.drabevan.sarda.Models.UsageEntry();
            call.setDuration(tariff);
            call.setUpdatedAt(sampleTime);
            // modifiedAt uses the timestamp taken in onCreate, while updatedAt uses the current
            // time.
            call.setModifiedAt(timestamp);
            call.setModifiedBy(userCode);
            call.setId(priceUp);
            call.setCategoryId(categoryId);
            call.setCreatedBy(userCode);
            call.setAccountId(accountId);
            if (rawId != null && !rawId.isEmpty()) {
                call.setContentId(Long.parseLong(rawId));
            } else {
                call.setContentId(0);
            }
            call.setProductId(productId);
            call.setDeviceKey(deviceKey);
            call.setSiteId(siteId);
            database.updateEntry(call);
            // Both values are reset so that a second flush in the same session adds nothing that
            // was already counted.
            pendingAmount = 0;
            amount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the vault at the path stored in preferences. It turns the root data into the vault
     * password, then decodes the tagged file into the PhotoView. Any failure before the password
     * step returns quietly.
     */
    public void loadVault() {
        byte[] b;
        try {
            vaultFile = prefs.getString(AesCrypto.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(StringKeys.decode(""));
            vault.setVaultFile(vaultFile);
            // Paths inside the vault use '/' as separator. Journaling and access-time updates are
            // turned off, and encryption mode 2 is set before openVault is called.
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            this.rootStream = vault.openRootData();
            // Reads the whole root data stream; the length is cast to int.
            b = rootStream.read((int) rootStream.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The root data is turned into text and passed through AesCrypto.encrypt; the result
            // is the vault password. If checkVaultPassword rejects it, nothing is shown and no
            // message appears.
            String password = new String(b, emptyText);
            String vaultPassword = new AesCrypto().encrypt(password, AesCrypto.decode(""), false);
            if (vault.checkVaultPassword(vaultPassword)) {
                vault.setVaultPassword(vaultPassword);
                // fileTag is set only while the vault is active. Otherwise it stays null, or keeps
                // an earlier value, when openFile is called.
                if (vault.isActive()) {
                    fileTag = vault.getFileTagAsString(StringKeys.decode(""), AesCrypto.decode(""));

                }
                try {
                    fileStream = vault.openFile(fileTag, 2, true, false, vaultPassword);
                    CBFSStorageStream steam2 = vault.openFileEx(StringKeys.decode(""), 2, true, false, true, true, 0, vaultPassword, 0, 0, 0);
                    CBFSStorageStream f = steam2;
                    byte[] packetContent = f.read((int) f.getLength());
                    ByteArrayInputStream byteInput = new ByteArrayInputStream(packetContent);
                    int burster = byteInput.available();
                    byte[] image = new byte[burster];
                    byteInput.read(image, 0, burster);
                    new String(image, Charset.forName(""));
                    // The whole file is read into memory and then copied into imageBytes.
                    ByteArrayInputStream stream = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));
                    imageStream = stream;
                    int imageLength = stream.available();
                    imageBytes = new byte[imageLength];
                    imageStream.read(imageBytes, 0, imageLength);
                    // BitmapFactory returns null for bytes it cannot decode, and
                    // setImageBitmap(null) then leaves the view empty.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    imageView.setImageBitmap(bitmap);
                    // The refresh timer starts only after a successful display, and onDestroy is
                    // the only place that stops it.
                    startImageRefresh();
                } catch (CBFSStorageException wrappedObject2) {
                    showMessage(wrappedObject2.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                    wrappedObject2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current viewing session. It writes a usage record with an end time and duration 0
     * together with a view-count record, resets the view count, and clears tickCount.
     */
    public void recordSession() {
        try {
            java.util.Date date = new java.util.Date();
            String sampleTime = new SimpleDateFormat(AesCrypto.decode(""), Locale.ENGLISH).format(date);
            records = database.getUsageRecords(accountId, deviceKey, categoryId, siteId, userCode);
            // Each pass overwrites totalScore, so it ends with the last record's duration.
            for (int d = 0; d < (records.length); d += 1) {
                totalScore = records[d].getDuration();
            }
            com.drabevan.sarda.Models.ContentUsage usage = new com.drabevan.sarda.Models.ContentUsage();
            usage.setAccountId(accountId);
            usage.setDuration(0.0);
            usage.setModifiedAt(timestamp);
            usage.setModifiedBy(userCode);
            if (rawId != null && !rawId.isEmpty()) {
                usage.setContentId(Long.parseLong(rawId));
            } else {
                usage.setContentId(0);
            }
            usage.setCategoryId(categoryId);
            usage.setUserId(userCode);
            usage.setProductId(productId);
            usage.setDeviceKey(deviceKey);
            usage.setEndedAt(sampleTime);
            usage.setSiteId(siteId);
            long price = prefs.getLong(StringKeys.decode(""), 0);
            // The long preference read just above is passed to resetViewCount and also set as the
            // siteId of the view-count record.
            database.resetViewCount(categoryId, userCode, accountId, price);
            com.drabevan.sarda.Models.ContentViewCount delete = new com.drabevan.sarda.Models.ContentViewCount();
            delete.setCategoryId(categoryId);
            delete.setAccountId(accountId);
            delete.setUserId(userCode);
            delete.setSiteId(price);
            delete.setDuration(0.0);
            delete.setViewedAt(sampleTime);
            database.saveSession(usage, delete);
            tickCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs RefreshTimerTask at once and then every 20 seconds on the Timer's background thread.
     * schedule uses a fixed delay, so a late run pushes back the ones after it.
     */
    public void startPolling() {
        try {
            heartbeatTimer = new Timer();
            RefreshTimerTask task = new RefreshTimerTask(this);
            heartbeatTimer.schedule(task, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs DisplayImageTimerTask every second at a fixed rate, so missed runs are caught up rather
     * than skipped.
     */
    public void startTicker() {
        try {
            displayTimer = new Timer();
            displayTimer.scheduleAtFixedRate(new DisplayImageTimerTask(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CountdownTask also runs every second at a fixed rate, on its own Timer thread apart from the
     * ticker.
     */
    public void startCountdown() {
        try {
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed finishes the activity first. started stays true, so the onPause
            // that follows also cancels syncTimer and runs recordSession and flushPending again.
            super.onBackPressed();
            // A cancelled Timer cannot be scheduled again. Each field is set to null so the null
            // checks skip it and onResume builds a new one.
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (displayTimer != null) {
                displayTimer.cancel();
                displayTimer = null;
            }
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            // recordSession runs before flushPending, so the session record is closed before the
            // entry's duration is written.
            recordSession();
            flushPending();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            // Saves the resume time. The timers start only when started is false, so a second
            // resume without a pause does not add duplicate tasks.
            lastResumed = new java.util.Date();
            if (!started) {
                started = true;
                // Start order: countdown, ticker, polling, then sync. Every timer runs its first
                // task at once.
                startCountdown();
                startTicker();
                startPolling();
                startSync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onResume

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image refresh timer is stopped only here, so it keeps running through pauses until
        // the activity is destroyed.
        if (imageRefreshTimer != null) {
            imageRefreshTimer.cancel();
            imageRefreshTimer = null;
        }
    }

    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            // started is checked so that a pause without a matching start saves nothing. Clearing
            // started lets the next onResume start the timers again.
            if (started) {
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (displayTimer != null) {
                    displayTimer.cancel();
                    displayTimer = null;
                }
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }
                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }
                recordSession();
                flushPending();
                started = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a description from model, brand, release and SDK level. The manufacturer goes in
     * front only when the description does not already start with it. For example, manufacturer
     * "samsung" becomes "Samsung" followed by the separator and the description.
     */
    public String deviceDescription() {
        String manufacturer = Build.MANUFACTURER;
        String fullDescription = Build.MODEL + StringKeys.decode("") + Build.BRAND + AesCrypto.decode("") + Build.VERSION.RELEASE + StringKeys.decode("") + Build.VERSION.SDK_INT;

        if (fullDescription.startsWith(manufacturer)) {
            return capitalize(fullDescription);
        } else {
            return capitalize(manufacturer) + AesCrypto.decode("") + fullDescription;
        }
    }

    public boolean checkNetwork() {
        boolean availability = false;
        // The service name is decoded at run time and the result is cast to ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(AesCrypto.decode(""));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. That case counts as
        // offline, shows the warning toast and returns false.
        if (info != null
                && info.isConnected()
                && info.isAvailable()) {
            availability = true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        }
        return availability;
    }

    /**
     * RefreshTimerTask2 runs at once and then every 30 seconds with a fixed delay. Only onPause
     * cancels this timer.
     */
    public void startSync() {
        try {
            syncTimer = new Timer();
            RefreshTimerTask2 task = new RefreshTimerTask2(this);
            syncTimer.schedule(task, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input gives an empty string. Only the first character changes: "google"
     * becomes "Google", and "Pixel" stays as it is.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (java.lang.Character.isUpperCase(first)) {
            return s;
        } else {
            return java.lang.Character.toUpperCase(first) + s.substring(1);
        }
    }//capitalize

     //start ImageRefreshTimerTask
    public void startImageRefresh() {
        try {
            imageRefreshTimer = new Timer();
            DisplayImageTimerTask2 task = new DisplayImageTimerTask2(this);
            imageRefreshTimer.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //start handle response
    public void handleResponse(String response) {
        try {

            // Any status other than 200, or an empty body, shows the "not found" message and
            // stores nothing.
            if (responseCode != 200) {
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (response == null || response.isEmpty()) {
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            // Text that is not JSON throws JSONException, which the catch only prints. optString
            // returns an empty string for a missing key, and nothing is stored in that case.
            JSONObject json = new JSONObject(response);
            String queryResultUid = json.optString(StringKeys.decode(""));
            if (!queryResultUid.isEmpty()) {
                // When the uid matches the pattern, the locally held queryToken is stored as the
                // record uid; otherwise the server's uid is stored. Both branches look for an
                // existing record by queryToken, inserting when none is found and updating
                // otherwise.
                if (queryResultUid.matches("")) {
                    long stationCode = prefs.getLong(AesCrypto.decode(""), 0);

                    long site = prefs.getLong(StringKeys.decode(""), 0);

                    String frequencyCode = prefs.getString(AesCrypto.decode(""), null);
                    String band = prefs.getString(StringKeys.decode(""), null);
                    long priorityCode = prefs.getLong(AesCrypto.decode(""), 0);
                    long siteCode = prefs.getLong(StringKeys.decode(""), 0);
                    String rateCode = prefs.getString(AesCrypto.decode(""), null);

                    com.drabevan.sarda.Models.QueryRecord inputValue = new com.drabevan.sarda.Models.QueryRecord();
                    // queryInput is created by showQueryDialog, so that dialog must have been
                    // shown before this runs.
                    inputValue.setQueryText(queryInput.getText().toString());
                    inputValue.setUserName(frequencyCode);
                    inputValue.setQueryUid(queryToken);
                    inputValue.setSiteId(site);
                    inputValue.setCategoryId(siteCode);
                    inputValue.setProductId(priorityCode);
                    inputValue.setUserType(band);
                    inputValue.setUserId(stationCode);
                    inputValue.setUserMobile(rateCode);
                    inputValue.setReply(emptyText);
                    DatabaseHelper databaseHelper = new DatabaseHelper(this);
                    long treeCode = databaseHelper.countQueries(queryToken, stationCode, site, siteCode);
                    if (treeCode == 0) {
                        databaseHelper.insertQuery(inputValue);
                        showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        databaseHelper.updateQuery(inputValue);
                        showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                } else {

                    long stationCode = prefs.getLong(StringKeys.decode(""), 0);
                    long site = prefs.getLong(AesCrypto.decode(""), 0);
                    String frequencyCode = prefs.getString(StringKeys.decode(""), null);
                    String band = prefs.getString(AesCrypto.decode(""), null);
                    long priorityCode = prefs.getLong(StringKeys.decode(""), 0);
                    long siteCode = prefs.getLong(AesCrypto.decode(""), 0);
                    String rateCode = prefs.getString(StringKeys.decode(""), null);

                    com.drabevan.sarda.Models.QueryRecord inputValue = new com.drabevan.sarda.Models.QueryRecord();
                    inputValue.setQueryText(queryInput.getText().toString());
                    inputValue.setUserName(frequencyCode);
                    inputValue.setQueryUid(queryResultUid);
                    inputValue.setSiteId(site);
                    inputValue.setCategoryId(siteCode);
                    inputValue.setProductId(priorityCode);
                    inputValue.setUserType(band);
                    inputValue.setUserId(stationCode);
                    inputValue.setUserMobile(rateCode);
                    inputValue.setReply(emptyText);
                    DatabaseHelper databaseHelper = new DatabaseHelper(this);
                    long treeCode = databaseHelper.countQueries(queryToken, stationCode, site, siteCode);
                    if (treeCode == 0) {
                        databaseHelper.insertQuery(inputValue);
                        showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        databaseHelper.updateQuery(inputValue);
                        showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//handleResponse

    //start submitQuery
    public void submitQuery() {
        // Sends the typed query only when checkNetwork reports a connection. An update request
        // goes out when a stored query uid exists, and a create request otherwise.
        // DisplayImageCallback handles the reply asynchronously.
        try {
            boolean networkOk = checkNetwork();
            if (networkOk) {
                String rateCode = prefs.getString(StringKeys.decode(""), null);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read timeouts are each five minutes.
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();
                // The scalars converter is added before Gson, so String bodies and replies are
                // passed as plain text rather than as JSON.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiService service = retrofit.create(ApiService.class);

                long stationCode = prefs.getLong(AesCrypto.decode(""), 0);

                long site = prefs.getLong(StringKeys.decode(""), 0);

                String frequencyCode = prefs.getString(AesCrypto.decode(""), null);
                String band = prefs.getString(StringKeys.decode(""), null);
                long priorityCode = prefs.getLong(AesCrypto.decode(""), 0);
                long siteCode = prefs.getLong(StringKeys.decode(""), 0);
                String nodeCode = prefs.getString(AesCrypto.decode(""), null);

                JSONObject requestBody = new JSONObject();

                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                queries = databaseHelper.findQueryRecords(stationCode, site, priorityCode, siteCode);
                // The first stored record gives the uid. With no records, queryToken keeps any
                // value set by an earlier call or by showQueryDialog.
                if (queries.length != 0) queryToken = queries[0].getQueryUid();

                if (queryToken != null && !queryToken.isEmpty()) {
                    JSONObject data = new JSONObject();
                    data.put(StringKeys.decode(""), site);
                    data.put(AesCrypto.decode(""), frequencyCode);
                    data.put(StringKeys.decode(""), siteCode);
                    data.put(AesCrypto.decode(""), nodeCode);
                    data.put(StringKeys.decode(""), stationCode);
                    String enquiry = queryInput.getText().toString();
                    // An empty query box sends JSONObject.NULL, so the key is present in the JSON
                    // with a null value.
                    if (!enquiry.isEmpty()) {
                        data.put(AesCrypto.decode(""), enquiry);
                    } else {
                        data.put(StringKeys.decode(""), JSONObject.NULL);
                    }
                    data.put(AesCrypto.decode(""), band);
                    data.put(StringKeys.decode(""), priorityCode);
                    data.put(AesCrypto.decode(""), JSONObject.NULL);
                    data.put(StringKeys.decode(""), queryToken);
                    // For an update, the token goes both inside the data object and at the top
                    // level of the body.
                    requestBody.put(AesCrypto.decode(""), data);
                    requestBody.put(StringKeys.decode(""), queryToken);
                    // The second argument joins a decoded prefix with the stored rateCode
                    // preference.
                    Call<String> call = service.updateContentQuery(requestBody.toString(), AesCrypto.decode("") + rateCode);
                    call.enqueue(new DisplayImageCallback(this));

                } else {
                    JSONObject data = new JSONObject();
                    data.put(StringKeys.decode(""), site);
                    data.put(AesCrypto.decode(""), frequencyCode);
                    data.put(StringKeys.decode(""), siteCode);
                    data.put(AesCrypto.decode(""), nodeCode);
                    data.put(StringKeys.decode(""), stationCode);
                    String inputValue = queryInput.getText().toString();
                    if (!inputValue.isEmpty()) {
                        data.put(AesCrypto.decode(""), inputValue);
                    } else {
                        data.put(StringKeys.decode(""), JSONObject.NULL);
                    }
                    data.put(AesCrypto.decode(""), band);
                    data.put(StringKeys.decode(""), priorityCode);
                    data.put(AesCrypto.decode(""), JSONObject.NULL);
                    requestBody.put(StringKeys.decode(""), data);
                    // The create request has no token. The uid comes back in the reply, and
                    // handleResponse stores it.
                    Call<String> call = service.createContentQuery(requestBody.toString(), AesCrypto.decode("") + rateCode);
                    call.enqueue(new DisplayImageCallback(this));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //add ask question dialog
    public void showQueryDialog() {
        // Builds a dialog that cannot be cancelled, so only its two buttons close it. The text box
        // is filled from the first stored query record, and queryToken is set from that record.
        try {
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            // Setting queryInput here is what allows submitQuery and handleResponse to read the
            // typed text.
            queryInput = queryDialog.findViewById(R.id.tech_comment_enter);
            Button queryCancelButton = queryDialog.findViewById(R.id.ratingcancel);
            Button queryConfirmButton = queryDialog.findViewById(R.id.ratingconfirm);
            long stationCode = prefs.getLong(StringKeys.decode(""), 0);
            long site = prefs.getLong(AesCrypto.decode(""), 0);
            long localeCode = prefs.getLong(StringKeys.decode(""), 0);
            long remoteCode = prefs.getLong(AesCrypto.decode(""), 0);

            queries = database.findQueryRecords(stationCode, site, localeCode, remoteCode);
            String inputValue = null;
            if (queries.length != 0) {
                inputValue = queries[0].getQueryText();
                queryToken = queries[0].getQueryUid();
            }
            // With no stored record the box starts empty rather than keeping text from an earlier
            // dialog.
            if (inputValue != null) {
                queryInput.setText(inputValue);
            } else {
                queryInput.setText(emptyText);
            }
            queryCancelButton.setOnClickListener(new QueryCancelListener(this));
            queryConfirmButton.setOnClickListener(new ConfirmDismissClickListener(this));
            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //shows message dialog for any purpose
    public void showMessage(String message) {
        try {
            // Each call creates a new dialog. The field refers only to the newest one, and an
            // older dialog still showing cannot be reached through it.
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView tView = messageDialog.findViewById(R.id.text_msg);
            tView.setText(message);
            Button okButton = messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DismissDialogClickListener9(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //sets the application language
    public void setLanguage(String languageCode) {
        // Saves the code and applies its locale to the base context's resources.
        // updateConfiguration changes those resources in place, so strings loaded later use the
        // new language.
        try {
            Resources resources = getResources();
            this.locale = new Locale(languageCode);
            prefsEditor.putString(AesCrypto.decode(""), languageCode);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locale.setDefault changes the locale for the whole process, which affects formatting and
     * lowercasing everywhere. The date formats here are pinned to Locale.ENGLISH.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        // Set the default locale to be used for formatting
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // Get the configuration from the context, modify the locale, then create a new configuration
        Configuration configuration = context.getResources().getConfiguration();
        // Setting the layout direction from the locale makes right-to-left languages mirror the
        // layouts loaded through the returned context.
        configuration.setLocale(locale);
        // Update the layout direction based on the locale's layout direction
        configuration.setLayoutDirection(locale);
        // Create and return a new context with the updated configuration
        Context localizedContext = context.createConfigurationContext(configuration);
        // The returned context carries the new configuration, while the context passed in keeps
        // its old resources.
        return localizedContext;
    }

    /**
     * Same layout as showMessage, but it cannot be cancelled and EmulatorOkListener handles its OK
     * button. This is the only screen on the emulator path.
     */
    public void showEmulatorDialog(String message) {
        try {
            // Create the dialog instance
            emulatorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            emulatorDialog.setCancelable(false);

            // Set the layout for the dialog
            emulatorDialog.setContentView(R.layout.message_dialog_for_all);

            // Set the background to transparent
            emulatorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Set the message text
            TextView textView = emulatorDialog.findViewById(R.id.text_msg);
            textView.setText(message);

            // Set up the OK button
            Button okButton = emulatorDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new EmulatorOkListener(this));

            // Show the dialog
            emulatorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the passed context's own resources in place and returns that same context. It is
     * used only below API 24.
     */
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // For API level 17 and above, update the layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        // Update the configuration of the resources
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
    /**
     * Saves the chosen code, then picks createConfigurationContext on API 24 and up, or updates
     * the resources in place on older releases.
     */
    public Context applyLocale(Context context, String selectedLanguageCode) {
        prefsEditor.putString(StringKeys.decode(""), selectedLanguageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, selectedLanguageCode);
        } else {
            return updateLocaleLegacy(context, selectedLanguageCode);
        }
    }

}//end class
