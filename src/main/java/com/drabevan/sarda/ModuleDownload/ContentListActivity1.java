/*
 * Shows the modules and content items of one course, keeps a local database in step with remote
 * services, and reports viewing progress and device registrations back to them. onCreate applies
 * the saved language, binds views and calls checkContentUpdate, which either renders from the
 * database or starts network loading; parseContentList leads into fetchContentList and then
 * requestContentList, while other replies arrive through separate callback classes. Rendering
 * calls DatabaseHelper load methods whose results are read back from the ModuleRepository
 * singleton by the two RecyclerView adapters, and updateProgress turns stored watch times into a
 * completed count and percentage. Further chains upload analytics, completion percentages and
 * device details, or find and release this device's registration slot. Many steps pass state
 * through fields such as remoteText, registrationId, productId and remainingHours and through
 * SharedPreferences, so the order of calls matters.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.common.keys.CategoryKeys;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import im.delight.android.webview.AdvancedWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements ResultListener so a chosen category arrives through onResult, and
 * AdvancedWebView.Listener so page events from the embedded web view show and hide progressBar.
 */
public class ContentListActivity1 extends AppCompatActivity implements ResultListener, AdvancedWebView.Listener {
    /**
     * Passed as the argument to every ItemGroup.decode and CategoryKeys.decode call and also used
     * directly in several places; the strings returned by those decode calls serve as preference
     * keys, JSON field names, date patterns and URL parts throughout the class.
     */
    private static final String EMPTY_STRING = "";
    /**
     * The static block sets this to true, so every !assertionsOff condition is false and the
     * AssertionError throws guarded by it are never reached; execution always carries on to the
     * following statement.
     */
    private static final boolean assertionsOff;

    static {
        // Assertions are permanently disabled.
        assertionsOff = true;
    }

    Resources resources;
    Button backButton;
    TextView filterTitle;
    TextView contentsTitle;
    TextView totalContent;
    TextView moduleTitle;
    TextView discussionLabel;
    Button refreshViewButton;
    Button contentsButton;
    Button discussionButton;
    TextView completedView;

    DatabaseHelper databaseHelper;
    RecyclerView contentList;
    RecyclerView discussionList;
    RoundCornerProgressBar progressPercentage;
    /**
     * Filled by loadSettingsPage from the database; only element 0 is read there, and an empty
     * array stops the page load with a message.
     */
    RioLiveSettings[] liveSettings;
    public List<DownloadEntry> downloadEntries = new ArrayList<>();
    /**
     * showCategory replaces this with the repository's download list and builds the entry adapter
     * on the same reference, so the field and the adapter share one list.
     */
    public List<DownloadEntry> displayedEntries = new ArrayList<>();
    Button refreshButton;
    public ProgressBar progressBar;
    PublishingRecord[] publishingRecords;
    Dialog messageDialog;
    Dialog webDialog;
    /**
     * Copied from the matching action record in handleDevicesList and sent twice by sendReport,
     * once inside the inner object and once at the top level of the request.
     */
    int remainingHours;

    /**
     * Read once in initViews and then used as the group id for the display mode, entry loads,
     * entry counts and progress rows, so it fixes which group this screen shows for its whole
     * life.
     */
    long contentGroupId;
    public Locale locale;

    RelativeLayout contentLayout;
    RelativeLayout panelView;
    public View emptyView;

    private ModuleAdapter2 contentAdapter;
    FirebaseCrashlytics crashlytics;
    SessionRecord[] sessionRecords;
    String currentDate;
    String modelKey;
    String deviceInfo;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    AdvancedWebView webView;
    String userAgent;
    String registeredDeviceName;
    String recordLabel;
    String savedValue;
    String serverUrl;
    String deviceGroup;
    String deviceType;
    String registeredUrl;
    String responseBody;
    Context localizedContext;
    String languageKey;

    BottomNavigationView bottomNav;
    /**
     * Rebuilt by uploadModuleData for each upload, so it holds the body of the most recent bulk
     * log request after that method returns.
     */
    JSONObject requestBody = null;
    /**
     * Starts as EMPTY_STRING and is replaced by the text read in fetchRemoteText; syncModules and
     * sendDeviceInfo send whatever value it holds at the time they run.
     */
    String remoteText = EMPTY_STRING;
    /**
     * Stays null until fetchContentList parses a response successfully; its UI step treats null,
     * empty and non-empty differently, and a failed later download leaves the previous array in
     * place.
     */
    JSONArray remoteItems = null;
    JSONArray itemsArray;
    JSONArray parsedItems;
    JSONArray deviceItems;
    String contentUrl;
    /**
     * Set from getDisplayMode before every render; the value 2 selects the filtered entry path,
     * and any other value loads and counts all entries of the group.
     */
    int mode;
    /**
     * Read from preferences in initViews and later overwritten by deregisterRecord with a record's
     * serial key; getDisplayMode and sendDeviceInfo both use the current value.
     */
    String currentModuleId;
    long segmentLength;
    /**
     * Generated afresh in initViews and attached to every event that syncModules and
     * uploadModuleData upload, so events sent from one opening of this screen share one
     * identifier.
     */
    String sessionId;
    /**
     * Read from preferences in initViews; fetchContentList rewrites it in place with a decoded
     * replace before each download, so each call starts from the already rewritten text.
     */
    String sourceUrl = null;
    int downloadState;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Read from preferences in initViews and only written to the sync record that fetchContentList
     * stores after a non-empty response.
     */
    int retryCount = 0;
    long userId;
    ContentAdapter discussionAdapter;
    String deviceId;
    Resources localizedResources;
    Dialog productDialog;
    /**
     * Holds -1 until a category is shown; onBackPressed treats -1 and 0 as the top level and any
     * other value as a subcategory whose parent it should show.
     */
    int selectedCategory = -1;
    boolean isDeregistering;
    int registrationType;
    /**
     * registrationStatus, registrationId and productId are overwritten for every record examined
     * in handleDevicesList, so after a match they hold that record's values, which sendReport and
     * handleReportResponse then use.
     */
    int registrationStatus;
    long registrationId;
    long productId;
    String firstDeviceId;
    String secondDeviceId;
    String thirdDeviceId;
    String fourthDeviceId;
    String fifthDeviceId;

    /**
     * Binds views, reads per-user state from preferences, configures Crashlytics and wires click
     * listeners, then calls checkContentUpdate as its last step, so loading only begins once
     * databaseHelper, progressBar, both lists and the cached preference values exist. prefs must
     * already be set, which onCreate does before calling this. Any exception aborts the remaining
     * steps after printing its stack trace, which leaves later views unbound and
     * checkContentUpdate uncalled.
     */
    public void initViews() {
        try {
            // A random UUID in upper case, new on each call, so a recreated activity starts a new
            // upload session identifier.
            sessionId = UUID.randomUUID().toString().toUpperCase();
            bottomNav = findViewById(R.id.bottomNavigationView);
            // autoPlay is an instance field initialiser, so it has already been created when the
            // activity object was constructed, before onCreate reaches this line.
            bottomNav.setOnNavigationItemSelectedListener(autoPlay);
            completedView = findViewById(R.id.num_of_complteded);
            totalContent = findViewById(R.id.total_content);
            emptyView = findViewById(R.id.below113);
            contentList = findViewById(R.id.recyclerView);
            discussionList = findViewById(R.id.recyclerView1);
            backButton = findViewById(R.id.back_btn11);
            progressPercentage = findViewById(R.id.progressbar_percentage);
            refreshViewButton = findViewById(R.id.refreshViewbtn);
            filterTitle = findViewById(R.id.filterResultTitle);
            moduleTitle = findViewById(R.id.Module_Title);
            // When the key is absent getString returns null, and the filter title is set to null
            // text.
            String parameter = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            filterTitle.setText(parameter);
            Date date = new Date();
            // Today's date, formatted with a decoded pattern in the English locale, is reported to
            // Crashlytics as a custom key further down.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
            String formattedDate = simpleDateFormat.format(date);
            String str2 = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
            String str4 = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            // Defaults to 0 when nothing is stored; this id identifies the user to Crashlytics and
            // filters most database queries and uploads in this class.
            userId = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));
            // With assertionsOff true this throw is skipped, so a null str2 is passed straight to
            // setCustomKey.
            if (!assertionsOff && str2 == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(ItemGroup.decode(EMPTY_STRING), str2);
            if (!assertionsOff && str4 == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(CategoryKeys.decode(EMPTY_STRING), str4);
            crashlytics.setCustomKey(EMPTY_STRING, true);
            crashlytics.setCustomKey(ItemGroup.decode(EMPTY_STRING), formattedDate);
            // This helper serves rendering and fetching; several upload and registration methods
            // open their own DatabaseHelper instead of reusing it.
            databaseHelper = new DatabaseHelper(this);
            refreshButton = findViewById(R.id.refreshView);
            progressBar = findViewById(R.id.progressBar);
            // Replaces the platform spinner with the SpinKit Circle drawable for every
            // indeterminate wait on this screen.
            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);
            // These cached values fix the content group, module id, segment length, retry count
            // and source URL for the life of the activity; later changes to the same preferences
            // are not picked up unless initViews runs again.
            contentGroupId = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
            currentModuleId = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            segmentLength = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
            retryCount = prefs.getInt(ItemGroup.decode(EMPTY_STRING), 0);
            sourceUrl = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);

