/*
 * Plays an HLS live stream in a landscape Android activity with ExoPlayer and shows a chat or help
 * page in a WebView beside it. onCreate reads saved preferences and picks a source URL from a
 * stored status code. It then binds the views and, unless the device is flagged as an emulator,
 * wires the buttons and starts LoadDataTask. The fetch methods sign a JWT on a background thread
 * and call HttpRequestHelper, then move back to the UI thread. There, handleLiveStatus leads to
 * handleStreamResponse, which builds and saves the stream URL and calls startPlayback and
 * loadChatPage; fetchChatSession leads through handleChatStatus and fetchChatSessionAsync to
 * handleChatResponse, which loads the chat page. These steps share state through fields such as
 * player, jwtToken, prefsEditor and the saved resume position.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;

import fr.maxcom.libmedia.Licensing;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Registered as the click listener for the root view and the retry button, but onClick acts only
 * on the retry button. All other buttons get their own listener objects, each built with this
 * activity so it can call back into the public methods below.
 */
public class HLSVideoPlayer_OvenMediaRocket_Activity extends AppCompatActivity implements View.OnClickListener {
    public static final String EMPTY_KEY = "";
    public static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Only jwtToken is set explicitly, but all six start as null. jwtToken and streamUrl are
     * written on background threads and read later inside runOnUiThread blocks, so each value is
     * only meaningful after the request that sets it has run.
     */
    String sessionToken, streamUrl, sessionId, deviceInfo, mediaUri, jwtToken = null;

    int streamBitrate;
    public int retryCount;
    /**
     * Held at true, so every if (assertionsDisabled) block takes its empty branch and every
     * !assertionsDisabled && ... test is false; none of the AssertionError paths in this class can
     * run.
     */
    private static final boolean assertionsDisabled = true;
    boolean isLoading;
    /**
     * When true, the next startPlayback rebuilds and re-prepares the media source even if a player
     * already exists; startPlayback sets it back to false right after prepare().
     */
    boolean needsReload;
    private Button retryButton;
    Button reconnectButton;
    protected String streamKey;
    Resources resources;
    HlsMediaSource hlsSource;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Dialog screenCastDialog, retryDialog;
    ProgressDialog progressDialog, retryProgressDialog, loadingDialog;
    WebView helpWebView;
    /**
     * Updated by seekChange from player.getPlayWhenReady() just before each seek, so it reflects
     * the state at the most recent seek rather than the live player state.
     */
    boolean wasPlaying = true;
    /**
     * Both flags start as true and are set to false by startPlayback, both when a player is
     * created and when a source is reloaded.
     */
    boolean isEmulator, mediaPending = true, prepared = true;
    ExoPlayer player;
    DataSource.Factory dataSourceFactory;
    DefaultTrackSelector trackSelector;
    Spinner speedSpinner;
    public boolean chatPending = false, helpLoaded = false;

    /**
     * Returns true only for source-type errors whose cause chain contains a
     * BehindLiveWindowException. For example, a source error wrapping an IOException that wraps a
     * BehindLiveWindowException gives true after two steps of the loop. Renderer or unexpected
     * errors give false at once, without looking at causes.
     */
    static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        // Walks getCause() until the chain ends in null, so a wrapped BehindLiveWindowException is
        // found at any depth; a source error with no source exception falls straight through to
        // false.
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    RelativeLayout rootFrame, secondaryFrame;
    private SurfaceView videoSurface;
    Button goLiveButton, fullScreenButton, chatButton, settingsButton;
    public TelephonyManager telephonyManager;
    Timer updateTimer, hideTimer;
    String previousUrl = null, selectedUrl, liveChatUrl, chatUrl, chatPageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The keep-screen-on flag is added on the window first, so the display stays awake for
            // as long as this activity's window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Sets the resume index to C.INDEX_UNSET (-1) and the position to C.TIME_UNSET, so the
            // first startPlayback finds no saved position and does not seek.
            resetPlaybackState();
            setContentView(R.layout.activity_hls_video_player);
            View rootView = findViewById(R.id.root);
            rootView.setOnClickListener(this);
            retryButton = findViewById(R.id.retry_button);
            infoText = findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            // A fresh upper-case random UUID for each activity instance; submitPlaybackReport
            // sends it in its JSON body, so every report from one visit carries the same id.
            sessionId = UUID.randomUUID().toString().toUpperCase();
            // Writes go through prefsEditor, taken from the preferences opened with EMPTY_VALUE,
            // while reads go through prefs, opened with EMPTY_KEY. Values written by
            // setLocaleLanguage, applyLocale and the fetch methods are therefore read back only
            // where both names open the same preferences.
            SharedPreferences noFilePrefs = getSharedPreferences(EMPTY_VALUE, Context.MODE_PRIVATE);
            prefsEditor = noFilePrefs.edit();
            prefs = getSharedPreferences(EMPTY_KEY, Context.MODE_PRIVATE);
            storedLanguage = prefs.getString(ModuleRepository.decode(""), null);
            // With no stored language, the code falls back to EMPTY_KEY and applies it once here;
            // the general setLocaleLanguage call below then applies it again.
            if (storedLanguage == null) {
                storedLanguage = EMPTY_KEY;
                setLocaleLanguage(EMPTY_KEY);
            }
            setLocaleLanguage(storedLanguage);
            // applyLocale returns a context configured for the chosen language, and resources is
            // taken from it. Dialog titles, messages and toasts in this class are therefore read
            // through that locale, while getResources() calls elsewhere use the activity's own
            // context.
            appContext = applyLocale(this, storedLanguage);
            resources = appContext.getResources();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Date today = new Date();
            // The pattern comes from ApiClientSettings.decodeValue. Locale.ENGLISH keeps digits
            // and month names independent of the user's language, so the crash-report timestamp
            // below has the same form on every device.
            SimpleDateFormat isoFormat = new SimpleDateFormat(ApiClientSettings.decodeValue(""),
                    Locale.ENGLISH);
            String todayTimestamp = isoFormat.format(today);
            String firstName = prefs.getString(ModuleRepository.decode(""), null);
            String lastName = prefs.getString(ApiClientSettings.decodeValue(""), null);
            // The user id is stored as a long and defaults to 0 when missing. It is turned into a
            // String because setUserId takes text, so a missing id is reported as "0".
            String userId = String.valueOf(prefs.getLong(ModuleRepository.decode(""), 0));
            // User id, names, a boolean flag and today's timestamp are attached to later crash
            // reports through setUserId and setCustomKey. Because the assertion blocks never run,
            // firstName or lastName may be passed as null here.
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(userId);
            if (assertionsDisabled) {
            } else {
                if (firstName == null) {
                    throw new AssertionError();
                }
            }
            crashReporter.setCustomKey(ApiClientSettings.decodeValue(""), firstName);
            if (assertionsDisabled) {
            } else {
                if (lastName == null) {
                    throw new AssertionError();
                }
            }
            crashReporter.setCustomKey(ModuleRepository.decode(""), lastName);
            crashReporter.setCustomKey(EMPTY_VALUE, true);
            crashReporter.setCustomKey(ApiClientSettings.decodeValue(""), todayTimestamp);
            // streamRepository backs loadStreams below and saveRecord in saveSessionRecord.
            streamRepository = new DatabaseHelper(this);
            String sessionToken = prefs.getString(ModuleRepository.decode(""), null);
            String sessionKey = prefs.getString(ApiClientSettings.decodeValue(""), null);
            int status = prefs.getInt(ModuleRepository.decode(""), 0);
            int statusCode = prefs.getInt(ApiClientSettings.decodeValue(""), 0);
            liveChatUrl = prefs.getString(ModuleRepository.decode(""), null);
            long startTime = prefs.getLong(ApiClientSettings.decodeValue(""), 0);
            streamTimestamp = prefs.getLong(ModuleRepository.decode(""), 0);
            // Chooses selectedUrl only when the stored statusCode is 1. Status 1 to 3 picks
            // liveChatUrl, sessionToken or sessionKey on its own, and 4 to 6 joins them with
            // separators from the decode helpers. For example, status 5 gives liveChatUrl +
            // separator + sessionToken. Any other status leaves selectedUrl null.
            if (statusCode == 1) {
                if (status == 1) {
                    selectedUrl = liveChatUrl;
                }
                if (status == 2) {
                    selectedUrl = sessionToken;
                }
                if (status == 3) {
                    selectedUrl = sessionKey;
                }
                if (status == 4) {
                    selectedUrl = liveChatUrl + ApiClientSettings.decodeValue("") + sessionKey;
                }
                if (status == 5) {
                    selectedUrl = liveChatUrl + ModuleRepository.decode("") + sessionToken;
                }
                if (status == 6) {
                    selectedUrl = liveChatUrl + ApiClientSettings.decodeValue("") + sessionToken + ModuleRepository.decode("") + sessionKey;
                }
            } else if (liveChatUrl != null && !liveChatUrl.isEmpty()) {
            } else {
                // Reached only when statusCode is not 1 and liveChatUrl is null or empty. After
                // the dialog, onCreate returns at once, so none of the views below are bound and
                // no listener or loading task is set up.
                showStatusDialog(resources.getString(R.string.DisplayPdf_Content));
                return;
            }
            sessionTimestamp = prefs.getLong(ApiClientSettings.decodeValue(""), 0);
            // sessionTimestamp is read here, after the early return above, so it is set only when
            // setup goes on; submitPlaybackReport sends it twice in its body.
            startControlLayout = findViewById(R.id.video_start_control_layout);

            videoSurface = findViewById(R.id.player_view);
            // setSecure(true) asks the system to keep the surface contents out of screenshots and
            // off displays it does not treat as protected. onPause and onResume repeat the call.
            videoSurface.setSecure(true);
            videoSurface.requestFocus();
            speedSpinner = findViewById(R.id.speedOptions);
            rootFrame = findViewById(R.id.activity_main_frame);
            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            goLiveButton = findViewById(R.id.go_live_btn);
            helpWebView = findViewById(R.id.webViewHelp);
            // Kept in the deviceInfo field; saveSessionRecord reads its own device value from
            // preferences, not this one.
            deviceInfo = buildDeviceInfo();
            Licensing.allow(getApplicationContext());
            seekBar = findViewById(R.id.seekBar22);
            // Both the thumb and the progress drawable are tinted white with SRC_ATOP, which keeps
            // each drawable's shape and replaces its colour.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            // Touch handling is delegated to SeekTouchListener, which receives the activity so it
            // can call back, for example into seekChange.
            seekBar.setOnTouchListener(new SeekTouchListener(this));
            reconnectButton = findViewById(R.id.reconnect_button);
            reconnectChatButton = findViewById(R.id.reconnect_button_chat);
            fullScreenButton = findViewById(R.id.full_screen_button);
            chatButton = findViewById(R.id.chat_button1);
            // Computed once here. When it is true, the block below shows a message instead of
            // wiring the controls, so none of the player buttons respond and LoadDataTask is never
            // started from onCreate.
            isEmulator = detectEmulator();