            downloadState = databaseHelper.getDownloadState(userId);
            refreshButton.setOnClickListener(new ShowProgressClickListener(this));
            refreshViewButton.setOnClickListener(new StartDownloadClickListener(this));
            webView = findViewById(R.id.webview);
            contentLayout = findViewById(R.id.relative_contnet);
            panelView = findViewById(R.id.relative_discussion);
            contentsButton = findViewById(R.id.contents_button);
            discussionButton = findViewById(R.id.discussion_button);
            contentsTitle = findViewById(R.id.contents_t1);
            discussionLabel = findViewById(R.id.discussion_t1);
            contentsButton.setOnClickListener(new ToggleViewClickListener(this));
            discussionButton.setOnClickListener(new DisplayIdRunnable(this));
            backButton.setOnClickListener(new BackClickListener(this));
            // Called last so that every field the load and render paths touch is already assigned.
            checkContentUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between rendering from the database and refetching. With no stored next-sync date,
     * or once today reaches that date, it fetches when online; before that date it renders local
     * rows when any exist and otherwise fetches. Offline, each branch only shows the connect-first
     * message. Example: a stored date of tomorrow with local rows present renders through
     * refreshContentList; a stored date of today fetches.
     */
    public void checkContentUpdate() {
        try {
            // Starts on the contents tab: its title is shown and the discussion title hidden.
            contentsTitle.setVisibility(View.VISIBLE);
            discussionLabel.setVisibility(View.GONE);
            String nextSyncDate = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            // A missing date is handled like a due date: fetch when online, otherwise prompt to
            // connect, and return without rendering anything.
            if (nextSyncDate == null) {
                if (hasInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    fetchRemoteIfConnected();
                } else {
                    showMessage(localizedResources.getString(R.string.MainActivity_connect_internet_first));
                }
                return;
            }
            prefs.getInt(CategoryKeys.decode(EMPTY_STRING), 7);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH);
            // Formatting now and parsing it back with the same pattern drops every field the
            // pattern lacks, so today and the stored date compare at the same granularity. A
            // stored string that does not fit the pattern throws ParseException, which the outer
            // catch prints, and then neither a fetch nor a render happens.
            String nowStr = simpleDateFormat.format(Calendar.getInstance().getTime());
            Date nowParsed = simpleDateFormat.parse(nowStr);
            Date nextSyncParsed = simpleDateFormat.parse(nextSyncDate);
            if (!assertionsOff && nowParsed == null) {
                throw new AssertionError();
            }
            // compareTo of 0 or more means today is on or after the stored date, so the sync is
            // due.
            if (nowParsed.compareTo(nextSyncParsed) >= 0) {
                Log.i(CategoryKeys.decode(EMPTY_STRING), ItemGroup.decode(EMPTY_STRING));
                if (hasInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    fetchRemoteIfConnected();
                } else {
                    showMessage(localizedResources.getString(R.string.MainActivity_connect_internet_first));
                }
            } else {
                // A nonzero count from countContent for the stored id means local rows exist, so
                // the lists are drawn from the database without any network call.
                long localCount = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                if (databaseHelper.countContent(localCount) != 0) {
                    refreshContentList();
                } else if (hasInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    fetchRemoteIfConnected();
                } else {
                    showMessage(localizedResources.getString(R.string.MainActivity_connect_internet_first));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: prefs and editor must exist before setLocale and applyLocale, which both
     * write through editor, and localizedResources must be set before initViews, whose message
     * paths read localized strings from it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // Keeps the display awake while this activity's window is showing.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(bundle);
            // editor and prefs refer to the same preferences file, so values written through
            // editor become visible through prefs once apply has run.
            editor = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
            languageKey = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
            // When no language is stored, languageKey falls back to EMPTY_STRING and setLocale
            // runs twice with that same value.
            if (languageKey == null) {
                languageKey = EMPTY_STRING;
                setLocale(EMPTY_STRING);
            }
            setLocale(languageKey);
            // applyLocale returns a context configured for the language; its Resources become
            // localizedResources, which every user-facing string in this class is read from, and
            // resources points to the same object.
            localizedContext = applyLocale(this, languageKey);
            resources = localizedResources = localizedContext.getResources();
            setContentView(R.layout.module_download_list_new);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the module-list request only when isNetworkAvailable passes; otherwise that check
     * shows its warning toast and this method does nothing further.
     */
    public void fetchRemoteIfConnected() {
        try {
            if (isNetworkAvailable()) {
                sendSyncRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a discussion page into the activity's web view, using the first live-settings row for
     * three stored ids and adding query values from preferences. Without a network it does nothing
     * beyond the warning toast. When there are no rows, or the discussion URL is null or empty, it
     * hides the progress bar and shows a message instead. The listener is registered before
     * loading so that onPageStarted, onPageFinished and onPageError drive progressBar for this
     * page.
     */
    public void loadSettingsPage() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                webView.setListener(this, this);
                // A separate helper instance is opened for this lookup instead of the activity's
                // databaseHelper.
                DatabaseHelper dbHelper2 = new DatabaseHelper(this);
                long scheduleId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
                long userId2 = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                long deviceId2 = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
                liveSettings = dbHelper2.getLiveSettings(scheduleId, userId2, deviceId2);
                if (liveSettings.length == 0) {
                    progressBar.setVisibility(View.INVISIBLE);
                    showMessage(CategoryKeys.decode(EMPTY_STRING));
                    return;
                }
                // When several rows match, only the first one's URL is used.
                String discussionUrl = liveSettings[0].getDiscussionUrl();
                if (discussionUrl == null || discussionUrl.isEmpty()) {
                    progressBar.setVisibility(View.INVISIBLE);
                    showMessage(ItemGroup.decode(EMPTY_STRING));
                } else if (discussionUrl.matches(EMPTY_STRING)) {
                    progressBar.setVisibility(View.INVISIBLE);
                    showMessage(CategoryKeys.decode(EMPTY_STRING));
                } else {
                    String moduleName = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                    String moduleType = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
                    String deviceIdentifier = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                    long courseId = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                    String userTitle = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                    // The URL is the discussion URL followed by decoded separators, each paired
                    // with a value: user title, course id, module type, device identifier, device
                    // id, user id and module name, in that order. StringBuilder appends a null
                    // preference string as the four letters null.
                    String finalUrl = new StringBuilder().insert(0, discussionUrl).
                            append(CategoryKeys.decode(EMPTY_STRING)).append(userTitle)
                            .append(ItemGroup.decode(EMPTY_STRING)).append(courseId).
                            append(CategoryKeys.decode(EMPTY_STRING)).append(moduleType).
                            append(ItemGroup.decode(EMPTY_STRING)).append(deviceIdentifier).
                            append(CategoryKeys.decode(EMPTY_STRING)).append(deviceId2).
                            append(ItemGroup.decode(EMPTY_STRING)).append(userId2).
                            append(CategoryKeys.decode(EMPTY_STRING)).append(moduleName).toString();
                    // Mixed content is disallowed on the web view before the page is requested.
                    webView.setMixedContentAllowed(false);
                    webView.loadUrl(finalUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String mobileUserAgent = ItemGroup.decode(EMPTY_STRING);
            webView.getSettings().setUserAgentString(mobileUserAgent);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Takes a JSON reply body, reads its item array and upserts one ContentEntry per item under
     * the stored owner id, then continues to fetchContentList. Null or empty input, or a body
     * without the array, hides the progress bar and returns, which ends loading at that point. A
     * malformed body throws JSONException before any row is written; it is printed, and the chain
     * also ends.
     */
    public void parseContentList(String content) {
        try {
            // Hidden first, so each early return below leaves the bar hidden.
            progressBar.setVisibility(View.GONE);
            if (content == null || content.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject(content);
            itemsArray = jsonObject.optJSONArray(CategoryKeys.decode(EMPTY_STRING));
            if (itemsArray == null) {
                return;
            }
            // Fields are read with opt getters, so a missing field becomes 0 or the empty string
            // instead of throwing. A non-object element makes getJSONObject throw, which stops the
            // loop and skips fetchContentList while keeping the rows already written.
            for (int i2 = 0; i2 < itemsArray.length(); i2++) {
                JSONObject obj = itemsArray.getJSONObject(i2);
                int categoryId = obj.optInt(ItemGroup.decode(EMPTY_STRING));
                String spinnerTitle = obj.optString(CategoryKeys.decode(EMPTY_STRING));
                String filterName = obj.optString(ItemGroup.decode(EMPTY_STRING));
                String moduleTypeName = obj.optString(CategoryKeys.decode(EMPTY_STRING));
                String moduleSubTitle = obj.optString(ItemGroup.decode(EMPTY_STRING));
                int sectionId = obj.optInt(CategoryKeys.decode(EMPTY_STRING));
                String videoThumbnail = obj.optString(ItemGroup.decode(EMPTY_STRING));
                long videoFileSize = obj.optLong(CategoryKeys.decode(EMPTY_STRING));
                String mediaTitle = obj.optString(ItemGroup.decode(EMPTY_STRING));
                int mediaType = obj.optInt(CategoryKeys.decode(EMPTY_STRING));
                long mediaDurationMillis = obj.optLong(ItemGroup.decode(EMPTY_STRING));
                int mediaTypeTag = obj.optInt(CategoryKeys.decode(EMPTY_STRING));
                long uploadTimestamp = obj.optLong(ItemGroup.decode(EMPTY_STRING));
                String mimeType = obj.optString(CategoryKeys.decode(EMPTY_STRING));
                String language = obj.optString(ItemGroup.decode(EMPTY_STRING));
                String previewUrl = obj.optString(CategoryKeys.decode(EMPTY_STRING));
                String fileUrl = obj.optString(ItemGroup.decode(EMPTY_STRING));
                int sortOrder = obj.optInt(CategoryKeys.decode(EMPTY_STRING));
                String createdAt = obj.optString(ItemGroup.decode(EMPTY_STRING));
                long versionCode = obj.optLong(CategoryKeys.decode(EMPTY_STRING));
                String updatedAt = obj.optString(ItemGroup.decode(EMPTY_STRING));
                int downloadFlag = obj.optInt(CategoryKeys.decode(EMPTY_STRING));
                long fileSize = obj.optLong(ItemGroup.decode(EMPTY_STRING));
                int fileLinkAvailable = obj.optInt(CategoryKeys.decode(EMPTY_STRING));
                long fileExpirationTime = obj.optLong(ItemGroup.decode(EMPTY_STRING));
                ContentEntry contentItem = new ContentEntry();
                contentItem.setCategoryId(categoryId);
                contentItem.setSpinnerTitle(spinnerTitle);
                contentItem.setFilterName(filterName);
                contentItem.setModuleTypeName(moduleTypeName);
                contentItem.setModuleSubTitle(moduleSubTitle);
                contentItem.setSectionId(sectionId);
                contentItem.setVideoThumbnail(videoThumbnail);
                contentItem.setVideoFileSize(videoFileSize);
                contentItem.setMediaTitle(mediaTitle);
                contentItem.setMediaType(mediaType);
                contentItem.setMediaDuration(mediaDurationMillis);
                contentItem.setMediaTypeTag(mediaTypeTag);
                contentItem.setUploadTimestamp(uploadTimestamp);
                contentItem.setMimeType(mimeType);
                contentItem.setLanguage(language);
                contentItem.setPreviewUrl(previewUrl);
                contentItem.setFileUrl(fileUrl);
                contentItem.setSortOrder(sortOrder);
                contentItem.setCreatedAt(createdAt);
                contentItem.setVersionCode(versionCode);
                contentItem.setUpdatedAt(updatedAt);
                contentItem.setDownloadFlag(downloadFlag);
                contentItem.setFileSize(fileSize);
                contentItem.setFileLinkAvailable(fileLinkAvailable);
                contentItem.setFileExpirationTime(fileExpirationTime);
                // The owner id comes from preferences, not from the reply; together with
                // categoryId it decides between insert and update, so an item repeated within one
                // reply is inserted once and then updated.
                long moduleIdPref = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                contentItem.setOwnerId(moduleIdPref);
                if (databaseHelper.countContentEntry(categoryId, moduleIdPref) == 0) {
                    databaseHelper.insertContentEntry(contentItem);
                } else {
                    databaseHelper.updateContentEntry(contentItem);
                }
            }
            // Reached only after every item has been stored without an exception.
            fetchContentList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a module-list query for the stored curriculum id and returns at once; the reply is
     * handled by ContentListFetchCallback. The payload nests the id in an inner object beside the
     * constant 2. The authorisation value is a decoded prefix followed by the stored token, which
     * StringBuilder writes as null when no token is stored.
     */
    public void sendSyncRequest() {
        try {
            long curriculumId = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
            JSONObject inner = new JSONObject();
            inner.put(ItemGroup.decode(EMPTY_STRING), curriculumId);
            JSONObject payload = new JSONObject();
            payload.put(CategoryKeys.decode(EMPTY_STRING), 2);
            payload.put(ItemGroup.decode(EMPTY_STRING), inner);
            String token = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
            progressBar.setVisibility(View.VISIBLE);
            // A new client with five-minute connect and read timeouts is built on every call; each
            // network method in this class repeats the same setup, so a timeout change has to be
            // made in each of them.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();
            // Scalars is registered before Gson, so String bodies and String replies are handled
            // as plain text and only other types reach Gson.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();
            ApiService api = retrofit.create(ApiService.class);
            api.moduleList(payload.toString(), new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(token).toString())
                    .enqueue(new ContentListFetchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a JSON array from sourceUrl on a new thread, writes a summary row, upserts one
     * DownloadEntry per element and records a sync row, then returns to the UI thread to continue.
     * All database writes here happen off the main thread. The UI step always runs, whether or not
     * the download succeeded, and decides from remoteItems what to do next.
     */
    public void fetchContentList() {
        try {
            Thread thread = new Thread(() -> {
                try {
                    // These three values are read on the worker thread before any network access.
                    long deviceId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
                    long courseId = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                    long rootCategoryId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
                    HttpURLConnection httpURLConnection = null;
                    try {
                        // A null sourceUrl throws here; the Throwable handler rethrows it to the
                        // outer catch, which prints it before the UI step runs.
                        sourceUrl = sourceUrl.replace(CategoryKeys.decode(EMPTY_STRING), ItemGroup.decode(EMPTY_STRING));
                        URL url = new URL(sourceUrl);
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.connect();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        // Each line is followed by a decoded separator, so the text given to
                        // JSONArray contains every line the server sent.
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            sb.append(line);
                            sb.append(CategoryKeys.decode(EMPTY_STRING));
                        }
                        reader.close();
                        String response = sb.toString();
                        // Assigned only when parsing succeeds; on an IO or parse failure the field
                        // keeps whatever it held before, and the UI step reads that value.
                        remoteItems = new JSONArray(response);
                        // A summary row with status 0 is written once per non-empty reply, before
                        // any element is stored.
                        if (remoteItems.length() != 0) {
                            DownloadEntry entry = new DownloadEntry();
                            entry.setParentCategoryId(rootCategoryId);
                            entry.setDownloadStatus(0);
                            entry.setDeviceId(deviceId);
                            entry.setCourseId(courseId);
                            entry.setUserId(userId);
                            databaseHelper.insertDownloadSummary(entry);
                        }
                        for (int i2 = 0; i2 < remoteItems.length(); i2++) {
                            JSONObject jsonObject = remoteItems.getJSONObject(i2);
                            int moduleId = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            String title = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String subTitle = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            long categoryId = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                            String description = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String thumbnailUrl = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            jsonObject.optBoolean(ItemGroup.decode(EMPTY_STRING));
                            // Boolean fields are stored as the integers 1 and 0; the other
                            // optBoolean reads below follow the same rule.
                            int syncEnabled = jsonObject.optBoolean(CategoryKeys.decode(EMPTY_STRING)) ? 1 : 0;
                            long linkedCourseId = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            String appliedPromoCode = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String productCode = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            int deviceCount = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            String termsAndConditions = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            int flashPlayerFlag = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            String templateCode = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            long tutorialCount = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                            long timestamp = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            long syncCreationInterval = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                            String serverStartDate = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String contentLink = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String liveSettingsUrl = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String actDicPath = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String tokenV2 = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String versionName = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            int sortIndex = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            String notificationUrl = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            long startTime = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            long endTime = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                            long duration = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            String typeName = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String deviceName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String macAddress = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String ipAddress = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String createdAt = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String updatedAt = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            int syncUseVpn = jsonObject.optBoolean(CategoryKeys.decode(EMPTY_STRING)) ? 1 : 0;
                            String modelName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            int width = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int height = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            int devicePresent = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int downloadStatus = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            long parentCategoryId = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                            long expireDays = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            int maxAttempts = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            String batchName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String batchId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String chapterName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String chapterId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String subjectName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String subjectId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String standardName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String standardId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String mediumName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String mediumId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            int standAloneModules = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            int sequentialModules = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int assessmentAutoPublic = jsonObject.optBoolean(ItemGroup.decode(EMPTY_STRING)) ? 1 : 0;
                            int achievementAutoPublic = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int resourceAutoPublic = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            int folderAutoPublic = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int moduleRank = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            int contentAutoPublic = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            String notificationMode = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String scheduleTypeId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String assessmentTypeId = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String scheduleId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String userRoleName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            int userRoleId = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int watermarkFlag = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            String iconUrl = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String hoverIconUrl = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String selectedIconUrl = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            long maxTimeAllowed = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            long lastSyncTime = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                            long cumulativeMediaTime = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                            int introVideoFlag = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            int degreeControllerFlag = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                            int reportControllerFlag = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                            String seriesName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String seriesId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            String partName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                            String partId = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                            int isNew = jsonObject.optBoolean(ItemGroup.decode(EMPTY_STRING)) ? 1 : 0;
                            if (notificationMode.matches(EMPTY_STRING)) {
                                notificationMode = EMPTY_STRING;
                            }
                            if (scheduleTypeId.matches(EMPTY_STRING)) {
                                scheduleTypeId = EMPTY_STRING;
                            }
                            if (assessmentTypeId.matches(EMPTY_STRING)) {
                                assessmentTypeId = EMPTY_STRING;
                            }
                            if (scheduleId.matches(EMPTY_STRING)) {
                                scheduleId = EMPTY_STRING;
                            }
                            // String.matches needs the whole terms text to match the decoded
                            // regular expression; on a match the text is stored as null.
                            if (termsAndConditions.matches(CategoryKeys.decode(EMPTY_STRING))) {
                                termsAndConditions = null;
                            }
                            long moduleIdLong = moduleId;
                            // A row counts as existing when module id, device id and the element's
                            // own parent category id all match; it is then updated, otherwise a
                            // new row is inserted.
                            if (databaseHelper.countDownloadEntry(moduleIdLong, deviceId, parentCategoryId) != 0) {
                                // The update entry is built field for field like the insert entry
                                // below, except that downloadStatus is set to 1 here, while new
                                // rows take the status given by the server.
                                DownloadEntry entry2 = new DownloadEntry();
                                entry2.setIsNew(isNew);
                                entry2.setSeriesId(seriesId);
                                entry2.setPartName(partName);
                                entry2.setPartId(partId);
                                entry2.setSeriesName(seriesName);
                                entry2.setDownloadedFlag(0);
                                entry2.setModuleId(moduleIdLong);
                                entry2.setTitle(title);
                                entry2.setSubTitle(subTitle);
                                entry2.setCategoryId(categoryId);
                                entry2.setDescription(description);
                                entry2.setThumbnailUrl(thumbnailUrl);
                                entry2.setSyncEnabled(syncEnabled);
                                entry2.setWatermarkFlag(watermarkFlag);
                                entry2.setIconUrl(iconUrl);
                                entry2.setHoverIconUrl(hoverIconUrl);
                                entry2.setSelectedIconUrl(selectedIconUrl);
                                entry2.setMaxTimeAllowed(maxTimeAllowed);
                                entry2.setLastSyncTime(lastSyncTime);
                                entry2.setCumulativeMediaTime(cumulativeMediaTime);
                                entry2.setIntroVideoFlag(introVideoFlag);
                                entry2.setDegreeControllerFlag(degreeControllerFlag);
                                entry2.setCourseId(linkedCourseId);
                                entry2.setAppliedPromoCode(appliedPromoCode);
                                entry2.setProductCode(productCode);
                                entry2.setDeviceCount(deviceCount);
                                entry2.setTermsAndConditions(termsAndConditions);
                                entry2.setFlashPlayerFlag(flashPlayerFlag);
                                entry2.setTemplateCode(templateCode);
                                entry2.setTutorialCount(tutorialCount);
                                entry2.setTimestamp(timestamp);
                                entry2.setSyncCreationInterval(syncCreationInterval);
                                entry2.setServerStartDate(serverStartDate);
                                entry2.setContentLink(contentLink);
                                entry2.setLiveSettingsUrl(liveSettingsUrl);
                                entry2.setActDicPath(actDicPath);
                                entry2.setTokenV2(tokenV2);
                                entry2.setVersionName(versionName);
                                entry2.setSortIndex(sortIndex);
                                entry2.setNotificationUrl(notificationUrl);
                                entry2.setStartTime(startTime);
                                entry2.setEndTime(endTime);
                                entry2.setDuration(duration);
                                entry2.setTypeName(typeName);
                                entry2.setDeviceName(deviceName);
                                entry2.setMacAddress(macAddress);
                                entry2.setIpAddress(ipAddress);
                                entry2.setCreatedAt(createdAt);
                                entry2.setUpdatedAt(updatedAt);
                                entry2.setSyncUseVpn(syncUseVpn);
                                entry2.setModelName(modelName);
                                entry2.setWidth(width);
                                entry2.setHeight(height);
                                entry2.setDevicePresent(devicePresent);
                                entry2.setDownloadStatus(1);
                                entry2.setParentCategoryId(parentCategoryId);
                                // segmentLength and userId come from this activity's fields, not
                                // from the element, so every row of one download shares them.
                                entry2.setSegmentLength(segmentLength);
                                entry2.setDeviceId(deviceId);
                                entry2.setUserId(userId);
                                entry2.setExpireDays(expireDays);
                                entry2.setMaxAttempts(maxAttempts);
                                // Both local paths are set to EMPTY_STRING on update as well as on
                                // insert.
                                entry2.setLocalPath(EMPTY_STRING);
                                entry2.setLocalThumbnailPath(EMPTY_STRING);
                                entry2.setBatchName(batchName);
                                entry2.setBatchId(batchId);
                                entry2.setChapterName(chapterName);
                                entry2.setChapterId(chapterId);
                                entry2.setSubjectName(subjectName);
                                entry2.setSubjectId(subjectId);
                                entry2.setStandardName(standardName);
                                entry2.setStandardId(standardId);
                                entry2.setMediumName(mediumName);
                                entry2.setMediumId(mediumId);
                                entry2.setStandAloneModules(standAloneModules);
                                entry2.setSequentialModules(sequentialModules);
                                entry2.setAssessmentAutoPublic(assessmentAutoPublic);
                                entry2.setAchievementAutoPublic(achievementAutoPublic);
                                entry2.setResourceAutoPublic(resourceAutoPublic);
                                entry2.setFolderAutoPublic(folderAutoPublic);
                                entry2.setModuleRank(moduleRank);
                                entry2.setContentAutoPublic(contentAutoPublic);
                                entry2.setNotificationMode(notificationMode);
                                entry2.setScheduleTypeId(scheduleTypeId);
                                entry2.setAssessmentTypeId(assessmentTypeId);
                                entry2.setScheduleId(scheduleId);
                                entry2.setUserRoleName(userRoleName);
                                entry2.setUserRoleId(userRoleId);
                                entry2.setReportControllerFlag(reportControllerFlag);
                                databaseHelper.updateDownloadEntry(entry2);
                            } else {
                                DownloadEntry entry3 = new DownloadEntry();
                                entry3.setIsNew(isNew);
                                entry3.setSeriesId(seriesId);
                                entry3.setPartName(partName);
                                entry3.setPartId(partId);
                                entry3.setSeriesName(seriesName);
                                entry3.setDownloadedFlag(0);
                                entry3.setModuleId(moduleIdLong);
                                entry3.setTitle(title);
                                entry3.setSubTitle(subTitle);
                                entry3.setCategoryId(categoryId);
                                entry3.setDescription(description);
                                entry3.setThumbnailUrl(thumbnailUrl);
                                entry3.setSyncEnabled(syncEnabled);
                                entry3.setWatermarkFlag(watermarkFlag);
                                entry3.setIconUrl(iconUrl);
                                entry3.setHoverIconUrl(hoverIconUrl);
                                entry3.setSelectedIconUrl(selectedIconUrl);
                                entry3.setMaxTimeAllowed(maxTimeAllowed);
                                entry3.setLastSyncTime(lastSyncTime);
                                entry3.setCumulativeMediaTime(cumulativeMediaTime);
                                entry3.setIntroVideoFlag(introVideoFlag);
                                entry3.setDegreeControllerFlag(degreeControllerFlag);
                                entry3.setCourseId(linkedCourseId);
                                entry3.setAppliedPromoCode(appliedPromoCode);
                                entry3.setProductCode(productCode);
                                entry3.setDeviceCount(deviceCount);
                                entry3.setTermsAndConditions(termsAndConditions);
                                entry3.setFlashPlayerFlag(flashPlayerFlag);
                                entry3.setTemplateCode(templateCode);
                                entry3.setTutorialCount(tutorialCount);
                                entry3.setTimestamp(timestamp);
                                entry3.setSyncCreationInterval(syncCreationInterval);
                                entry3.setServerStartDate(serverStartDate);
                                entry3.setContentLink(contentLink);
                                entry3.setLiveSettingsUrl(liveSettingsUrl);
                                entry3.setActDicPath(actDicPath);
                                entry3.setTokenV2(tokenV2);
                                entry3.setVersionName(versionName);
                                entry3.setSortIndex(sortIndex);
                                entry3.setNotificationUrl(notificationUrl);
                                entry3.setStartTime(startTime);
                                entry3.setEndTime(endTime);
                                entry3.setDuration(duration);
                                entry3.setTypeName(typeName);
                                entry3.setDeviceName(deviceName);
                                entry3.setMacAddress(macAddress);
                                entry3.setIpAddress(ipAddress);
                                entry3.setCreatedAt(createdAt);
                                entry3.setUpdatedAt(updatedAt);
                                entry3.setSyncUseVpn(syncUseVpn);
                                entry3.setModelName(modelName);
                                entry3.setWidth(width);
                                entry3.setHeight(height);
                                entry3.setDevicePresent(devicePresent);
                                entry3.setDownloadStatus(downloadStatus);
                                entry3.setParentCategoryId(parentCategoryId);
                                entry3.setSegmentLength(segmentLength);
                                entry3.setDeviceId(deviceId);
                                entry3.setUserId(userId);
                                entry3.setExpireDays(expireDays);
                                entry3.setMaxAttempts(maxAttempts);
                                entry3.setLocalPath(EMPTY_STRING);
                                entry3.setLocalThumbnailPath(EMPTY_STRING);
                                entry3.setBatchName(batchName);
                                entry3.setBatchId(batchId);
                                entry3.setChapterName(chapterName);
                                entry3.setChapterId(chapterId);
                                entry3.setSubjectName(subjectName);
                                entry3.setSubjectId(subjectId);
                                entry3.setStandardName(standardName);
                                entry3.setStandardId(standardId);
                                entry3.setMediumName(mediumName);
                                entry3.setMediumId(mediumId);
                                entry3.setStandAloneModules(standAloneModules);
                                entry3.setSequentialModules(sequentialModules);
                                entry3.setAssessmentAutoPublic(assessmentAutoPublic);
                                entry3.setAchievementAutoPublic(achievementAutoPublic);
                                entry3.setResourceAutoPublic(resourceAutoPublic);
                                entry3.setFolderAutoPublic(folderAutoPublic);
                                entry3.setModuleRank(moduleRank);
                                entry3.setContentAutoPublic(contentAutoPublic);
                                entry3.setNotificationMode(notificationMode);
                                entry3.setScheduleTypeId(scheduleTypeId);
                                entry3.setAssessmentTypeId(assessmentTypeId);
                                entry3.setScheduleId(scheduleId);
                                entry3.setUserRoleName(userRoleName);
                                entry3.setUserRoleId(userRoleId);
                                entry3.setReportControllerFlag(reportControllerFlag);
                                databaseHelper.insertDownloadEntry(entry3);
                            }
                        }
                        // A sync row carrying the cached retryCount is added once per non-empty
                        // reply, after all entries have been stored.
                        if (remoteItems.length() != 0) {
                            MediaRecord mediaRecord = new MediaRecord();
                            mediaRecord.setDeviceId(deviceId);
                            mediaRecord.setSyncCount(retryCount);
                            mediaRecord.setCourseId(courseId);
                            databaseHelper.insertSyncRecord(mediaRecord);
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    } catch (Throwable th) {
                        if (httpURLConnection != null) {
                            try {
                                httpURLConnection.disconnect();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                        throw th;
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // Posted on every path, including failures, so the screen always leaves the
                // waiting state.
                ContentListActivity1.this.runOnUiThread(() -> {
                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                        // A non-empty array continues to requestContentList, an empty array shows
                        // the connect-first message and stops, and null, meaning no array was ever
                        // parsed, still continues to requestContentList.
                        if (remoteItems != null) {
                            if (remoteItems.length() != 0) {
                                requestContentList();
                            } else {
                                showMessage(localizedResources.getString(R.string.MainActivity_connect_internet_first));
                            }
                        } else {
                            requestContentList();
                        }
                    } catch (Exception e5) {
                        prefs.getInt(ItemGroup.decode(EMPTY_STRING), 7);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
                        Calendar calendar = Calendar.getInstance();
                        // Calendar field 5 is Calendar.DATE, so this adds one day and rolls over
                        // month ends; run on the 31st of a month it gives the 1st of the next
                        // month.
                        calendar.add(5, 1);
                        String nextSyncDate = simpleDateFormat.format(calendar.getTime());
                        editor.putString(ItemGroup.decode(EMPTY_STRING), nextSyncDate);
                        editor.apply();
                        refreshContentList();
                        showMessage(localizedResources.getString(R.string.MainActivity_connect_internet_first));
                        e5.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Posts a content-list request whose body is an empty JSON object, authorised with the stored
     * token; ContentListCallback handles the reply. progressBar is shown here and is left for
     * later steps to hide.
     */
    public void requestContentList() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            String token = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY_STRING).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ApiService api = retrofit.create(ApiService.class);
            api.contentList(new JSONObject().toString(), new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(token).toString())
                    .enqueue(new ContentListCallback(this));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The argument is parsed as a JSON reply body: a nested object supplies a URL string, which is
     * downloaded on a worker thread as a JSON array, and one MediaRecord is inserted per element.
     * Back on the UI thread it saves tomorrow's date, hides the bar and renders both lists in
     * filtered or plain mode. A null or empty argument skips the download, saves tomorrow's date
     * and renders from the database.
     */
    public void loadContentFromUrl(String url) {
        try {
            if (url != null && !url.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
                // getJSONObject throws when the nested object is missing, unlike the opt getters;
                // that exception reaches the outer catch before the worker thread starts, so
                // nothing is downloaded or rendered.
                JSONObject jsonObject = new JSONObject(url);
                JSONObject obj = jsonObject.getJSONObject(ItemGroup.decode(EMPTY_STRING));
                contentUrl = obj.optString(CategoryKeys.decode(EMPTY_STRING));
                new Thread(() -> {
                    try {
                        HttpURLConnection httpURLConnection = null;
                        try {
                            // contentUrl is a field, rewritten in place by the decoded replace
                            // before the connection is opened.
                            contentUrl = contentUrl.replace(ItemGroup.decode(EMPTY_STRING), CategoryKeys.decode(EMPTY_STRING));
                            URL url2 = new URL(contentUrl);
                            httpURLConnection = (HttpURLConnection) url2.openConnection();
                            httpURLConnection.connect();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                sb.append(new StringBuilder().insert(0, line).append(ItemGroup.decode(EMPTY_STRING)).toString());
                            }
                            reader.close();
                            String response = sb.toString();
                            parsedItems = new JSONArray(response);
                            // Each element goes to insertMediaRecord with no existence check here,
                            // unlike the insert-or-update steps elsewhere in this class.
                            for (int i2 = 0; i2 < parsedItems.length(); i2++) {
                                JSONObject item = parsedItems.getJSONObject(i2);
                                long itemProductId = item.optLong(CategoryKeys.decode(EMPTY_STRING));
                                long courseId = item.optLong(ItemGroup.decode(EMPTY_STRING));
                                long itemDeviceId = item.optLong(CategoryKeys.decode(EMPTY_STRING));
                                String registeredDevice = item.optString(ItemGroup.decode(EMPTY_STRING));
                                String serialKey = item.optString(CategoryKeys.decode(EMPTY_STRING));
                                String validFrom = item.optString(ItemGroup.decode(EMPTY_STRING));
                                String validTo = item.optString(CategoryKeys.decode(EMPTY_STRING));
                                int registrationLimit = item.optInt(ItemGroup.decode(EMPTY_STRING));
                                int registrationCount = item.optInt(CategoryKeys.decode(EMPTY_STRING));
                                int itemRegistrationType = item.optInt(ItemGroup.decode(EMPTY_STRING));
                                MediaRecord record = new MediaRecord();
                                record.setSerialKey(serialKey);
                                record.setProductId(itemProductId);
                                record.setCourseId(courseId);
                                record.setDeviceId(itemDeviceId);
                                record.setRegisteredDevice(registeredDevice);
                                record.setValidFrom(validFrom);
                                record.setValidTo(validTo);
                                // The valid-from and valid-to strings are also stored as the
                                // record's device label and device info.
                                record.setDeviceLabel(validFrom);
                                record.setDeviceInfo(validTo);
                                record.setRegistrationLimit(registrationLimit);
                                record.setRegistrationCount(registrationCount);
                                record.setRegistrationType(itemRegistrationType);
                                databaseHelper.insertMediaRecord(record);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            if (httpURLConnection != null) {
                                try {
                                    httpURLConnection.disconnect();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            throw th;
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted even after a failed download, so the lists are always drawn from
                    // whatever the database now holds.
                    runOnUiThread(() -> {
                        try {
                            prefs.getInt(CategoryKeys.decode(EMPTY_STRING), 7);
                            SimpleDateFormat format = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH);
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(5, 1);
                            String nextSyncDate = format.format(calendar.getTime());
                            // Saves tomorrow's date, formatted with a decoded pattern, under a
                            // decoded preference key.
                            editor.putString(CategoryKeys.decode(EMPTY_STRING), nextSyncDate);
                            editor.apply();
                            progressBar.setVisibility(View.INVISIBLE);
                            // Loads the top-level modules (parent 0) for the stored id; the
                            // adapter below reads ModuleRepository.getModules right after, so this
                            // call must come first.
                            databaseHelper.loadModules(0L, prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0));
                            Log.e(EMPTY_STRING, new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING))
                                    .append(prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0)).toString());
                            Log.e(EMPTY_STRING, new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING))
                                    .append(ModuleRepository.getInstance().getModules().size()).toString());
                            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                            contentList.setLayoutManager(manager);
                            contentAdapter = new ModuleAdapter2(ContentListActivity1.this, ModuleRepository.getInstance().getModules(), ContentListActivity1.this);
                            contentList.setAdapter(contentAdapter);
                            contentAdapter.notifyDataSetChanged();

                            // Display mode 2 selects the filtered path: the module ids from
                            // getModuleIds are joined with a decoded separator and wrapped in a
                            // decoded prefix and suffix to form one filter string, which is used
                            // both to load the entries and to count them. Any other mode loads and
                            // counts all entries of the group.
                            mode = databaseHelper.getDisplayMode(contentGroupId, currentModuleId, userId);
                            if (mode == 2) {
                                ArrayList<String> moduleListArray = databaseHelper.getModuleIds(userId, contentGroupId, segmentLength);
                                String moduleStr = TextUtils.join(ItemGroup.decode(EMPTY_STRING), moduleListArray);
                                String formatted = new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(moduleStr).toString();
                                String finalStr = new StringBuilder().insert(0, formatted).append(ItemGroup.decode(EMPTY_STRING)).toString();
                                databaseHelper.loadEntriesFiltered(userId, contentGroupId, finalStr, 0);
                                Log.e(EMPTY_STRING, new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING))
                                        .append(ModuleRepository.getInstance().getDownloads().size()).toString());
                                LinearLayoutManager discussionManager = new LinearLayoutManager(getApplicationContext());
                                discussionList.setLayoutManager(discussionManager);
                                // emptyView is only ever hidden in this class and never shown
                                // again, so once any load returns rows it stays hidden.
                                if (ModuleRepository.getInstance().getDownloads().size() != 0) {
                                    emptyView.setVisibility(View.GONE);
                                }
                                discussionAdapter = new ContentAdapter(ContentListActivity1.this, ModuleRepository.getInstance().getDownloads(), discussionList);
                                discussionList.setAdapter(discussionAdapter);
                                discussionAdapter.notifyDataSetChanged();
                                // The total shown is counted with the same filter string, and
                                // updateProgress uses it as the denominator of the completion
                                // percentage.
                                long totalMedia = databaseHelper.countEntriesFiltered(contentGroupId, userId, finalStr);
                                totalContent.setText(EMPTY_STRING + totalMedia);
                                updateProgress(totalMedia);
                            } else {
                                databaseHelper.loadEntries(userId, contentGroupId, 0);
                                Log.e(EMPTY_STRING, new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING))
                                        .append(ModuleRepository.getInstance().getDownloads().size()).toString());
                                LinearLayoutManager discussionManager = new LinearLayoutManager(getApplicationContext());
                                discussionList.setLayoutManager(discussionManager);
                                if (ModuleRepository.getInstance().getDownloads().size() != 0) {
                                    emptyView.setVisibility(View.GONE);
                                }
                                discussionAdapter = new ContentAdapter(ContentListActivity1.this, ModuleRepository.getInstance().getDownloads(), discussionList);
                                discussionList.setAdapter(discussionAdapter);
                                discussionAdapter.notifyDataSetChanged();
                                long totalMedia = databaseHelper.countEntries(contentGroupId, userId);
                                totalContent.setText(EMPTY_STRING + totalMedia);
                                updateProgress(totalMedia);
                            }
                        } catch (Exception e3) {
                            prefs.getInt(CategoryKeys.decode(EMPTY_STRING), 7);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH);
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(5, 1);
                            String nextSyncDate = simpleDateFormat.format(calendar.getTime());
                            editor.putString(CategoryKeys.decode(EMPTY_STRING), nextSyncDate);
                            editor.apply();
                            refreshContentList();
                            e3.printStackTrace();
                        }
                    });
                }).start();
            } else {
                // With no reply body there is nothing to download, so the next-sync date is still
                // moved to tomorrow and local data is rendered.
                prefs.getInt(ItemGroup.decode(EMPTY_STRING), 7);
                SimpleDateFormat sdf = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                cal.add(5, 1);
                String nextDate = sdf.format(cal.getTime());
                editor.putString(ItemGroup.decode(EMPTY_STRING), nextDate);
                editor.apply();
                refreshContentList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available; unlike isNetworkAvailable it shows nothing, so callers can test quietly.
     */
    public boolean hasInternetConnection() {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CategoryKeys.decode(EMPTY_STRING));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    /**
     * Counts the progress rows whose watched seconds reach at least 99 percent of their total
     * after rounding, shows that count, and sets the rounded bar to completed divided by
     * totalCount as a whole percentage. Example: 594 of 600 seconds rounds to 99 and counts, 590
     * of 600 rounds to 98 and does not; with 3 completed and a totalCount of 4 the bar gets 75.
     */
    public void updateProgress(long totalCount) {
        try {
            ArrayList<RangeSettings> dataList = databaseHelper.getProgressList(contentGroupId, userId);
            int completedCount = 0;
            for (int j = 0; j < dataList.size(); j++) {
                double watched = dataList.get(j).getWatchedSeconds();
                int total = dataList.get(j).getTotalSeconds();
                // Rows with zero watched time are skipped before the division.
                if (watched != 0.0d && Math.round(watched / total * 100.0d) >= 99L) {
                    completedCount++;
                }
            }
            completedView.setText(EMPTY_STRING + completedCount);
            // totalCount comes from the caller rather than from dataList, so the two may cover
            // different rows; with totalCount 0 and nothing completed, 0.0 / 0 is NaN and
            // Math.round returns 0.
            long percentage = Math.round((double) completedCount / totalCount * 100.0d);
            progressPercentage.setProgress(percentage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom navigation listener, created when the activity object is constructed and attached
     * to the bar in initViews.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener autoPlay = new ContentNavigationItemSelectedListener(this);

    /**
     * Opens one category: sets the title, remembers categoryId for onBackPressed, loads that
     * category's child modules and rebinds the module list, stores the id in preferences, then
     * reloads the entry list for the category in filtered or plain mode. Unlike refreshContentList
     * it does not update the total or the progress views, and it keeps the layout manager
     * contentList already has.
     */
    private void showCategory(int categoryId, String categoryTitle) {
        try {
            moduleTitle.setText(categoryTitle);
            selectedCategory = categoryId;
            // categoryId is passed as the parent here; the other module loads in this class pass
            // 0.
            databaseHelper.loadModules((long) categoryId, prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0));
            Log.e(EMPTY_STRING, new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING))
                    .append(ModuleRepository.getInstance().getModules().size()).toString());
            contentAdapter = new ModuleAdapter2(ContentListActivity1.this, ModuleRepository.getInstance().getModules(), ContentListActivity1.this);
            contentList.setAdapter(contentAdapter);
            contentAdapter.notifyDataSetChanged();
            editor.putInt(ItemGroup.decode(EMPTY_STRING), categoryId);
            editor.apply();
            mode = databaseHelper.getDisplayMode(contentGroupId, currentModuleId, userId);
            if (mode == 2) {
                ArrayList<String> moduleListArray = databaseHelper.getModuleIds(userId, contentGroupId, segmentLength);
                String moduleStr = TextUtils.join(CategoryKeys.decode(EMPTY_STRING), moduleListArray);
                String formatted = new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(moduleStr).toString();
                String finalStr = new StringBuilder().insert(0, formatted).append(CategoryKeys.decode(EMPTY_STRING)).toString();
                // Passing categoryId narrows the filtered entry load to this category, where the
                // other filtered loads pass 0.
                databaseHelper.loadEntriesFiltered(userId, contentGroupId, finalStr, categoryId);
                Log.e(EMPTY_STRING, new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING))
                        .append(ModuleRepository.getInstance().getDownloads().size()).toString());
                // displayedEntries and the new adapter hold the same list reference taken from the
                // repository.
                displayedEntries = ModuleRepository.getInstance().getDownloads();
                if (ModuleRepository.getInstance().getDownloads().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                }
                LinearLayoutManager discussionManager = new LinearLayoutManager(getApplicationContext());
                discussionList.setLayoutManager(discussionManager);
                discussionAdapter = new ContentAdapter(ContentListActivity1.this, displayedEntries, discussionList);
                discussionList.setAdapter(discussionAdapter);
                discussionAdapter.notifyDataSetChanged();
            } else {
                databaseHelper.loadEntries(userId, contentGroupId, categoryId);
                Log.e(EMPTY_STRING, new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING))
                        .append(ModuleRepository.getInstance().getDownloads().size()).toString());
                displayedEntries = ModuleRepository.getInstance().getDownloads();
                if (ModuleRepository.getInstance().getDownloads().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                }
                LinearLayoutManager discussionManager = new LinearLayoutManager(getApplicationContext());
                discussionList.setLayoutManager(discussionManager);
                discussionAdapter = new ContentAdapter(ContentListActivity1.this, displayedEntries, discussionList);
                discussionList.setAdapter(discussionAdapter);
                discussionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws both lists purely from the database with no network: top-level modules, then entries
     * in filtered or plain mode, then the total and the completion progress. The not-yet-due,
     * empty-reply and failure paths elsewhere in the class all end here, and the progress bar is
     * hidden first.
     */
    public void refreshContentList() {
        try {
            progressBar.setVisibility(View.INVISIBLE);
            databaseHelper.loadModules(0L, prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0));
            Log.e(EMPTY_STRING, new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING))
                    .append(prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0)).toString());
            Log.e(EMPTY_STRING, new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING))
                    .append(ModuleRepository.getInstance().getModules().size()).toString());
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            contentList.setLayoutManager(manager);
            contentAdapter = new ModuleAdapter2(this, ModuleRepository.getInstance().getModules(), this);
            contentList.setAdapter(contentAdapter);
            contentAdapter.notifyDataSetChanged();

            mode = databaseHelper.getDisplayMode(contentGroupId, currentModuleId, userId);
            if (mode == 2) {
                ArrayList<String> moduleListArray = databaseHelper.getModuleIds(userId, contentGroupId, segmentLength);
                String moduleStr = TextUtils.join(CategoryKeys.decode(EMPTY_STRING), moduleListArray);
                String formatted = new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(moduleStr).toString();
                String finalStr = new StringBuilder().insert(0, formatted).append(CategoryKeys.decode(EMPTY_STRING)).toString();
                databaseHelper.loadEntriesFiltered(userId, contentGroupId, finalStr, 0);
                Log.e(EMPTY_STRING, new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING))
                        .append(ModuleRepository.getInstance().getDownloads().size()).toString());
                LinearLayoutManager discussionManager = new LinearLayoutManager(getApplicationContext());
                discussionList.setLayoutManager(discussionManager);
                if (ModuleRepository.getInstance().getDownloads().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                }
                discussionAdapter = new ContentAdapter(this, ModuleRepository.getInstance().getDownloads(), discussionList);
                discussionList.setAdapter(discussionAdapter);
                discussionAdapter.notifyDataSetChanged();
                long totalMedia = databaseHelper.countEntriesFiltered(contentGroupId, userId, finalStr);
                totalContent.setText(EMPTY_STRING + totalMedia);
                updateProgress(totalMedia);
            } else {
                databaseHelper.loadEntries(userId, contentGroupId, 0);
                Log.e(EMPTY_STRING, new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING))
                        .append(ModuleRepository.getInstance().getDownloads().size()).toString());
                LinearLayoutManager discussionManager = new LinearLayoutManager(getApplicationContext());
                discussionList.setLayoutManager(discussionManager);
                if (ModuleRepository.getInstance().getDownloads().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                }
                discussionAdapter = new ContentAdapter(this, ModuleRepository.getInstance().getDownloads(), discussionList);
                discussionList.setAdapter(discussionAdapter);
                discussionAdapter.notifyDataSetChanged();
                long totalMedia = databaseHelper.countEntries(contentGroupId, userId);
                totalContent.setText(EMPTY_STRING + totalMedia);
                updateProgress(totalMedia);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only redraws the entry list on return; its data is not reloaded from the database. Before
     * the first render the adapter is null and this step is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (discussionAdapter != null) {
            discussionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the whole days from endDate to startDate, truncated toward zero, and prints the full
     * breakdown to standard output. Example: a difference of 90,061,000 ms prints 1 day, 1 hour, 1
     * minute and 1 second and returns 1; when endDate is later the result is zero or negative. An
     * exception, such as a null date, returns the initial 0.
     */
    public long calculateDaysBetween(Date startDate, Date endDate) {
        long daysDiff = 0;
        try {
            long diff = startDate.getTime() - endDate.getTime();
            String startLog = new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(startDate).toString();
            System.out.println(startLog);
            String endLog = new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(startDate).toString();
            System.out.println(endLog);
            String diffLog = new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(diff).toString();
            System.out.println(diffLog);
            // Each unit divides what the larger unit left over: 86,400,000 ms per day, then
            // 3,600,000 per hour, 60,000 per minute and 1,000 per second.
            daysDiff = diff / 86400000;
            long remaining = diff % 86400000;
            long hoursDiff = remaining / 3600000;
            remaining %= 3600000;
            long minutesDiff = remaining / 60000;
            long secondsDiff = remaining % 60000 / 1000;
            System.out.printf(CategoryKeys.decode(EMPTY_STRING), daysDiff, hoursDiff, minutesDiff, secondsDiff);
            return daysDiff;
        } catch (Exception e) {
            e.printStackTrace();
            return daysDiff;
        }
    }

    /**
     * Inside a subcategory, meaning selectedCategory is neither -1 nor 0, Back climbs one level:
     * it looks up the parent, takes the parent's title unless the parent is 0, and shows it
     * through showCategory, which also updates selectedCategory. At the top level it removes two
     * stored values and starts MainActivity. super.onBackPressed is not called on either branch.
     */
    @Override
    public void onBackPressed() {
        if (selectedCategory != -1 && selectedCategory != 0) {
            int currentCategory = selectedCategory;
            long userId2 = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            int parentCategoryId = databaseHelper.getParentCategory(currentCategory, userId2);
            String categoryTitle;
            // A parent of 0 is the top level and is shown with the title EMPTY_STRING.
            if (parentCategoryId != 0) {
                categoryTitle = databaseHelper.getCategoryTitle((long) parentCategoryId, prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0));
            } else {
                categoryTitle = EMPTY_STRING;
            }
            showCategory(parentCategoryId, categoryTitle);
        } else {
            editor.remove(ItemGroup.decode(EMPTY_STRING));
            editor.remove(CategoryKeys.decode(EMPTY_STRING));
            editor.apply();
            Intent i = new Intent(ContentListActivity1.this, MainActivity.class);
            startActivity(i);
        }
    }

    private boolean hasStoragePermission() {
        boolean result = false;
        int res = 0;
        try {
            Context context = getApplicationContext();
            res = ContextCompat.checkSelfPermission(context, ItemGroup.decode(EMPTY_STRING));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (res == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Runs the same test as hasInternetConnection, but on failure it also shows a warning toast
     * with the localized no-internet text, so localizedResources must already be set when it is
     * called.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(ItemGroup.decode(EMPTY_STRING));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        String noInternetMessage = localizedResources.getString(R.string.MainActivity_No_Internet_connection);
        FancyToast.makeText(getApplicationContext(), noInternetMessage, 1, FancyToast.WARNING, true).show();
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Receives a chosen menu id and name, shows that category, then stores the name in
     * preferences; showCategory has already stored the id by then.
     */
    @Override
    public void onResult(int parentMenuId, String categoryName) {
        try {
            String log = new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(parentMenuId).toString();
            Log.e(EMPTY_STRING, log);
            showCategory(parentMenuId, categoryName);
            editor.putString(CategoryKeys.decode(EMPTY_STRING), categoryName);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uploads pending viewing sessions as one bulk analytics request; the reply goes to
     * ContentStatusCallback together with this method's own DatabaseHelper. When
     * countPendingSessions returns 0, or the fetched list is empty, it goes straight on to
     * sendDownloadStatus, and only when online. currentDate is stamped once per call in a decoded
     * time zone, so every event in one batch carries the same upload time.
     */
    public void syncModules() {
        try {
            long curriculumId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            long localCurriculumId = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
            long mediaId2 = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            String recentDate = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            int count = dbHelper.countPendingSessions(localCurriculumId, curriculumId, mediaId2, recentDate);
            if (count == 0) {
                if (hasInternetConnection()) {
                    sendDownloadStatus();
                }
                return;
            }
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(CategoryKeys.decode(EMPTY_STRING)));
            currentDate = simpleDateFormat.format(date);
            sessionRecords = dbHelper.getPendingSessions(0L, localCurriculumId, mediaId2, recentDate, curriculumId);
            // The fetched array can still be empty after a nonzero count, so this check sends the
            // flow on to sendDownloadStatus as well.
            if (sessionRecords.length < 1) {
                if (hasInternetConnection()) {
                    sendDownloadStatus();
                }
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < sessionRecords.length; i++) {
                sessionRecords[i].getLocalId();
                long mediaId = sessionRecords[i].getMediaId();
                sessionRecords[i].getModuleId();
                long recordSessionId = sessionRecords[i].getSessionId();
                long recordCourseId = sessionRecords[i].getCourseId();
                String eventType = sessionRecords[i].getEventType();
                long recordUserId = sessionRecords[i].getUserId();
                String ip = sessionRecords[i].getIpAddress();
                long mediaDuration = sessionRecords[i].getMediaDuration();
                double eventMediaSeconds = sessionRecords[i].getEventSeconds();
                long rtcTimeMsec = sessionRecords[i].getRtcTime();
                long localMediaMsec = sessionRecords[i].getLocalMediaTime();
                JSONObject obj = new JSONObject();
                // Each event mixes values from the record with values shared across the activity:
                // userAgent, remoteText and sessionId are the same in every event of the batch.
                obj.put(ItemGroup.decode(EMPTY_STRING), recordSessionId);
                // JSONObject.NULL is stored explicitly, so this field is sent as JSON null instead
                // of being left out.
                obj.put(CategoryKeys.decode(EMPTY_STRING), JSONObject.NULL);
                obj.put(ItemGroup.decode(EMPTY_STRING), mediaId);
                obj.put(CategoryKeys.decode(EMPTY_STRING), recordCourseId);
                obj.put(ItemGroup.decode(EMPTY_STRING), rtcTimeMsec);
                obj.put(CategoryKeys.decode(EMPTY_STRING), recordUserId);
                obj.put(ItemGroup.decode(EMPTY_STRING), eventType);
                obj.put(CategoryKeys.decode(EMPTY_STRING), ip);
                obj.put(ItemGroup.decode(EMPTY_STRING), eventMediaSeconds);
                obj.put(CategoryKeys.decode(EMPTY_STRING), ItemGroup.decode(EMPTY_STRING));
                obj.put(CategoryKeys.decode(EMPTY_STRING), currentDate);
                obj.put(ItemGroup.decode(EMPTY_STRING), mediaDuration);
                obj.put(CategoryKeys.decode(EMPTY_STRING), localMediaMsec);
                // JSONObject.put with a null value removes the key, so while userAgent is still
                // null this field is left out of the event.
                obj.put(ItemGroup.decode(EMPTY_STRING), userAgent);
                obj.put(CategoryKeys.decode(EMPTY_STRING), remoteText);
                obj.put(ItemGroup.decode(EMPTY_STRING), sessionId);
                obj.put(CategoryKeys.decode(EMPTY_STRING), ItemGroup.decode(EMPTY_STRING));
                obj.put(CategoryKeys.decode(EMPTY_STRING), ItemGroup.decode(EMPTY_STRING));
                jsonArray.put(obj);
            }
            JSONObject jsonKey = new JSONObject();
            jsonKey.put(CategoryKeys.decode(EMPTY_STRING), jsonArray);
            String token = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();
            ApiService api = retrofit.create(ApiService.class);
            api.insertBulkAnalytics(jsonKey.toString(), new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(token).toString())
                    .enqueue(new ContentStatusCallback(this, dbHelper));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores lang through editor, then writes a configuration with that locale into the base
     * context's resources; the Locale is built from lang exactly as given.
     */
    public void setLocale(String lang) {
        try {
            Resources appResources = getResources();
            locale = new Locale(lang);
            editor.putString(ItemGroup.decode(EMPTY_STRING), lang);
            editor.apply();
            Configuration config = appResources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a completion percentage for each of today's media records with a usable duration,
     * then continues to sendDeviceInfo on every branch, online or not. The percentage is
     * round(watched / duration * 100), capped at 100: 450 of 600 sends 75, while 660 of 600 rounds
     * to 110 and sends 100.
     */
    public void sendDownloadStatus() {
        try {
            if (isNetworkAvailable()) {
                String token = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = clientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
                String today = sdf.format(date);
                String courseKey = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                // Refreshes userAgent, which syncModules and sendDeviceInfo also send.
                userAgent = getDeviceName();
                DatabaseHelper dbHelper = new DatabaseHelper(this);
                // Records are selected by user id, today's formatted date and a stored course key.
                ArrayList<MediaRecord> mediaRecords = dbHelper.getMediaRecords(userId, today, courseKey);
                if (mediaRecords.size() != 0) {
                    for (int i = 0; i < mediaRecords.size(); i++) {
                        String durationText = mediaRecords.get(i).getDurationText();
                        // The value kept in mediaId is the record's course id; it is the id sent
                        // with the completion body and one of the ids passed to
                        // getWatchedDuration.
                        long mediaId = mediaRecords.get(i).getCourseId();
                        long curriculumId = mediaRecords.get(i).getCurriculumId();
                        // Records whose duration text is null, empty or parses to 0 are skipped,
                        // so the division below never divides by zero. Text that is not a number
                        // throws NumberFormatException into the outer catch, which ends the loop
                        // and skips sendDeviceInfo.
                        if (durationText != null && !durationText.isEmpty() && !durationText.matches(EMPTY_STRING)
                                && Double.parseDouble(durationText) != 0.0) {
                            double duration = Double.parseDouble(durationText);
                            // Watch time is read through the activity's databaseHelper, while the
                            // records came from the local dbHelper.
                            long completed = Math.round(databaseHelper.getWatchedDuration(userId, curriculumId, mediaId) / duration * 100.0);
                            // Capped values are reported through ContentResponseCallback2 and all
                            // others through LoggingResponseCallback.
                            if (completed > 100L) {
                                JSONObject jsonObject = new JSONObject();
                                JSONObject jsonKey = new JSONObject();
                                jsonObject.put(CategoryKeys.decode(EMPTY_STRING), 100);
                                jsonKey.put(ItemGroup.decode(EMPTY_STRING), jsonObject);
                                jsonKey.put(CategoryKeys.decode(EMPTY_STRING), mediaId);
                                apiService.updateCourseCompletionPercentage(jsonKey.toString(), new StringBuilder().
                                        insert(0, ItemGroup.decode(EMPTY_STRING)).append(token).toString())
                                        .enqueue(new ContentResponseCallback2(this));
                            } else {
                                JSONObject jsonObject = new JSONObject();
                                JSONObject jsonKey = new JSONObject();
                                jsonObject.put(CategoryKeys.decode(EMPTY_STRING), completed);
                                jsonKey.put(ItemGroup.decode(EMPTY_STRING), jsonObject);
                                jsonKey.put(CategoryKeys.decode(EMPTY_STRING), mediaId);
                                apiService.updateCourseCompletionPercentage(jsonKey.toString(), new StringBuilder().
                                        insert(0, ItemGroup.decode(EMPTY_STRING)).append(token).toString())
                                        .enqueue(new LoggingResponseCallback(this));
                            }
                        }
                    }
                    // The completion requests are only enqueued, so sendDeviceInfo starts without
                    // waiting for their replies.
                    sendDeviceInfo();
                } else {
                    sendDeviceInfo();
                }
            } else {
                sendDeviceInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the record's device slot, device name, label, model key and serial key into fields
     * and preferences, then sends the release request for the given slot when online.
     * currentModuleId takes the serial key here, so later sendDeviceInfo calls send that value.
     * registrationId, productId and remainingHours are not set here; they must already hold the
     * values that handleDevicesList found.
     */
    public void deregisterRecord(MediaRecord record, int position) {
        try {
            registrationType = record.getDeviceSlot();
            userAgent = record.getDeviceName();
            recordLabel = record.getLabel();
            modelKey = record.getModelKey();
            currentModuleId = record.getSerialKey();
            registeredDeviceName = record.getDeviceName();
            long recordCourseId = record.getCourseId();
            editor.putString(CategoryKeys.decode(EMPTY_STRING), userAgent);
            editor.putString(ItemGroup.decode(EMPTY_STRING), currentModuleId);
            editor.putLong(CategoryKeys.decode(EMPTY_STRING), recordCourseId);
            editor.apply();
            if (hasInternetConnection()) {
                sendReport(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the server's device registrations into local action records, then, when listType is
     * 2, looks for the slot this device holds and releases it. The reset to status 0 runs before
     * the inserts and updates, which set status 1, so records absent from the reply stay at 0. A
     * null, empty or array-less reply skips the copying but still runs the listType 2 search over
     * existing rows.
     */
    public void handleDevicesList(String response, MediaRecord record, int listType) {
        try {
            long userId2 = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            if (response != null && !response.isEmpty()
                    && (deviceItems = new JSONObject(response).optJSONArray(CategoryKeys.decode(EMPTY_STRING))) != null) {
                long resetUserId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
                ActionRecord resetRecord = new ActionRecord();
                resetRecord.setStatus(0);
                resetRecord.setUserId(resetUserId);
                // Sets every action record of the stored user to status 0 before the reply is
                // applied.
                dbHelper.resetActionRecords(resetRecord);
                for (int i = 0; i < deviceItems.length(); i++) {
                    JSONObject jsonObject = deviceItems.getJSONObject(i);
                    int recordId = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                    long recordUserId = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                    long itemRegistrationId = jsonObject.optLong(CategoryKeys.decode(EMPTY_STRING));
                    long itemProductId = jsonObject.optLong(ItemGroup.decode(EMPTY_STRING));
                    String firstDevice = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                    int firstDeviceCount = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                    String firstDeviceName = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                    String secondDevice = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                    int secondDeviceCount = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                    String secondDeviceName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                    String thirdDevice = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                    int thirdDeviceCount = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                    String thirdDeviceName = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                    String fourthDevice = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                    int fourthDeviceCount = jsonObject.optInt(CategoryKeys.decode(EMPTY_STRING));
                    String fourthDeviceName = jsonObject.optString(ItemGroup.decode(EMPTY_STRING));
                    String fifthDevice = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                    int fifthDeviceCount = jsonObject.optInt(ItemGroup.decode(EMPTY_STRING));
                    String fifthDeviceName = jsonObject.optString(CategoryKeys.decode(EMPTY_STRING));
                    // The five active flags are stored as the integers 1 and 0.
                    int firstActive = jsonObject.optBoolean(ItemGroup.decode(EMPTY_STRING)) ? 1 : 0;
                    int secondActive = jsonObject.optBoolean(CategoryKeys.decode(EMPTY_STRING)) ? 1 : 0;
                    int thirdActive = jsonObject.optBoolean(ItemGroup.decode(EMPTY_STRING)) ? 1 : 0;
                    int fourthActive = jsonObject.optBoolean(CategoryKeys.decode(EMPTY_STRING)) ? 1 : 0;
                    int fifthActive = jsonObject.optBoolean(ItemGroup.decode(EMPTY_STRING)) ? 1 : 0;
                    if (!firstDevice.isEmpty() && firstDevice.matches(EMPTY_STRING)) {
                        firstDevice = EMPTY_STRING;
                    }
                    if (!secondDevice.isEmpty() && secondDevice.matches(EMPTY_STRING)) {
                        secondDevice = EMPTY_STRING;
                    }
                    if (!thirdDevice.isEmpty() && thirdDevice.matches(EMPTY_STRING)) {
                        thirdDevice = EMPTY_STRING;
                    }
                    if (!fourthDevice.isEmpty() && fourthDevice.matches(EMPTY_STRING)) {
                        fourthDevice = EMPTY_STRING;
                    }
                    if (!fifthDevice.isEmpty() && fifthDevice.matches(EMPTY_STRING)) {
                        fifthDevice = EMPTY_STRING;
                    }
                    ActionRecord actionRecord = new ActionRecord();
                    actionRecord.setRecordId(recordId);
                    actionRecord.setUserId(recordUserId);
                    actionRecord.setRegistrationId(itemRegistrationId);
                    actionRecord.setProductId(itemProductId);
                    actionRecord.setStatus(1);
                    actionRecord.setFirstDeviceId(firstDevice);
                    actionRecord.setFirstDeviceCount(firstDeviceCount);
                    actionRecord.setFirstDeviceName(firstDeviceName);
                    actionRecord.setFirstDeviceActive(firstActive);
                    actionRecord.setSecondDeviceId(secondDevice);
                    actionRecord.setSecondDeviceCount(secondDeviceCount);
                    actionRecord.setSecondDeviceName(secondDeviceName);
                    actionRecord.setSecondDeviceActive(secondActive);
                    actionRecord.setThirdDeviceId(thirdDevice);
                    actionRecord.setThirdDeviceCount(thirdDeviceCount);
                    actionRecord.setThirdDeviceName(thirdDeviceName);
                    actionRecord.setThirdDeviceActive(thirdActive);
                    actionRecord.setFourthDeviceId(fourthDevice);
                    actionRecord.setFourthDeviceCount(fourthDeviceCount);
                    actionRecord.setFourthDeviceName(fourthDeviceName);
                    actionRecord.setFourthDeviceActive(fourthActive);
                    actionRecord.setFifthDeviceId(fifthDevice);
                    actionRecord.setFifthDeviceCount(fifthDeviceCount);
                    actionRecord.setFifthDeviceName(fifthDeviceName);
                    actionRecord.setFifthDeviceActive(fifthActive);
                    // Insert-or-update keyed on record id, registration id, user id and product
                    // id; a duplicate element later in the same reply updates the row the first
                    // one inserted.
                    if (dbHelper.countActionRecord(recordId, itemRegistrationId, recordUserId, itemProductId) == 0L) {
                        dbHelper.insertActionRecord(actionRecord);
                    } else {
                        dbHelper.updateActionRecord(actionRecord);
                    }
                }
            }
            // Only listType 2 searches for this device's slot; other values just refresh the
            // stored records.
            if (listType == 2) {
                ArrayList<ActionRecord> actionRecords = dbHelper.getActionRecords(userId2, record.getCourseId());
                // With no records for this user and course there is no slot to release, so a
                // message is shown and nothing is sent.
                if (actionRecords.size() == 0) {
                    showMessage(ItemGroup.decode(EMPTY_STRING));
                    return;
                }
                // Records are checked in order, and slots one to five within each; the first
                // active slot whose device id matches the stored id wins and the method returns.
                // The registration fields are overwritten for each record examined, so at the time
                // of the match they hold that record's values.
                for (int i = 0; i < actionRecords.size(); i++) {
                    firstDeviceId = actionRecords.get(i).getFirstDeviceId();
                    secondDeviceId = actionRecords.get(i).getSecondDeviceId();
                    thirdDeviceId = actionRecords.get(i).getThirdDeviceId();
                    fourthDeviceId = actionRecords.get(i).getFourthDeviceId();
                    fifthDeviceId = actionRecords.get(i).getFifthDeviceId();
                    int firstActive = actionRecords.get(i).getFirstDeviceActive();
                    int secondActive = actionRecords.get(i).getSecondDeviceActive();
                    int thirdActive = actionRecords.get(i).getThirdDeviceActive();
                    int fourthActive = actionRecords.get(i).getFourthDeviceActive();
                    int fifthActive = actionRecords.get(i).getFifthDeviceActive();
                    registrationStatus = actionRecords.get(i).getRegistrationStatus();
                    registrationId = actionRecords.get(i).getRegistrationId();
                    remainingHours = actionRecords.get(i).getRemainingHours();
                    productId = actionRecords.get(i).getProductId();
                    String currentDeviceId = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
                    // String.matches reads currentDeviceId as a regular expression that must match
                    // the whole slot id; a null stored id throws NullPointerException, caught by
                    // the outer catch.
                    if (firstActive == 1 && firstDeviceId.matches(currentDeviceId)) {
                        deregisterRecord(record, 1);
                        return;
                    }
                    if (secondActive == 1 && secondDeviceId.matches(currentDeviceId)) {
                        deregisterRecord(record, 2);
                        return;
                    }
                    if (thirdActive == 1 && thirdDeviceId.matches(currentDeviceId)) {
                        deregisterRecord(record, 3);
                        return;
                    }
                    if (fourthActive == 1 && fourthDeviceId.matches(currentDeviceId)) {
                        deregisterRecord(record, 4);
                        return;
                    }
                    if (fifthActive == 1 && fifthDeviceId.matches(currentDeviceId)) {
                        deregisterRecord(record, 5);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts the release request for one slot, only when online. The inner object
     * carries a stored time value, registrationId, productId and remainingHours, plus a 0 under a
     * key chosen by position 1 to 5; any other position adds no slot key.
     * PositionedResponseCallback receives the same position with the reply.
     */
    public void sendReport(int position) {
        try {
            if (hasInternetConnection()) {
                deviceInfo = getDeviceName();
                String token = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client).build();
                ApiService apiService = retrofit.create(ApiService.class);
                long deviceTime = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                JSONObject jsonObj = new JSONObject();
                JSONObject jsonKey = new JSONObject();
                jsonKey.put(CategoryKeys.decode(EMPTY_STRING), deviceTime);
                jsonKey.put(ItemGroup.decode(EMPTY_STRING), registrationId);
                jsonKey.put(CategoryKeys.decode(EMPTY_STRING), productId);
                jsonKey.put(ItemGroup.decode(EMPTY_STRING), remainingHours);
                if (position == 1) {
                    jsonKey.put(CategoryKeys.decode(EMPTY_STRING), 0);
                }
                if (position == 2) {
                    jsonKey.put(ItemGroup.decode(EMPTY_STRING), 0);
                }
                if (position == 3) {
                    jsonKey.put(CategoryKeys.decode(EMPTY_STRING), 0);
                }
                if (position == 4) {
                    jsonKey.put(ItemGroup.decode(EMPTY_STRING), 0);
                }
                if (position == 5) {
                    jsonKey.put(CategoryKeys.decode(EMPTY_STRING), 0);
                }
                jsonObj.put(ItemGroup.decode(EMPTY_STRING), jsonKey);
                // remainingHours goes both into the inner object and at the top level of the body.
                jsonObj.put(CategoryKeys.decode(EMPTY_STRING), remainingHours);
                apiService.unRegisterSerialKey(jsonObj.toString(), new StringBuilder().
                        insert(0, ItemGroup.decode(EMPTY_STRING)).append(token).toString())
                        .enqueue(new PositionedResponseCallback(this, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog. OK dismisses it and starts an activity built from a decoded action
     * and category, with a data URI made of a decoded prefix and this package name, in a new task
     * kept out of history and recent tasks. Cancel starts an activity from a decoded action and
     * category with CLEAR_TOP and finishes this one.
     */
    private void showPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(localizedResources.getString(R.string.MainActivity_Message))
                    .setMessage(localizedResources.getString(R.string.Upload_TheoryPaper_must_allow))
                    .setCancelable(false)
                    .setPositiveButton(localizedResources.getString(R.string.MainActivity_Ok), (dialog, id) -> {
                        try {
                            dialog.dismiss();
                            Intent i = new Intent();
                            i.setAction(CategoryKeys.decode(EMPTY_STRING));
                            i.addCategory(ItemGroup.decode(EMPTY_STRING));
                            i.setData(Uri.parse(new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(localizedContext.getPackageName()).toString()));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            localizedContext.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(localizedResources.getString(R.string.MainActivity_Cancel), (dialog, id) -> {
                        try {
                            dialog.dismiss();
                            Intent i = new Intent(CategoryKeys.decode(EMPTY_STRING));
                            i.addCategory(ItemGroup.decode(EMPTY_STRING));
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the stored user's pending publishing records as one bulk log request, handled by
     * ActivityResponseCallback with the local dbHelper; with no records it goes straight to
     * syncModules. Missing start or end times are filled with the current time in decoded
     * patterns, so the server always receives both fields.
     */
    public void uploadModuleData() {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(ContentListActivity1.this);
            long userId2 = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            try {
                publishingRecords = dbHelper.getPublishingRecords(userId2);
                if (publishingRecords.length >= 1) {
                    try {
                        JSONArray serverList = new JSONArray();
                        for (int i = 0; i < publishingRecords.length; i++) {
                            long recordSessionId = publishingRecords[i].getSessionId();
                            long localMediaMsec = publishingRecords[i].getLocalMediaTime();
                            long rowId = publishingRecords[i].getRowId();
                            long rtcTimeMsec = publishingRecords[i].getRtcTime();
                            double duration = publishingRecords[i].getDuration();
                            long recordCourseId = publishingRecords[i].getCourseId();
                            long mediaId = publishingRecords[i].getMediaId();
                            String endTime = publishingRecords[i].getEndTime();
                            // A null or empty end time is replaced by the current time.
                            if (endTime == null || endTime.isEmpty() || endTime.matches(EMPTY_STRING)) {
                                Date date = new Date();
                                SimpleDateFormat sdf = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
                                endTime = sdf.format(date);
                            }
                            String startTime = publishingRecords[i].getStartTime();
                            if (startTime == null || startTime.isEmpty() || startTime.matches(EMPTY_STRING)) {
                                Date date = new Date();
                                SimpleDateFormat sdf = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH);
                                startTime = sdf.format(date);
                            }

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(CategoryKeys.decode(EMPTY_STRING), sessionId);
                            jsonObject.put(ItemGroup.decode(EMPTY_STRING), recordSessionId);
                            jsonObject.put(CategoryKeys.decode(EMPTY_STRING), localMediaMsec);
                            jsonObject.put(ItemGroup.decode(EMPTY_STRING), recordCourseId);
                            jsonObject.put(CategoryKeys.decode(EMPTY_STRING), mediaId);
                            jsonObject.put(ItemGroup.decode(EMPTY_STRING), rowId);
                            jsonObject.put(CategoryKeys.decode(EMPTY_STRING), rtcTimeMsec);
                            jsonObject.put(ItemGroup.decode(EMPTY_STRING), duration);
                            jsonObject.put(CategoryKeys.decode(EMPTY_STRING), endTime);
                            jsonObject.put(ItemGroup.decode(EMPTY_STRING), startTime);
                            serverList.put(jsonObject);
                        }
                        // The body is kept in the requestBody field, so the last body sent stays
                        // reachable after this method returns.
                        requestBody = new JSONObject();
                        requestBody.put(CategoryKeys.decode(EMPTY_STRING), serverList);
                        String token = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.connectTimeout(5, TimeUnit.MINUTES);
                        builder.readTimeout(5, TimeUnit.MINUTES);
                        OkHttpClient client = builder.build();
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(EMPTY_STRING)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .client(client).build();
                        ApiService apiService = retrofit.create(ApiService.class);
                        apiService.insertBulkAnalyticsLog2(requestBody.toString(), new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(token).toString())
                                .enqueue(new ActivityResponseCallback(this, dbHelper));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    syncModules();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    /**
     * Applies a release reply: reads a record id and, for requestType 1 to 5, marks that slot
     * inactive in the local action record keyed with the registrationId and productId fields, then
     * fetches remoteText when online. A null, empty or zero-id reply shows the not-found message
     * and changes nothing. progressBar is made visible before the reply is parsed.
     */
    public void handleReportResponse(String response, int requestType) {
        try {
            if (response == null || response.isEmpty()) {
                showMessage(localizedResources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            JSONObject jsonObject2 = new JSONObject(response);
            int recordId = jsonObject2.optInt(CategoryKeys.decode(EMPTY_STRING));
            if (recordId == 0) {
                showMessage(localizedResources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            long userId2 = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
            ActionRecord actionRecord = new ActionRecord();
            // At most one of these blocks runs for a given requestType; any other value leaves the
            // database untouched.
            if (requestType == 1) {
                actionRecord.setRecordId(recordId);
                actionRecord.setUserId(userId2);
                actionRecord.setRegistrationId(registrationId);
                actionRecord.setProductId(productId);
                actionRecord.setFirstDeviceActive(0);
                dbHelper.updateFirstSlot(actionRecord);
                if (hasInternetConnection()) {
                    fetchRemoteText();
                }
            }
            if (requestType == 2) {
                actionRecord.setRecordId(recordId);
                actionRecord.setUserId(userId2);
                actionRecord.setRegistrationId(registrationId);
                actionRecord.setProductId(productId);
                actionRecord.setSecondDeviceActive(0);
                dbHelper.updateSecondSlot(actionRecord);
                if (hasInternetConnection()) {
                    fetchRemoteText();
                }
            }
            if (requestType == 3) {
                actionRecord.setRecordId(recordId);
                actionRecord.setUserId(userId2);
                actionRecord.setRegistrationId(registrationId);
                actionRecord.setProductId(productId);
                actionRecord.setThirdDeviceActive(0);
                dbHelper.updateThirdSlot(actionRecord);
                if (hasInternetConnection()) {
                    fetchRemoteText();
                }
            }
            if (requestType == 4) {
                actionRecord.setRecordId(recordId);
                actionRecord.setUserId(userId2);
                actionRecord.setRegistrationId(registrationId);
                actionRecord.setProductId(productId);
                actionRecord.setFourthDeviceActive(0);
                dbHelper.updateFourthSlot(actionRecord);
                if (hasInternetConnection()) {
                    fetchRemoteText();
                }
            }
            if (requestType == 5) {
                actionRecord.setRecordId(recordId);
                actionRecord.setUserId(userId2);
                actionRecord.setRegistrationId(registrationId);
                actionRecord.setProductId(productId);
                actionRecord.setFifthDeviceActive(0);
                dbHelper.updateFifthSlot(actionRecord);
                if (hasInternetConnection()) {
                    fetchRemoteText();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the non-cancelable product dialog from its arguments and decides which buttons appear.
     * Dates are rewritten with a decoded replace, parsed with one decoded pattern and shown in
     * another. The link button appears only when productParam contains one of two decoded
     * substrings. The deregister button is hidden for actionType 1, and for 2 to 4 it appears only
     * when this device's id matches licensedDeviceId.
     */
    public void showProductDialog(long productCode, String productName, String serialKey, String startDateStr, String endDateStr, String instituteName, String registeredDeviceInfo, String productParam, String licensedDeviceId, int actionType) {
        try {
            productDialog = new Dialog(ContentListActivity1.this);
            productDialog.setCancelable(false);
            productDialog.setContentView(R.layout.product_info);
            TextView product_code_ = productDialog.findViewById(R.id.product_code_);
            TextView product_name_ = productDialog.findViewById(R.id.product_name_);
            TextView serial_key_ = productDialog.findViewById(R.id.serial_key_);
            TextView valid_from_ = productDialog.findViewById(R.id.valid_from_);
            TextView valid_to_ = productDialog.findViewById(R.id.valid_to_);
            TextView institute_ = productDialog.findViewById(R.id.institute_);
            TextView register_device_info_ = productDialog.findViewById(R.id.register_device_info_);
            Button drive_link_btn = productDialog.findViewById(R.id.googledrivelink);
            Button deregister_btn_btnc = productDialog.findViewById(R.id.deregister_btn_btnc);
            product_code_.setText(EMPTY_STRING + productCode);
            product_name_.setText(productName);
            serial_key_.setText(serialKey);

            if (startDateStr != null && !startDateStr.isEmpty()) {
                String startDate = startDateStr.replace(ItemGroup.decode(EMPTY_STRING), CategoryKeys.decode(EMPTY_STRING));
                // A date that does not parse throws ParseException into the outer catch, so the
                // dialog is not shown at all.
                Date dateFrom = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH).parse(startDate);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
                if (!assertionsOff && dateFrom == null) {
                    throw new AssertionError();
                }
                String validFromDate = simpleDateFormat.format(dateFrom.getTime());
                valid_from_.setText(validFromDate);
            }
            if (endDateStr != null && !endDateStr.isEmpty()) {
                String endDate = endDateStr.replace(ItemGroup.decode(EMPTY_STRING), CategoryKeys.decode(EMPTY_STRING));
                Date dateTo = new SimpleDateFormat(ItemGroup.decode(EMPTY_STRING), Locale.ENGLISH).parse(endDate);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
                if (!assertionsOff && dateTo == null) {
                    throw new AssertionError();
                }
                String validToDate = simpleDateFormat.format(dateTo.getTime());
                valid_to_.setText(validToDate);
            }
            // split reads the decoded separator as a regular expression, and only the text before
            // its first match is shown as the institute; a null instituteName throws, caught
            // below, and the dialog is not shown.
            String[] splitDVC = instituteName.split(ItemGroup.decode(EMPTY_STRING));
            String dcv = splitDVC[0];
            institute_.setText(dcv);
            register_device_info_.setText(registeredDeviceInfo);
            if (productParam != null && !productParam.isEmpty()) {
                if (productParam.contains(CategoryKeys.decode(EMPTY_STRING)) || productParam.contains(ItemGroup.decode(EMPTY_STRING))) {
                    drive_link_btn.setVisibility(View.VISIBLE);
                } else {
                    drive_link_btn.setVisibility(View.GONE);
                }
            } else {
                drive_link_btn.setVisibility(View.GONE);
            }
            if (actionType == 1) {
                deregister_btn_btnc.setVisibility(View.GONE);
            }
            // Types 2, 3 and 4 run the same check with keys from alternating decoders: the stored
            // device id is used when present, otherwise a platform secure setting read by a
            // decoded name.
            if (actionType == 2) {
                String savedDeviceId = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
                if (savedDeviceId != null && !savedDeviceId.matches(ItemGroup.decode(EMPTY_STRING))) {
                    deviceId = savedDeviceId;
                } else {
                    deviceId = Settings.Secure.getString(getContentResolver(), CategoryKeys.decode(EMPTY_STRING));
                }
                // String.matches reads licensedDeviceId as a regular expression over the whole
                // device id. When the device id is null or empty neither branch runs and the
                // button keeps its layout visibility.
                if (deviceId != null && !deviceId.isEmpty() && licensedDeviceId != null && !licensedDeviceId.isEmpty()) {
                    if (!deviceId.matches(licensedDeviceId)) {
                        deregister_btn_btnc.setVisibility(View.GONE);
                    } else {
                        deregister_btn_btnc.setVisibility(View.VISIBLE);
                    }
                } else if (deviceId != null && !deviceId.isEmpty()) {
                    if (!assertionsOff && licensedDeviceId == null) {
                        throw new AssertionError();
                    }
                    if (!deviceId.matches(licensedDeviceId)) {
                        deregister_btn_btnc.setVisibility(View.GONE);
                    } else {
                        deregister_btn_btnc.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (actionType == 3) {
                String savedDeviceId = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                if (savedDeviceId != null && !savedDeviceId.matches(CategoryKeys.decode(EMPTY_STRING))) {
                    deviceId = savedDeviceId;
                } else {
                    deviceId = Settings.Secure.getString(getContentResolver(), ItemGroup.decode(EMPTY_STRING));
                }
                if (deviceId != null && !deviceId.isEmpty() && licensedDeviceId != null && !licensedDeviceId.isEmpty()) {
                    if (!deviceId.matches(licensedDeviceId)) {
                        deregister_btn_btnc.setVisibility(View.GONE);
                    } else {
                        deregister_btn_btnc.setVisibility(View.VISIBLE);
                    }
                } else if (deviceId != null && !deviceId.isEmpty()) {
                    if (!assertionsOff && licensedDeviceId == null) {
                        throw new AssertionError();
                    }
                    if (!deviceId.matches(licensedDeviceId)) {
                        deregister_btn_btnc.setVisibility(View.GONE);
                    } else {
                        deregister_btn_btnc.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (actionType == 4) {
                String savedDeviceId = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
                if (savedDeviceId != null && !savedDeviceId.matches(ItemGroup.decode(EMPTY_STRING))) {
                    deviceId = savedDeviceId;
                } else {
                    deviceId = Settings.Secure.getString(getContentResolver(), CategoryKeys.decode(EMPTY_STRING));
                }
                if (deviceId != null && !deviceId.isEmpty() && licensedDeviceId != null && !licensedDeviceId.isEmpty()) {
                    if (!deviceId.matches(licensedDeviceId)) {
                        deregister_btn_btnc.setVisibility(View.GONE);
                    } else {
                        deregister_btn_btnc.setVisibility(View.VISIBLE);
                    }
                } else if (deviceId != null && !deviceId.isEmpty()) {
                    if (!assertionsOff && licensedDeviceId == null) {
                        throw new AssertionError();
                    }
                    if (!deviceId.matches(licensedDeviceId)) {
                        deregister_btn_btnc.setVisibility(View.GONE);
                    } else {
                        deregister_btn_btnc.setVisibility(View.VISIBLE);
                    }
                }
            }
            deregister_btn_btnc.setOnClickListener(new PositionUpdater(this));
            drive_link_btn.setOnClickListener(new LinkClickListener(this));
            Button cancel1_btnc = productDialog.findViewById(R.id.cancel1_btnc);
            cancel1_btnc.setOnClickListener(new ProductDialogCancelListener(this));
            productDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs today's date under a stored id, then reads a boolean from the reply's nested object. On
     * true it clears the local registration for the stored serial key and user, shows a success
     * toast, and returns to MainActivity with CLEAR_TOP, finishing this activity. On false it
     * shows the server's message, or a localized register-count message when that text is empty.
     */
    public void handleDeRegisterResponse(String response) {
        try {
            long scheduleId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            DatabaseHelper dbHelper2 = new DatabaseHelper(this);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CategoryKeys.decode(EMPTY_STRING), Locale.ENGLISH);
            Calendar today = Calendar.getInstance();
            String todayDateStr = simpleDateFormat.format(today.getTime());
            PreferenceKeys preferenceKeys = new PreferenceKeys();
            preferenceKeys.setDate(todayDateStr);
            preferenceKeys.setUserId(scheduleId);
            // The log row is written before the reply is parsed, so it is stored even when the
            // reply is malformed or reports failure.
            dbHelper2.insertDeregisterLog(preferenceKeys);
            JSONObject jsonObject3 = new JSONObject(response);
            JSONObject obj2 = jsonObject3.getJSONObject(ItemGroup.decode(EMPTY_STRING));
            isDeregistering = obj2.optBoolean(CategoryKeys.decode(EMPTY_STRING));
            if (isDeregistering) {
                String savedDeviceId = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
                long userId2 = prefs.getLong(CategoryKeys.decode(EMPTY_STRING), 0);
                MediaRecord mediaRecord = new MediaRecord();
                mediaRecord.setDeviceLabel(EMPTY_STRING);
                mediaRecord.setRegisteredDevice(EMPTY_STRING);
                mediaRecord.setSerialKey(savedDeviceId);
                mediaRecord.setUserId(userId2);
                dbHelper2.clearRegistration(mediaRecord);
                isDeregistering = false;
                String message = localizedResources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully);
                FancyToast.makeText(ContentListActivity1.this, message, 1, FancyToast.INFO, true).show();

                Intent goToMainActivity = new Intent(ContentListActivity1.this, MainActivity.class);
                goToMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToMainActivity);
                finish();
            } else {
                JSONObject dataObject = jsonObject3.getJSONObject(ItemGroup.decode(EMPTY_STRING));
                String serverMessage = dataObject.optString(CategoryKeys.decode(EMPTY_STRING));
                if (!serverMessage.isEmpty()) {
                    showMessage(serverMessage);
                } else {
                    String message = localizedResources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over);
                    showMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call; messageDialog keeps only the latest one.
     * Its single button gets a ContentListDismissListener built with this activity, and the window
     * background is set to transparent.
     */
    public void showMessage(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            Window window = messageDialog.getWindow();
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            TextView textView = messageDialog.findViewById(R.id.text_msg);
            textView.setText(message);
            Button messageDailogBtn = messageDialog.findViewById(R.id.resend_ok_btn);
            messageDailogBtn.setOnClickListener(new ContentListDismissListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts device details when online: modelKey, userAgent under two keys, currentModuleId and
     * remoteText, with ServerResponseCallback handling the reply. userAgent is refreshed from
     * getDeviceName first; the other values are whatever initViews, deregisterRecord and
     * fetchRemoteText last left in those fields.
     */
    public void sendDeviceInfo() {
        try {
            if (hasInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);
                String token = prefs.getString(CategoryKeys.decode(EMPTY_STRING), null);
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.connectTimeout(5, TimeUnit.MINUTES);
                builder2.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder2.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client).build();
                ApiService apiService = retrofit.create(ApiService.class);
                userAgent = getDeviceName();
                JSONObject jsonKey = new JSONObject();
                jsonKey.put(ItemGroup.decode(EMPTY_STRING), modelKey);
                jsonKey.put(CategoryKeys.decode(EMPTY_STRING), userAgent);
                jsonKey.put(ItemGroup.decode(EMPTY_STRING), userAgent);
                jsonKey.put(CategoryKeys.decode(EMPTY_STRING), currentModuleId);
                jsonKey.put(ItemGroup.decode(EMPTY_STRING), remoteText);
                apiService.updateDeviceDetails(jsonKey.toString(), new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(token).toString())
                        .enqueue(new ServerResponseCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Hides the bar when the page fails, so the wait indicator stops.
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts a device-list query to the path held in the WithinDevicesList_List string resource,
     * with the stored curriculum id nested beside the constant 2, the same shape sendSyncRequest
     * builds. ContentResponseCallback3 receives the record and position along with the reply.
     */
    public void sendRegistrationRequest(MediaRecord record, int position) {
        try {
            long curriculumId = prefs.getLong(ItemGroup.decode(EMPTY_STRING), 0);
            JSONObject json = new JSONObject();
            json.put(CategoryKeys.decode(EMPTY_STRING), curriculumId);
            JSONObject whereObj = new JSONObject();
            whereObj.put(ItemGroup.decode(EMPTY_STRING), 2);
            whereObj.put(CategoryKeys.decode(EMPTY_STRING), json);
            String token = prefs.getString(ItemGroup.decode(EMPTY_STRING), null);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5, TimeUnit.MINUTES);
            builder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();
            ApiService apiService = retrofit.create(ApiService.class);
            apiService.postJsonToUrlAuthorized(getResources().getString(R.string.WithinDevicesList_List), whereObj.toString(),
                    new StringBuilder().insert(0, CategoryKeys.decode(EMPTY_STRING)).append(token).toString())
                    .enqueue(new ContentResponseCallback3(this, record, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url in a web view inside a new non-cancelable dialog. No page listener is attached to
     * this web view, so progressBar does not react to it; the cancel button's listener is built
     * with this activity.
     */
    public void showWebDialog(String url) {
        try {
            webDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            webDialog.setCancelable(false);
            webDialog.setContentView(R.layout.web_view_advanceded);
            AdvancedWebView mWebView = webDialog.findViewById(R.id.webview);
            mWebView.setMixedContentAllowed(false);
            mWebView.loadUrl(url);
            Button btn_cancel = webDialog.findViewById(R.id.btn_cancel1);
            btn_cancel.setOnClickListener(new WebDialogCancelListener(this));
            webDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with decoded separators. Because that string
     * begins with Build.MODEL, the capitalised manufacturer and a decoded separator are put in
     * front unless the model name itself starts with the manufacturer, compared case-sensitively.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = new StringBuilder().insert(0, Build.MODEL).append(ItemGroup.decode(EMPTY_STRING)).append(Build.BRAND).append(CategoryKeys.decode(EMPTY_STRING)).append(Build.VERSION.RELEASE).append(ItemGroup.decode(EMPTY_STRING)).append(Build.VERSION.SDK_INT).toString();
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + CategoryKeys.decode(EMPTY_STRING) + model;
        }
    }

    /**
     * Non-cancelable alert showing the given message; OK and Cancel hand off to listener classes
     * built with this activity.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(localizedResources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(localizedResources.getString(R.string.MainActivity_Ok), new InstallPermissionClickListener(this))
                    .setNegativeButton(localizedResources.getString(R.string.MainActivity_Cancel), new DialogDismissClickListener3(this));

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only PERMISSION_REQUEST_CODE. A grant returns at once. A denial for which the
     * platform, on M and later, offers no rationale opens showPermissionDialog; any other denial
     * starts an activity from a decoded action and category with CLEAR_TOP and finishes this one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == PERMISSION_REQUEST_CODE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionDialog();
                    return;
                }
                Intent i = new Intent(ItemGroup.decode(EMPTY_STRING));
                i.addCategory(CategoryKeys.decode(EMPTY_STRING));
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the language, then returns a context set to it: on N and later wrapContext returns a
     * new context and leaves the given one as it was; before N applyLegacyLocale changes the given
     * context's resources and returns that same context.
     */
    public Context applyLocale(Context context, String languageCode) {
        editor.putString(CategoryKeys.decode(EMPTY_STRING), languageCode);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return wrapContext(context, languageCode);
        }
        return applyLegacyLocale(context, languageCode);
    }

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Upper-cases only the first character: null or empty input returns EMPTY_STRING, and a string
     * whose first letter is already upper case comes back unchanged. Example: abc becomes Abc.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY_STRING;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Also sets the process-wide default Locale, which every later default-locale formatting uses,
     * and takes the layout direction from the locale before creating the new context.
     */
    public Context wrapContext(Context ctx, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = ctx.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return ctx.createConfigurationContext(config);
    }

    /**
     * Path before N: sets the default locale, writes it into the configuration's locale field,
     * sets the layout direction on JELLY_BEAN_MR1 and later, applies the change with
     * updateConfiguration and returns ctx itself.
     */
    public Context applyLegacyLocale(Context ctx, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = ctx.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return ctx;
    }

    /**
     * Reads text from a decoded URL on a new thread into remoteText, keeping the first token the
     * Scanner returns for a decoded delimiter. ActivityRefreshRunnable is posted to the UI thread
     * even after a failure, and in that case remoteText keeps its previous value. An empty stream
     * makes next throw, which is printed the same way.
     */
    public void fetchRemoteText() {
        try {
            Thread src = new Thread(() -> {
                try {
                    Scanner scanner = new Scanner(new URL(ItemGroup.decode(EMPTY_STRING)).openStream(),
                            EMPTY_STRING);
                    remoteText = scanner.useDelimiter(CategoryKeys.decode(EMPTY_STRING)).next();
                    String getTextLog = new StringBuilder().insert(0, ItemGroup.decode(EMPTY_STRING)).append(remoteText).toString();
                    System.out.println(getTextLog);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                runOnUiThread(new ActivityRefreshRunnable(this));
            });
            src.start();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Shows the bar when a page starts loading; onPageFinished and onPageError hide it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void requestStoragePermission() {
        try {
            ActivityCompat.requestPermissions(this,
                    new String[]{CategoryKeys.decode(EMPTY_STRING)}, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgentString) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