            try {
                // Every button listener is set up only on the non-emulator path; settingsButton is
                // also bound only inside it, so on the emulator path that field stays null.
                if (isEmulator) {
                    showStatusDialog(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                } else {
                    goLiveButton.setOnClickListener(new SeekToLiveClickListener(this));
                    reconnectButton.setOnClickListener(new NewSessionClickListener(this));
                    reconnectChatButton.setOnClickListener(new RetryClickListener(this));
                    fullScreenButton.setOnClickListener(new OrientationSwitchClickListener(this));
                    chatButton.setOnClickListener(new OrientationClickListener(this));
                    settingsButton = findViewById(R.id.settings_button);
                    settingsButton.setOnClickListener(new ShowDialogClickListener(this));
                    // Loads the saved stream records for the stored timestamp, chat URL and start
                    // time.
                    streams = streamRepository.loadStreams(streamTimestamp, liveChatUrl, startTime);
                    // Each pass overwrites streamBitrate, so after the loop it holds getTotal() of
                    // the last record. For example, records with totals 3, 7 and 2 leave 2. An
                    // empty array leaves it at its default of 0.
                    for (int i = 0; i < streams.length; i++) {
                        streamBitrate = streams[i].getTotal();
                    }

                    // Runs on THREAD_POOL_EXECUTOR rather than the default serial executor, so
                    // this load does not wait behind other AsyncTasks; play() starts the same task
                    // again after a network check.
                    LoadDataTask loadDataTask = new LoadDataTask(this);
                    loadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static wrapper that returns isBehindLiveWindow for the given exception, so the check can be
     * reached through a class-level call.
     */
    static boolean access$323600(ExoPlaybackException exception) {
        return isBehindLiveWindow(exception);
    }

    /**
     * Builds a readable device label from a composite model string: model, brand, OS release and
     * SDK level joined by separators from the decode helpers. If that string already starts with
     * the manufacturer name, only the capitalised string is returned; otherwise the capitalised
     * manufacturer is put in front. For example, manufacturer "samsung" with model "SM-G991B"
     * gives "Samsung" + separator + the composite string.
     */
    public String buildDeviceInfo() {
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL + ModuleRepository.decode("") + Build.BRAND + ApiClientSettings.decodeValue("") +
                Build.VERSION.RELEASE + ModuleRepository.decode("") + Build.VERSION.SDK_INT;
        if (model.startsWith(brand)) {
            return capitalize(model);
        }
        return capitalize(brand) + ApiClientSettings.decodeValue("") + model;
    }

    /**
     * Returns "" for null or empty input and returns the value unchanged if its first char is
     * already upper case; otherwise only the first char is upper-cased. For example, "pixel"
     * becomes "Pixel" and "iPhone" becomes "IPhone".
     */
    private String capitalize(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        char first = value.charAt(0);
        if (Character.isUpperCase(first)) {
            return value;
        }
        return Character.toUpperCase(first) + value.substring(1);
    }

    // Player initialization and media source setup logic
    final void startPlayback(String url) {
        // The url is always stored in mediaUri, but the player uses it only when a new player is
        // created or needsReload is set. If a player already exists and needsReload is false, the
        // call only stores the url and schedules the delayed action.
        try {
            mediaUri = url;
            boolean shouldCreatePlayer = (player == null);

            // Creates the player with its own DefaultTrackSelector and a PlayerEventListener.
            // Because shouldCreatePlayer stays true, the reload block below also runs on this path
            // and builds a second HLS source that replaces the one set here.
            if (shouldCreatePlayer) {
                // Create player instance
                trackSelector = new DefaultTrackSelector(this);
                player = new ExoPlayer.Builder(this)
                        .setTrackSelector(trackSelector)
                        .build();
                player.addListener(new PlayerEventListener(this));

                // Create data source factory
                final DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                dataSourceFactory = httpFactory;

                // Build media item from URL
                MediaItem mediaItem = MediaItem.fromUri(mediaUri);

                // Create media source
                HlsMediaSource.Factory mediaFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsSource = mediaFactory.createMediaSource(mediaItem);

                // Configure player
                player.setVideoSurfaceView(videoSurface);
                // setMediaSource clears the playlist and sets this source, so the later call with
                // the rebuilt source is the one that gets prepared.
                player.setMediaSource(hlsSource);

                mediaPending = false;
                prepared = false;
            }

            // Reinitialize media source on first load or explicit reload request
            if (shouldCreatePlayer || needsReload) {
                // A new DefaultHttpDataSource.Factory and HlsMediaSource are built from mediaUri
                // each time, so a reload picks up a changed URL.
                final DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
                dataSourceFactory = factory;

                MediaItem mediaItem = MediaItem.fromUri(mediaUri);
                HlsMediaSource.Factory mediaFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsSource = mediaFactory.createMediaSource(mediaItem);

                player.setVideoSurfaceView(videoSurface);
                player.setMediaSource(hlsSource);

                // resumeWindowIndex is -1 after resetPlaybackState, so the seek happens only after
                // releasePlayer has saved a position. The saved position may be C.TIME_UNSET for a
                // non-seekable live item, which ExoPlayer takes as the item's default position.
                boolean hasSavedPosition = (resumeWindowIndex != -1);
                if (hasSavedPosition) {
                    player.seekTo(resumeWindowIndex, resumePosition);
                }

                // prepare() comes after the seek so loading starts at the saved point;
                // setPlayWhenReady(true) then starts playback as soon as enough data is buffered.
                player.prepare();
                needsReload = false;
                player.setPlayWhenReady(true);
                mediaPending = false;
                prepared = false;
            }

            // Follow-up action five seconds after start
            scheduleDelayedAction();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the chat page URL from a prefix plus two stored longs with a separator between them;
     * each long defaults to 0 if missing. It then shows helpWebView, applies the shared settings
     * and sets WebPermissionChromeClientAlt so the page's permission requests reach this activity
     * before the page loads.
     */
    public void loadChatPage() {
        try {
            long start = prefs.getLong(ApiClientSettings.decodeValue(""), 0);
            long duration = prefs.getLong(ModuleRepository.decode(""), 0);
            String chatPageUrl = ApiClientSettings.decodeValue("") + start + ModuleRepository.decode("") + duration;
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebPermissionChromeClientAlt(this));
            helpWebView.loadUrl(chatPageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings are applied partly through the webView parameter and partly through the helpWebView
     * field. Every caller in this class passes helpWebView, so both paths change the same view.
     */
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The layer type is set to software here and set again to hardware at the end of the
        // method, so hardware is what takes effect. Render priority and no-cache mode are set on
        // helpWebView directly.
        helpWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // Remote WebView debugging is turned on only when the app is built with FLAG_DEBUGGABLE;
        // in release builds this passes false.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String userAgent = ApiClientSettings.decodeValue("");
        // The user agent string comes from ApiClientSettings.decodeValue and replaces the WebView
        // default for every page this view loads.
        webView.getSettings().setUserAgentString(userAgent);
        helpWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // A plain WebViewClient makes link navigation load inside this view instead of handing
        // URLs to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Landscape makes rootFrame fill its parent and hides the chat WebView and its reconnect
     * button, leaving the chat-toggle button visible. Portrait does the reverse. Both paths call
     * resizeVideoSurface, which changes nothing while player is null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams rootParams = rootFrame.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootFrame.requestLayout();
            chatButton.setVisibility(View.VISIBLE);
            reconnectChatButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
            resizeVideoSurface();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The portrait branch sets a height of 0 with wrap-content width; what size the frame
            // ends up with depends on the parent layout, which is not set here.
            rootParams.height = 0;
            rootFrame.requestLayout();
            chatButton.setVisibility(View.GONE);
            reconnectChatButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);
            resizeVideoSurface();
        }
    }

    /**
     * Loads a chat service page whose base URL, one stored long and a suffix are joined together.
     * It uses WebPermissionChromeClient, so permission requests from this page also come back
     * through requestPermission and webPermissionRequest.
     */
    public void reloadChatPage() {
        try {
            long startTimestamp = prefs.getLong(ModuleRepository.decode(""), 0L);
            long sessionStatusValue = prefs.getLong(ApiClientSettings.decodeValue(""), 0L);
            String chatServiceUrl = prefs.getString(ModuleRepository.decode(""), null);
            String urlToLoad = chatServiceUrl + ApiClientSettings.decodeValue("") + sessionStatusValue + ModuleRepository.decode("");
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            WebChromeClient chromeClient = new WebPermissionChromeClient(this);
            helpWebView.setWebChromeClient(chromeClient);
            helpWebView.loadUrl(urlToLoad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the retry button has an effect; it calls play(null), which fetches again only if the
     * network check passes. Clicks on the root view, which shares this listener, do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == retryButton) {
            play(null);
        }
    }

    /**
     * Unlike loadChatPage, the caller passes the full URL; handleChatResponse builds it.
     * helpLoaded is set only when loadUrl is reached without an exception.
     */
    public void loadHelpPage(String chatUrl) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            WebChromeClient chromeClient = new WebChromeClientImpl(this);
            helpWebView.setWebChromeClient(chromeClient);
            helpWebView.loadUrl(chatUrl);
            helpLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs webPermissionRequest to have been stored by a chrome client before the call. If the
     * Android permission is already granted, every resource the page asked for is granted. If the
     * system says a rationale should be shown, the web request is denied. Otherwise the system
     * dialog is opened, and the answer arrives in onRequestPermissionsResult under the same
     * requestCode.
     */
    public void requestPermission(String tag, String permission, int requestCode) {
        Log.d(ModuleRepository.decode(""), ApiClientSettings.decodeValue("") + tag + ModuleRepository.decode("") + permission);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            webPermissionRequest.grant(webPermissionRequest.getResources());
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            webPermissionRequest.deny();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Acts only on code 101, the value of PERMISSION_REQUEST_CODE. A grant passes all requested
     * resources to the pending web request and loads a page built from two stored longs. A denial
     * or an empty result does nothing, so the web request gets no answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            Log.d(ModuleRepository.decode(""), ApiClientSettings.decodeValue(""));
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webPermissionRequest.grant(webPermissionRequest.getResources());
                long timestamp = prefs.getLong(ModuleRepository.decode(""), 0L);
                long sessionStatus = prefs.getLong(ApiClientSettings.decodeValue(""), 0L);
                String chatPageUrl = ModuleRepository.decode("") + timestamp + ApiClientSettings.decodeValue("") + sessionStatus;
                helpWebView.loadUrl(chatPageUrl);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * setSecure is called again when the activity leaves the foreground, so the surface keeps that
     * setting while the activity is paused.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            videoSurface.setSecure(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context and LENGTH_LONG, so the toast does not depend on this activity
     * staying alive.
     */
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    Button reconnectChatButton;

    /**
     * The system service name comes from ApiClientSettings.decodeValue and is cast to
     * ConnectivityManager. It returns true only when an active network exists that is both
     * connected and available. When it returns false it also shows a toast, so callers do not need
     * their own offline message.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(ApiClientSettings.decodeValue(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Filled by saveResumePosition when the player is released, cleared by resetPlaybackState, and
     * used by startPlayback to seek after a reload.
     */
    private int resumeWindowIndex;
    private long resumePosition;

    private static final String EMPTY_TEXT = "";
    /**
     * Built once when the activity is created; it receives this activity and is shared by whatever
     * schedules it, such as the handler below.
     */
    public Runnable positionUpdater = new PositionUpdater(this);

    /**
     * Requires a non-null player. The position is clamped to at least 0, so a reported -200 ms is
     * saved as 0. For a non-seekable item the position is saved as C.TIME_UNSET, so a later seek
     * goes to the default position rather than a stale offset.
     */
    final void saveResumePosition() {
        resumeWindowIndex = player.getCurrentMediaItemIndex();
        resumePosition = player.isCurrentMediaItemSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * Saves the position before release() because the player cannot be queried afterwards. Nulling
     * player and trackSelector makes repeated calls harmless and makes the next startPlayback
     * build a new player.
     */
    final void releasePlayer() {
        if (player != null) {
            saveResumePosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Puts the resume fields back to their unset values. The fetch methods, onBackPressed and
     * showScreenCastDialog call it right after releasePlayer, which throws away the position that
     * releasePlayer just saved.
     */
    final void resetPlaybackState() {
        resumeWindowIndex = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    public int bufferMs = 10000, liveTimeoutMs = 10000;

    String storedLanguage;

    FirebaseCrashlytics crashReporter;

    /**
     * Non-cancelable alert with only a positive button; ActionIntentClickListener decides what
     * pressing it does. onResume shows it when the checked setting is on.
     */
    public void showTurnOffDialog(String settingName) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(settingName)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off), new ActionIntentClickListener(this));
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks build fields against markers from the decode helpers in stages and returns true as
     * soon as one stage matches. The last stage also treats the existence of a file under external
     * storage as a match. Any exception is printed and the value computed so far is returned.
     */
    public boolean detectEmulator() {
        boolean emulator = false;
        try {
            emulator = (Build.FINGERPRINT.contains(ModuleRepository.decode("")) ||
                    Build.FINGERPRINT.contains(ApiClientSettings.decodeValue("")) ||
                    Build.FINGERPRINT.contains(ModuleRepository.decode("")) ||
                    Build.FINGERPRINT.contains(ApiClientSettings.decodeValue("")));
            emulator = Build.FINGERPRINT.startsWith(ModuleRepository.decode("")) ||
                    Build.FINGERPRINT.startsWith(ApiClientSettings.decodeValue("")) ||
                    Build.MODEL.contains(EMPTY_TEXT) ||
                    Build.MODEL.contains(ModuleRepository.decode("")) ||
                    Build.MODEL.contains(ApiClientSettings.decodeValue("")) ||
                    Build.MANUFACTURER.contains(ModuleRepository.decode(""));
            if (emulator) return true;

            // All the build fields are joined into one string and lower-cased, so each contains()
            // test below matches text in any of them regardless of case.
            String combined = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND +
                    Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI)
                    .toLowerCase();

            emulator = combined.contains(ApiClientSettings.decodeValue(""))
                    || combined.contains(ModuleRepository.decode(""))
                    || combined.contains(ApiClientSettings.decodeValue(""))
                    || combined.contains(ModuleRepository.decode(""))
                    || combined.contains(ApiClientSettings.decodeValue(""))
                    || combined.contains(ModuleRepository.decode(""))
                    || combined.contains(ApiClientSettings.decodeValue(""))
                    || combined.contains(ModuleRepository.decode(""));
            if (emulator) return true;

            emulator = emulator | (Build.BRAND.startsWith(ApiClientSettings.decodeValue(""))
                    && Build.DEVICE.startsWith(ModuleRepository.decode("")));
            emulator = emulator | (Build.PRODUCT.equals(ApiClientSettings.decodeValue(""))
                    || Build.PRODUCT.contains(ModuleRepository.decode(""))
                    || Build.PRODUCT.contains(ApiClientSettings.decodeValue("")));
            emulator = emulator | (ModuleRepository.decode("").equals(Build.HARDWARE));
            if (emulator) return true;

            emulator = emulator | (EMPTY_TEXT.equals(Build.PRODUCT));
            // The path is external storage, then two names from the decode helpers, joined with
            // the platform separator; if that file exists, the device counts as an emulator.
            File qemuProps = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separatorChar + ApiClientSettings.decodeValue("")
                    + File.separatorChar + ModuleRepository.decode(""));
            if (qemuProps.exists()) {
                emulator = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return emulator;
    }

    /**
     * Non-cancelable alert whose only button, Cancel, is handled by DismissClickListener;
     * showRetryPrompt and showStatusDialog build the same dialog with other listeners.
     */
    public void showCancelDialog(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissClickListener(this));
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long seekTarget = 0;

    /**
     * Copies stored values into a PreferenceKeys2 record with status fixed at 1. The duration is
     * set to the start time, and both the session token and the session key are set from the
     * sessionToken field, not from the local of that name in onCreate.
     */
    public void saveSessionRecord() {
        try {
            long startTime = prefs.getLong(ApiClientSettings.decodeValue(""), 0);
            long recordId = prefs.getLong(ModuleRepository.decode(""), 0);
            String deviceInfo = prefs.getString(ApiClientSettings.decodeValue(""), null);
            String sessionKey = prefs.getString(ModuleRepository.decode(""), null);
            long endTime = prefs.getLong(ApiClientSettings.decodeValue(""), 0);

            PreferenceKeys2 record = new PreferenceKeys2();
            record.setRecordId(recordId);
            record.setDeviceName(deviceInfo);
            record.setSessionToken(sessionToken);
            record.setStartTime(startTime);
            record.setUserType(sessionKey);
            record.setEndTime(endTime);
            record.setStatus(1);
            record.setSessionKey(sessionToken);
            record.setDuration(startTime);

            // saveRecord returns the id the repository assigned. Writing it back to preferences
            // lets the next call reuse that id as recordId.
            recordId = streamRepository.saveRecord(record);
            prefsEditor.putLong(ModuleRepository.decode(""), recordId);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as showCancelDialog, but Cancel is handled by CancelTimerClickListener. The
     * fetch methods show it when HttpRequestHelper reports a status other than 200.
     */
    public void showRetryPrompt(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new CancelTimerClickListener(this));
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed() runs first, but the cleanup below still runs in the same call. Both
     * timers are cancelled, and hideTimer is also purged. returnToMainScreen then opens
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            getIntent().removeExtra(ApiClientSettings.decodeValue(""));
            releasePlayer();
            resetPlaybackState();

            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer = null;
            }
            returnToMainScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds with integer division. For
     * example, 3,725,000 ms gives 1 hour, 125,000 ms left over gives 2 minutes, and 5,000 ms left
     * gives 5 seconds. Each part is formatted with a pattern from ApiClientSettings.decodeValue
     * and joined by separators from ModuleRepository.decode.
     */
    public String formatTime(long millis) {
        StringBuffer timeBuilder = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        timeBuilder.append(String.format(ApiClientSettings.decodeValue(""), hours)).append(ModuleRepository.decode(""))
                .append(String.format(ApiClientSettings.decodeValue(""), minutes)).append(ModuleRepository.decode(""))
                .append(String.format(ApiClientSettings.decodeValue(""), seconds));
        return timeBuilder.toString();
    }

    public boolean orientationLocked;

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on a thread with
     * a looper; startPlayback runs it on the UI thread. EmptyRunnable runs there 5000 ms later.
     */
    public void scheduleDelayedAction() {
        new Handler().postDelayed(new EmptyRunnable(this), 5000);
    }

    public String languageCode;

    /**
     * The view must be a SeekBar; its progress is passed to seekTo as a position in milliseconds.
     * Both branches seek. Only the paused branch stores the new position in seekPosition. A
     * non-SeekBar view throws ClassCastException, which the inner catch prints.
     */
    public void seekChange(View v) {
        try {
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    try {
                        SeekBar seekBar = (SeekBar) v;
                        player.seekTo(seekBar.getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!wasPlaying) {
                    try {
                        SeekBar seekBar = (SeekBar) v;
                        player.seekTo(seekBar.getProgress());
                        seekPosition = player.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same hour, minute and second arithmetic as formatTime; here the format pattern
     * comes from ModuleRepository.decode and the separator from ApiClientSettings.decodeValue.
     */
    public String formatElapsed(long millis) {
        StringBuffer timeBuilder = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        timeBuilder.append(String.format(ModuleRepository.decode(""), hours)).append(ApiClientSettings.decodeValue(""))
                .append(String.format(ModuleRepository.decode(""), minutes)).append(ApiClientSettings.decodeValue(""))
                .append(String.format(ModuleRepository.decode(""), seconds));
        return timeBuilder.toString();
    }

    long seekPosition, playbackPosition;

    /**
     * Non-cancelable alert with a Cancel button handled by LogoutClickListener; used for missing
     * or empty server responses and for the setup failure in onCreate.
     */
    public void showStatusDialog(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new LogoutClickListener(this));
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned from streamRepository.loadStreams in onCreate; only the non-emulator path fills it.
     */
    MediaRecord[] streams;

    /**
     * Reads an integer from Settings.Secure under a key from ModuleRepository.decode, defaulting
     * to 0. A value of 1 shows showTurnOffDialog; any other value just calls setSecure on the
     * surface again.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            int developerOptionEnabled = Settings.Secure.getInt(getApplicationContext().getContentResolver(), ModuleRepository.decode(""), 0);
            boolean isDeveloperOptionEnabled = developerOptionEnabled == 1;
            if (isDeveloperOptionEnabled) {
                showTurnOffDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                videoSurface.setSecure(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player before super.onDestroy() and then cancels and purges hideTimer;
     * updateTimer is not touched here.
     */
    @Override
    protected void onDestroy() {
        try {
            releasePlayer();
            super.onDestroy();
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ProgressTimerTask first runs after 1000 ms and then every 3000 ms at a fixed rate, on the
     * Timer's own thread, not the UI thread. Each call replaces updateTimer with a new Timer.
     */
    public void startUpdateTimer() {
        try {
            updateTimer = new Timer();
            updateTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the same LoadDataTask as onCreate, but only when isNetworkAvailable returns true;
     * that method shows its own toast when it does not.
     */
    public void play(View view) {
        try {
            if (isNetworkAvailable()) {
                new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the playback URL from the stream response and starts playback
    public void handleStreamResponse(String streamData) {
        // When streamData is null or empty, a status dialog is shown and no URL is built.
        // Otherwise the method reads a field from the JSON response, encrypts a stored value with
        // AesCrypto and chooses a URL layout by testing previousUrl. Each path that builds a URL
        // saves it, starts playback and loads the chat page, in that order.
        try {
            if (streamData == null || streamData.isEmpty()) {
                showStatusDialog(resources.getString(R.string.Server_Not_Responding));
                return;
            }

            AesCrypto cryptoUtil = new AesCrypto();
            String selectedPlatform = new JSONObject(streamData).optString(ApiClientSettings.decodeValue(""));
            prefs.getString(ModuleRepository.decode(""), null);
            String userName = prefs.getString(ApiClientSettings.decodeValue(""), null);

            String encryptedName = cryptoUtil.encrypt(
                    prefs.getString(ModuleRepository.decode(""), null),
                    ApiClientSettings.decodeValue(""),
                    false
            ).trim();

            String streamUrl;

            // If previousUrl is null, none of the branches below run and the method ends without
            // starting playback.
            if (previousUrl != null) {
                if (previousUrl.matches(ModuleRepository.decode(""))) {
                    streamUrl = encryptedName + ApiClientSettings.decodeValue("") + userName
                            + ModuleRepository.decode("") + selectedPlatform + ApiClientSettings.decodeValue("")
                            + liveChatUrl;
                    prefsEditor.putString(ModuleRepository.decode(""), streamUrl);
                    prefsEditor.apply();
                    startPlayback(streamUrl);
                    loadChatPage();
                    return;
                }
                if (previousUrl.matches(ApiClientSettings.decodeValue(""))) {
                    userName = userName + ModuleRepository.decode("");
                    streamUrl = encryptedName + ApiClientSettings.decodeValue("") + userName
                            + ModuleRepository.decode("") + selectedPlatform + ApiClientSettings.decodeValue("")
                            + liveChatUrl;
                    prefsEditor.putString(ModuleRepository.decode(""), streamUrl);
                    prefsEditor.apply();
                    startPlayback(streamUrl);
                    loadChatPage();
                    return;
                }
                if (previousUrl.startsWith(ApiClientSettings.decodeValue(""))) {
                    try {
                        // Integer.parseInt throws for text that is not a plain integer. The catch
                        // prints the error and leaves previousUrl unchanged, so the checks that
                        // follow still see the original text.
                        int bitrate = Integer.parseInt(previousUrl);
                        if (bitrate > 0 && bitrate < 239) {
                            previousUrl = EMPTY_TEXT;
                        } else {
                            previousUrl = EMPTY_TEXT;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (previousUrl.startsWith(ModuleRepository.decode(""))) {
                    try {
                        int bandwidth = Integer.parseInt(previousUrl);
                        if (bandwidth > 0 && bandwidth < 241) {
                            previousUrl = EMPTY_TEXT;
                        } else {
                            previousUrl = EMPTY_TEXT;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (previousUrl.startsWith(ApiClientSettings.decodeValue(""))) {
                    previousUrl = EMPTY_TEXT;
                }
                if (previousUrl.startsWith(ModuleRepository.decode(""))) {
                    previousUrl = EMPTY_TEXT;
                }
                if (previousUrl.startsWith(ApiClientSettings.decodeValue(""))) {
                    streamUrl = encryptedName + ModuleRepository.decode("") + userName + ApiClientSettings.decodeValue("")
                            + selectedPlatform + ModuleRepository.decode("") + liveChatUrl;
                    prefsEditor.putString(ApiClientSettings.decodeValue(""), streamUrl);
                    prefsEditor.apply();
                    startPlayback(streamUrl);
                    loadChatPage();
                    return;
                }
                if (previousUrl.startsWith(ModuleRepository.decode(""))) {
                    streamUrl = encryptedName + ApiClientSettings.decodeValue("") + userName + ModuleRepository.decode("")
                            + selectedPlatform + ApiClientSettings.decodeValue("") + liveChatUrl;
                    prefsEditor.putString(ModuleRepository.decode(""), streamUrl);
                    prefsEditor.apply();
                    startPlayback(streamUrl);
                    loadChatPage();
                    return;
                }
                if (previousUrl.startsWith(ApiClientSettings.decodeValue(""))) {
                    previousUrl = EMPTY_TEXT;
                }
                if (previousUrl.startsWith(ModuleRepository.decode(""))) {
                    streamUrl = encryptedName + ApiClientSettings.decodeValue("") + userName + ModuleRepository.decode("")
                            + selectedPlatform + ApiClientSettings.decodeValue("") + liveChatUrl;
                    prefsEditor.putString(ModuleRepository.decode(""), streamUrl);
                    prefsEditor.apply();
                    startPlayback(streamUrl);
                    loadChatPage();
                    return;
                }
                if (previousUrl.startsWith(ApiClientSettings.decodeValue(""))) {
                    streamUrl = encryptedName + ModuleRepository.decode("") + userName + ApiClientSettings.decodeValue("")
                            + selectedPlatform + ModuleRepository.decode("") + liveChatUrl;
                    prefsEditor.putString(ApiClientSettings.decodeValue(""), streamUrl);
                    prefsEditor.apply();
                    startPlayback(streamUrl);
                    loadChatPage();
                    return;
                }
                // Fallback when no prefix test matched: previousUrl is wrapped in separators and
                // added to userName before the URL is built, so that value ends up embedded in the
                // path.
                String suffix = ModuleRepository.decode("") + previousUrl + ApiClientSettings.decodeValue("");
                userName = userName + suffix;
                streamUrl = encryptedName + ModuleRepository.decode("") + userName + ApiClientSettings.decodeValue("")
                        + selectedPlatform + ModuleRepository.decode("") + liveChatUrl;
                prefsEditor.putString(ApiClientSettings.decodeValue(""), streamUrl);
                prefsEditor.apply();
                startPlayback(streamUrl);
                loadChatPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the current player and its resume position, then runs the request off the UI thread.
     * The JWT expires twelve months from now and is signed with an HMAC key made from an
     * AesCrypto-encrypted stored value; jwtToken and streamUrl are left in fields for the UI step.
     */
    public void fetchStreamUrl() {
        try {
            getIntent().removeExtra(ModuleRepository.decode(""));
            releasePlayer();
            resetPlaybackState();

            Thread httpThread = new Thread(() -> {
                try {
                    AesCrypto crypto = new AesCrypto();
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, 12);
                    Date date = cal.getTime();

                    String word = prefs.getString(ApiClientSettings.decodeValue(""), null);
                    String word2 = prefs.getString(ModuleRepository.decode(""), null);
                    String word3 = prefs.getString(ApiClientSettings.decodeValue(""), null);

                    String auto = crypto.encrypt(word2, ModuleRepository.decode(""), false);
                    String auto2 = crypto.encrypt(word3, ApiClientSettings.decodeValue(""), false);

                    String mkey = auto.trim();
                    String mkey2 = auto2.trim();

                    if (!assertionsDisabled && mkey == null) throw new AssertionError();
                    // Keys.hmacShaKeyFor rejects keys shorter than 256 bits (32 bytes) with an
                    // exception, so the trimmed encrypted string must be at least 32 bytes long,
                    // or the catch prints the error and no request is sent.
                    SecretKey key = Keys.hmacShaKeyFor(mkey.getBytes());
                    jwtToken = Jwts.builder().setSubject(ModuleRepository.decode("")).setExpiration(date).signWith(key).compact();
                    streamUrl = HttpRequestHelper.getWithPrefixedHeader(mkey2 + ApiClientSettings.decodeValue("") + word, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Execute UI update on main thread
                runOnUiThread(() -> {
                    try {
                        // The UI step runs even if the background block failed. It reads
                        // HttpRequestHelper's shared status field and, on 200, passes streamUrl to
                        // handleLiveStatus and saves the token.
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleLiveStatus(streamUrl);
                            prefsEditor.putString(ModuleRepository.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            showRetryPrompt(resources.getString(R.string.Server_Error_Status) + HttpRequestHelper.getStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            httpThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and purges hideTimer and removes one stored key before leaving;
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and clears the activities above
     * it, and finish() closes this one.
     */
    public void returnToMainScreen() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            prefsEditor.remove(ApiClientSettings.decodeValue(""));
            prefsEditor.apply();

            Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivityIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable custom dialog: the retry button goes to InternetCheckClickListener and the
     * cancel button to DismissFragmentClickListener. The dialog is kept in retryDialog so those
     * listeners can close it.
     */
    public void showRetryDialog() {
        try {
            retryDialog = new Dialog(this);
            retryDialog.setCancelable(false);
            retryDialog.setContentView(R.layout.retry_dialog);
            Button retry = retryDialog.findViewById(R.id.retry_btn1);
            retry.setOnClickListener(new InternetCheckClickListener(this));

            Button cancel = retryDialog.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(new DismissFragmentClickListener(this));
            retryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one field from the JSON response. If it matches the pattern, a background request for
     * the stream data is started; otherwise a status dialog is shown. Null or empty input shows
     * the not-responding dialog instead.
     */
    public void handleLiveStatus(String str) {
        try {
            if (str == null || str.isEmpty()) {
                showStatusDialog(resources.getString(R.string.Server_Not_Responding));
                return;
            }

            JSONObject json = new JSONObject(str);
            String s = json.optString(ApiClientSettings.decodeValue(""));

            if (s.matches(ModuleRepository.decode(""))) {
                Thread thread = new Thread(() -> {
                    try {
                        AesCrypto crypt = new AesCrypto();
                        String token = prefs.getString(ApiClientSettings.decodeValue(""), null);

                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR, 24);
                        Date date = calendar.getTime();
                        // An expiry 24 hours ahead in whole Unix seconds; if now is T seconds, the
                        // value sent is T + 86,400. It goes into the query along with the stored
                        // token twice.
                        long unixTime = date.getTime() / 1000L;

                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.MONTH, 12);
                        Date date1 = cal.getTime();

                        String word = prefs.getString(ModuleRepository.decode(""), null);
                        String word2 = prefs.getString(ApiClientSettings.decodeValue(""), null);

                        String auto = crypt.encrypt(word, ModuleRepository.decode(""), false);
                        String auto2 = crypt.encrypt(word2, ApiClientSettings.decodeValue(""), false);

                        String mkey = auto.trim();
                        String mkey2 = auto2.trim();

                        if (!assertionsDisabled && mkey == null) throw new AssertionError();
                        SecretKey key = Keys.hmacShaKeyFor(mkey.getBytes());

                        jwtToken = Jwts.builder()
                                .setSubject(ModuleRepository.decode(""))
                                .setExpiration(date1)
                                .signWith(key)
                                .compact();

                        streamResponse = HttpRequestHelper.getWithPrefixedHeader(mkey2 + ApiClientSettings.decodeValue("") + token
                                + ModuleRepository.decode("") + token + ApiClientSettings.decodeValue("")
                                + unixTime + ModuleRepository.decode(""), jwtToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Update UI on main thread
                    runOnUiThread(() -> {
                        try {
                            // On status 200, the response kept in streamResponse goes to
                            // handleStreamResponse, which builds the final URL and starts
                            // playback; any other status shows a retry prompt with the code.
                            if (HttpRequestHelper.getStatusCode == 200) {
                                handleStreamResponse(streamResponse);
                            } else {
                                showRetryPrompt(resources.getString(R.string.Error_Status) + HttpRequestHelper.getStatusCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                });
                thread.start();
            } else {
                showStatusDialog(resources.getString(R.string.Stream_Broadcasting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same signing pattern as fetchStreamUrl, asking for the chat state with a stored name plus a
     * suffix. Unlike fetchStreamUrl, it leaves the player running. On status 200 it hands the
     * result to handleChatStatus and saves the new jwtToken.
     */
    public void fetchChatSession() {
        try {
            Thread thread = new Thread(() -> {
                try {
                    AesCrypto crypt = new AesCrypto();
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, 12);
                    Date date = cal.getTime();

                    String stringValue = prefs.getString(ModuleRepository.decode(""), null);
                    String name = stringValue + ApiClientSettings.decodeValue("");
                    String word = prefs.getString(ModuleRepository.decode(""), null);
                    String word2 = prefs.getString(ApiClientSettings.decodeValue(""), null);

                    String auto = crypt.encrypt(word, ModuleRepository.decode(""), false);
                    String auto2 = crypt.encrypt(word2, ApiClientSettings.decodeValue(""), false);

                    String mkey = auto.trim();
                    String mkey2 = auto2.trim();

                    if (!assertionsDisabled && mkey == null) throw new AssertionError();
                    SecretKey key = Keys.hmacShaKeyFor(mkey.getBytes());
                    jwtToken = Jwts.builder()
                            .setSubject(ModuleRepository.decode(""))
                            .setExpiration(date)
                            .signWith(key)
                            .compact();
                    chatPageUrl = HttpRequestHelper.getWithPrefixedHeader(mkey2 + ApiClientSettings.decodeValue("") + name, jwtToken);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Safely update UI
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleChatStatus(chatPageUrl);
                            prefsEditor.putString(ModuleRepository.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            showRetryPrompt(resources.getString(R.string.Chat_Status) + HttpRequestHelper.getStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player, then shows a non-cancelable progress dialog that stays up until
     * startSignedPlayback dismisses it. The background request uses the trimmed encrypted value
     * directly as its header argument, not a JWT, and afterwards hands control to
     * StatusCheckRunnable on the UI thread.
     */
    public void fetchPlaybackUrl() {
        try {
            getIntent().removeExtra(ApiClientSettings.decodeValue(""));
            releasePlayer();
            resetPlaybackState();

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            Thread backgroundThread = new Thread(() -> {
                try {
                    AesCrypto cryptoUtil = new AesCrypto();
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.HOUR, 24);

                    Calendar expirationCalendar = Calendar.getInstance();
                    expirationCalendar.add(Calendar.MONTH, 12);
                    expirationCalendar.getTime();

                    prefs.getString(ModuleRepository.decode(""), null);
                    String nameValue = prefs.getString(ApiClientSettings.decodeValue(""), null);

                    String encodedName = prefs.getString(ModuleRepository.decode(""), null);
                    String encodedNameValue = prefs.getString(ApiClientSettings.decodeValue(""), null);

                    String streamKeyValue = prefs.getString(ModuleRepository.decode(""), null);

                    String encryptedNameValue = cryptoUtil.encrypt(nameValue, ApiClientSettings.decodeValue(""), false);
                    String encryptedEncodedName = cryptoUtil.encrypt(encodedName, ModuleRepository.decode(""), false);
                    String encryptedEncodedNameValue = cryptoUtil.encrypt(encodedNameValue, ApiClientSettings.decodeValue(""), false);
                    String encryptedStreamKey = cryptoUtil.encrypt(streamKeyValue, ModuleRepository.decode(""), false);

                    String signingSecret = encryptedNameValue.trim();
                    encryptedEncodedName.trim();
                    encryptedEncodedNameValue.trim();
                    String streamKeyTrimmed = encryptedStreamKey.trim();

                    long hashValue = prefs.getLong(ApiClientSettings.decodeValue(""), 0);
                    // The stored long defaults to 0 when missing and is added to the request path
                    // after the encrypted stream key and a separator.
                    streamUrl = HttpRequestHelper.getWithPrefixedHeader(streamKeyTrimmed + ModuleRepository.decode("") + hashValue, signingSecret);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Update UI on main thread
                runOnUiThread(new StatusCheckRunnable(this));
            });
            backgroundThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs progressDialog to have been created by fetchPlaybackUrl; if it is null, isShowing()
     * throws and the outer catch prints the error before anything plays. The base URL and signing
     * key come from decrypting two stored values.
     */
    public void startSignedPlayback() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AesCrypto crypto = new AesCrypto();

            prefs.getString(ModuleRepository.decode(""), null);
            long timestamp = prefs.getLong(ApiClientSettings.decodeValue(""), 0);

            String prefKey2 = prefs.getString(ModuleRepository.decode(""), null);
            String prefKey3 = prefs.getString(ApiClientSettings.decodeValue(""), null);

            String decryptedPrefKey2 = crypto.decrypt(prefKey2, ModuleRepository.decode(""), false);
            String decryptedPrefKey3 = crypto.decrypt(prefKey3, ApiClientSettings.decodeValue(""), false);

            String finalPrefKey2 = decryptedPrefKey2.trim();
            String finalPrefKey3 = decryptedPrefKey3.trim();

            String baseUrl = finalPrefKey2 + timestamp + ModuleRepository.decode("");

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.SECOND, 30);
            long expirationInSeconds = cal.getTime().getTime() / 1000;
            // Expiry is 30 s from now, cut to whole seconds and turned back into milliseconds. For
            // example, a current time of 1,000,012,345 ms becomes 1,000,042,345 after adding 30 s,
            // then 1,000,042 s, then 1,000,042,000 ms.
            long expirationInMillis = Long.parseLong(Long.toString(expirationInSeconds)) * 1000;

            // RequestSigner joins the base URL and decrypted key into a signed URL. That URL is
            // saved and passed to startPlayback. Signing failures from the listed crypto
            // exceptions are caught here, so playback does not start.
            RequestSigner signer = new RequestSigner(baseUrl, finalPrefKey3);

            try {
                final String signedUrl = signer.sign(expirationInMillis, 0, 0, EMPTY_TEXT);
                prefsEditor.putString(ApiClientSettings.decodeValue(""), signedUrl);
                prefsEditor.apply();
                startPlayback(signedUrl);


            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing while player is null. In landscape it first makes rootFrame fill its parent. It
     * then fits the video's aspect ratio inside the whole display size, not the view size.
     */
    final void resizeVideoSurface() {
        try {

            if (player != null) {
                int surfaceWidth, surfaceHeight;
                float scaleX;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams rootLayoutParams = rootFrame.getLayoutParams();
                    surfaceWidth = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                    rootLayoutParams.width = surfaceWidth;
                    scaleX = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                    rootLayoutParams.height = (int) scaleX;
                    rootFrame.requestLayout();
                }

                Format format = player.getVideoFormat();
                // getVideoFormat() is null until the player knows the video track; requireNonNull
                // then throws, and the outer catch leaves the layout unchanged.
                Objects.requireNonNull(format);
                Format videoFormat = format;
                float surfaceBoundaryRatio = (float) format.width / player.getVideoFormat().height;
                surfaceWidth = getWindowManager().getDefaultDisplay().getWidth();
                surfaceHeight = getWindowManager().getDefaultDisplay().getHeight();
                float maxWidth = (float) surfaceWidth;
                float maxHeight = (float) surfaceHeight;
                ViewGroup.LayoutParams videoLayoutParams = videoSurface.getLayoutParams();

                // Compares the video ratio with the display ratio. For example, 1920x1080 video
                // (about 1.78) on a 2400x1080 display (about 2.22) takes the else branch: width
                // 1.78 x 1080, about 1920, and height 1080. On a 1080x2400 display (0.45) it takes
                // this branch: width 1080 and height 1080 / 1.78, about 607.
                if (surfaceBoundaryRatio > maxWidth / maxHeight) {
                    videoLayoutParams.width = surfaceWidth;
                    float adjustedHeight = maxWidth / surfaceBoundaryRatio;
                    videoLayoutParams.height = (int) adjustedHeight;
                } else {
                    float adjustedWidth = surfaceBoundaryRatio * maxHeight;
                    videoLayoutParams.width = (int) adjustedWidth;
                    videoLayoutParams.height = surfaceHeight;
                }

                videoSurface.setLayoutParams(videoLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the locale in the context's own Configuration object and pushes it with
     * updateConfiguration, then returns the same context. applyLocale uses this path only below
     * API 24 (N).
     */
    public Context updateLocaleLegacy(Context context, String countryCode) {
        Locale locale = new Locale(countryCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists only from API 17, so older devices keep the current layout
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }


    /**
     * Builds a JSON body from sessionId, liveChatUrl, stored user and device values and
     * sessionTimestamp. It posts the body through a freshly built Retrofit client, and
     * ResponseCallback receives the result on the enqueue thread model.
     */
    public void submitPlaybackReport() {
        try {
            try {
                long epochTime = prefs.getLong(ApiClientSettings.decodeValue(""), 0);
                String deviceName = prefs.getString(ModuleRepository.decode(""), null);
                String userName = prefs.getString(ApiClientSettings.decodeValue(""), null);
                String version = prefs.getString(ModuleRepository.decode(""), null);
                String email = prefs.getString(ApiClientSettings.decodeValue(""), null);

                JSONObject body = new JSONObject();
                body.put(ModuleRepository.decode(""), sessionId);
                body.put(ApiClientSettings.decodeValue(""), liveChatUrl);
                body.put(ModuleRepository.decode(""), 2);
                body.put(ApiClientSettings.decodeValue(""), deviceName);
                body.put(ModuleRepository.decode(""), email);
                body.put(ApiClientSettings.decodeValue(""), userName);
                body.put(ModuleRepository.decode(""), version);
                body.put(ApiClientSettings.decodeValue(""), sessionTimestamp);
                body.put(ModuleRepository.decode(""), sessionTimestamp);
                body.put(ApiClientSettings.decodeValue(""), epochTime);
                body.put(ModuleRepository.decode(""), 1);

                // The report object is nested under one key in an outer object, and the outer
                // object's string form is what gets posted.
                JSONObject fakeData = new JSONObject();
                fakeData.put(ApiClientSettings.decodeValue(""), body);
                String finalData = fakeData.toString();
                String baseUrl = "";
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // Five-minute connect and read timeouts let a slow server hold the call a long
                // time; since the call is enqueued, this does not block the UI thread.
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);

                OkHttpClient client = builder.build();
                // Retrofit uses the first converter able to handle a type, so the scalars
                // converter, added first, sends the String body as plain text instead of letting
                // Gson turn it into a JSON string literal.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit.create(ApiService.class);
                apiService.postSessionInfo(
                        finalData,
                        epochTime,
                        ModuleRepository.decode("")
                ).enqueue(new ResponseCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }


    TextView infoText;

    public int retryCount2 = 0;

    public ArrayList<String> speedOptions;

    /**
     * When a stored JSON array exists, the list is two fixed entries followed by the named field
     * of each array element whose field matches a pattern; QualitySelectedListener then handles
     * choices. Without stored JSON, it falls back to getDefaultSpeeds and
     * SubtitleSelectedListener, so which listener is used depends on whether the preference
     * exists.
     */
    private void setupSpeedSpinner() {
        try {
            String speedJson = prefs.getString(ModuleRepository.decode(""), null);
            if (speedJson != null) {
                speedOptions = new ArrayList<>();
                speedOptions.add(ApiClientSettings.decodeValue(""));
                speedOptions.add(ModuleRepository.decode(""));

                JSONArray jsonArray = new JSONArray(speedJson);
                // getJSONObject throws for an element that is not an object, which ends the loop
                // and skips the adapter setup through the outer catch.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj.optString(ApiClientSettings.decodeValue("")).matches(ModuleRepository.decode(""))) {
                        speedOptions.add(obj.optString(ApiClientSettings.decodeValue("")));
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, speedOptions);
                speedSpinner.setAdapter(adapter);
                speedSpinner.setOnItemSelectedListener(new QualitySelectedListener(this));
            } else {
                String[] fallbackSpeeds = getDefaultSpeeds();
                ArrayAdapter<String> fallbackAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, fallbackSpeeds);
                speedSpinner.setAdapter(fallbackAdapter);
                speedSpinner.setOnItemSelectedListener(new SubtitleSelectedListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public float playbackSpeed;
    public Locale appLocale;
    public SeekBar seekBar;

    public long lastPlayedPosition = 0;

    private Context appContext;

    /**
     * Saves the code and updates the base context's resources in place, so later getResources()
     * lookups on this activity use the new locale. A blank code gives a Locale with empty
     * language.
     */
    public void setLocaleLanguage(String languageCode) {
        try {
            Resources resources = getResources();
            appLocale = new Locale(languageCode);
            prefsEditor.putString(ModuleRepository.decode(""), languageCode);
            prefsEditor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(appLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fits the video inside the surface's current size, whichever side runs out first. For
     * example, a 1000x1000 surface with 1920x1080 video gives 1000/1920 ≈ 0.52, which is not above
     * 1000/1080 ≈ 0.93, so width stays 1000 and height becomes 1000 / 1.78 ≈ 562.
     */
    private void fitVideoSurface() {
        try {
            if (player != null) {
                int surfaceWidth = videoSurface.getWidth();
                int surfaceHeight = videoSurface.getHeight();

                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;
                float availableWidth = surfaceWidth;
                float availableHeight = surfaceHeight;

                float videoRatio = videoWidth / videoHeight;

                ViewGroup.LayoutParams layoutParams = videoSurface.getLayoutParams();

                if (availableWidth / videoWidth > availableHeight / videoHeight) {
                    layoutParams.width = (int) (availableHeight * videoRatio);
                    layoutParams.height = surfaceHeight;
                } else {
                    layoutParams.width = surfaceWidth;
                    layoutParams.height = (int) (availableWidth / videoRatio);
                }

                videoSurface.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper; work
     * posted through it, such as positionUpdater, runs on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Builds the chat page URL from a stored base URL, a field of the response and liveChatUrl.
     * When a stored long equals 1, the literal text "true" is added as an extra part. It sets
     * chatPending before loading the page through loadHelpPage.
     */
    public void handleChatResponse(String chatResponse) {
        try {
            if (chatResponse != null && !chatResponse.isEmpty()) {
                JSONObject chatJson = new JSONObject(chatResponse);
                String chatApiUrl = chatJson.optString(ModuleRepository.decode(""));
                String baseUrl = prefs.getString(ApiClientSettings.decodeValue(""), null);
                String chatUrl = prefs.getLong(ModuleRepository.decode(""), 0L) == 1L
                        ? baseUrl + ApiClientSettings.decodeValue("") + chatApiUrl + ModuleRepository.decode("") + true
                        + ApiClientSettings.decodeValue("") + liveChatUrl
                        : baseUrl + ModuleRepository.decode("") + chatApiUrl + ApiClientSettings.decodeValue("") + liveChatUrl;

                chatPending = true;
                loadHelpPage(chatUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two fixed entries from the decode helpers, used when no stored JSON list exists for the
     * spinner.
     */
    private String[] getDefaultSpeeds() {
        return new String[]{ModuleRepository.decode(""), ApiClientSettings.decodeValue("")};
    }

    /**
     * Sets the process default locale, then returns a new context from createConfigurationContext.
     * Callers must use the returned context's resources to see the change, which is why onCreate
     * reads resources from applyLocale's result.
     */
    public Context createLocaleContext(Context baseContext, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = baseContext.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return baseContext.createConfigurationContext(configuration);
    }

    /**
     * Stops playback and cancels both timers before showing a non-cancelable dialog whose only
     * button goes to CastCancelClickListener, so nothing keeps playing or polling behind the
     * dialog.
     */
    public void showScreenCastDialog() {
        try {
            getIntent().removeExtra(ModuleRepository.decode(""));
            releasePlayer();
            resetPlaybackState();

            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer = null;
            }

            screenCastDialog = new Dialog(this);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            Button cancelBtn = screenCastDialog.findViewById(R.id.cancel_);
            cancelBtn.setOnClickListener(new CastCancelClickListener(this));
            screenCastDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the language code, then picks createConfigurationContext on API 24 (N) and above or
     * the in-place updateConfiguration path below it. Either way the caller gets a context whose
     * resources use that language.
     */
    public Context applyLocale(Context context, String languageCode) {
        prefsEditor.putString(ApiClientSettings.decodeValue(""), languageCode);
        prefsEditor.apply();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? createLocaleContext(context, languageCode)
                : updateLocaleLegacy(context, languageCode);
    }

    /**
     * Requests the chat session details. The query contains the stored username plus a suffix
     * twice and an expiry 24 hours ahead in Unix seconds, and a twelve-month JWT goes in the
     * header. On status 200 the body in chatUrl goes to handleChatResponse.
     */
    public void fetchChatSessionAsync() {
        try {
            Thread thread = new Thread(() -> {
                try {
                    AesCrypto crypt = new AesCrypto();
                    String username = prefs.getString(ApiClientSettings.decodeValue(""), null);
                    String combinedName = username + ModuleRepository.decode("");

                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.HOUR, 24);
                    long unixTime = calendar.getTime().getTime() / 1000L;

                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, 12);
                    Date date = cal.getTime();

                    String rawKey1 = prefs.getString(ApiClientSettings.decodeValue(""), null);
                    String rawKey2 = prefs.getString(ModuleRepository.decode(""), null);

                    String encryptedKey1 = crypt.encrypt(rawKey1, ApiClientSettings.decodeValue(""), false);
                    String encryptedKey2 = crypt.encrypt(rawKey2, ModuleRepository.decode(""), false);

                    String signingSecret = encryptedKey1.trim();
                    String apiToken = encryptedKey2.trim();

                    if (!assertionsDisabled && signingSecret == null) throw new AssertionError();

                    SecretKey key = Keys.hmacShaKeyFor(signingSecret.getBytes());
                    jwtToken = Jwts.builder()
                            .setSubject(ApiClientSettings.decodeValue(""))
                            .setExpiration(date)
                            .signWith(key)
                            .compact();
                    chatUrl = HttpRequestHelper.getWithPrefixedHeader(apiToken + ModuleRepository.decode("") + combinedName
                            + ApiClientSettings.decodeValue("") + combinedName + ModuleRepository.decode("")
                            + unixTime + ApiClientSettings.decodeValue(""), jwtToken);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Run UI update on main thread
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleChatResponse(chatUrl);
                        } else {
                            showRetryPrompt(resources.getString(R.string.Server_C_T) + HttpRequestHelper.getStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any running hideTimer is cancelled first, so only one RefreshHost schedule is active; the
     * task then runs at once and every 30,000 ms on the Timer thread until a cancel elsewhere
     * stops it.
     */
    public void startStatusPolling() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            hideTimer = new Timer();
            RefreshHost task = new RefreshHost(this);
            long delay = 0;
            long period = 30000;
            hideTimer.schedule(task, delay, period);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the response's state field matches the pattern, the session request starts through
     * fetchChatSessionAsync. Otherwise chatPending is cleared: in landscape the chat reconnect
     * button is hidden, and in portrait a toast says the chat is not live. Null or empty input is
     * ignored.
     */
    public void handleChatStatus(String chatData) {
        try {
            if (chatData != null && !chatData.isEmpty()) {
                String state = new JSONObject(chatData).optString(ModuleRepository.decode(""));
                if (state.matches(ApiClientSettings.decodeValue(""))) {
                    fetchChatSessionAsync();
                } else {
                    chatPending = false;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        reconnectChatButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.Chat_Not_Live), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
                    e.printStackTrace();
                }
    }

    public static final String EMPTY_VALUE = "";
    public static final int HTTP_OK = 200;


    String streamResponse;

    public TextView startTimeText,finalTimeText;

    View startControlLayout;

    /**
     * Holds the WebView permission request that requestPermission and onRequestPermissionsResult
     * answer; a chrome client must store it before either runs.
     */
    public PermissionRequest webPermissionRequest;

    /**
     * streamTimestamp is read in onCreate and passed to loadStreams; sessionTimestamp is read
     * later in onCreate and sent in the playback report.
     */
    long streamTimestamp,sessionTimestamp;

    DatabaseHelper streamRepository;

}
