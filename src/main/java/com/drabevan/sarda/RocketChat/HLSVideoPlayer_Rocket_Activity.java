/*
 * Plays an HLS live stream with ExoPlayer in landscape and, in portrait, shows a chat or help page
 * in a WebView. onCreate reads preferences, stops on emulators and wires the buttons;
 * Serial_Key_Activation then starts the moving label, a 30-second display and session watcher, and
 * the spinner. A spinner selection or reconnect runs refreshStream, whose worker thread signs a
 * JWT and calls the server before requestLiveStream and handleStreamResponse, on the UI thread,
 * build the URL for prepareStream. The chat path goes from requestChatToken through
 * handleChatStatus, requestBroadcast and startStreamFromJson to loadWebUrl. These paths share the
 * player, both timers, authToken and the preferences.
 */
package com.drabevan.sarda.RocketChat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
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
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.MessageEnvelope;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.ZoomRio.common.text.CategoryKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText.KeyTexts;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;

import fr.maxcom.libmedia.Licensing;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HLSVideoPlayer_Rocket_Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * prefs and prefsEditor open the same preferences file in onCreate. Every read goes through
     * prefs and every write through prefsEditor followed by apply(), which updates the in-memory
     * values at once and writes to disk in the background, so a read right after an apply already
     * sees the new value.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public static final String MY_PREFS_NAME = "";
    public static final String PREFER_EXTENSION_DECODERS = "";

    public static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Built by applyLocale from the stored language; its Resources, kept in the resources field,
     * supply every user-visible message, so dialogs and toasts follow the chosen language rather
     * than the activity's own configuration.
     */
    private Context localizedContext;
    public Locale locale;
    Resources resources;
    /**
     * Filled by setupSpeedSpinner with the entries shown in speedSpinner; rebuilt each time that
     * method finds stored options.
     */
    public ArrayList<String> languageList;
    String language;
    DataSource.Factory dataSourceFactory;
    HlsMediaSource mediaSource;
    /**
     * The last WebView permission request routed through openChatPage or openHelpPage.
     * requestPermission and onRequestPermissionsResult answer it later, so a second request that
     * arrives before the system answer replaces the first.
     */
    public PermissionRequest pendingPermission;
    boolean isEmulator;
    public SeekBar seekBar;
    public int retryCount;
    /**
     * loadingDialog is created by Serial_Key_Activation and loadingDialog2 by
     * Serial_Key_Activation11; PlayerEventListener dismisses them when playback reaches READY or
     * fails.
     */
    ProgressDialog loadingDialog, loadingDialog2;
    private Button retryButton;
    Button goLiveButton, reconnectButton, reconnectChatButton, fullScreenButton, chatButton;
    public TextView startTimeText, finalTimeText;
    /**
     * selectedQuality stays null until the spinner reports a selection; handleStreamResponse
     * builds and plays a URL only when it is non-null.
     */
    String serverUrl, selectedQuality = null;
    /**
     * currentUrl is the stream URL last handed to prepareStream or restored from preferences.
     * authToken is the JWT made by the most recent request thread; worker threads write it and the
     * UI thread stores it in preferences.
     */
    String currentUrl, authToken = null;
    String deviceInfo, displayText;
    /**
     * sessionUuid is an uppercase random UUID made in onCreate and again on each reconnect;
     * sendSessionInfo sends it with every report.
     */
    String sessionId, sessionUuid;
    String streamId;
    String chatStreamUrl, chatUrl, streamUrl;
    long sessionTime;
    TextView statusText;
    /**
     * chatLive becomes true in startStreamFromJson and false when handleChatStatus sees the chat
     * is not streaming; webLoaded is set once loadWebUrl has started a load.
     */
    public boolean chatLive = false;
    public boolean webLoaded = false;
    public boolean permissionAsked;

    private SurfaceView playerSurface;
    private View startControlLayout;
    private ExoPlayer player;
    /**
     * durationSet is 0 until the first READY state sets the seek bar maximum, then 1, so later
     * READY states keep that maximum.
     */
    public int durationSet = 0;
    public long currentPosition = 0, totalDuration = 0;
    /**
     * Created while the activity is constructed on the main thread, so positionUpdater runs on the
     * UI thread and may touch views directly.
     */
    public Handler handler = new Handler();
    /**
     * checkTimer drives the display and session watcher and scheduleTimer the moving label; each
     * exit path cancels both so their tasks stop touching the activity.
     */
    Timer checkTimer, scheduleTimer;
    public int connectTimeoutMs = 10000;
    public int readTimeoutMs = 10000;
    public String chatFileDirectory;
    FirebaseCrashlytics crashlytics;
    /**
     * When true, prepareStream builds and prepares a new source even for an existing player, and
     * onPositionDiscontinuity saves the position while it stays set.
     */
    private boolean needsPrepare;
    Dialog screenCastDialog, retryDialog;
    Spinner speedSpinner;
    DatabaseHelper streamRepository;
    /**
     * lastPausedPosition is recorded by seekChange when seeking while paused; lastSeen is read
     * from preferences in onCreate and passed to getRecords.
     */
    long lastPausedPosition ,lastSeen;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    public float playbackSpeed;
    public TelephonyManager telephonyManager;
    /**
     * Play-when-ready flag sampled at each seek-bar touch in seekChange.
     */
    boolean wasPlaying = true;
    /**
     * Filled by savePlaybackState and cleared to C.INDEX_UNSET and C.TIME_UNSET by
     * resetPlaybackState; prepareStream seeks to them only when the index is set.
     */
    private int savedMediaItemIndex;
    private long savedSeekPosition;

    /**
     * Both flags start true and prepareStream sets them to false once a source has been attached
     * to the player.
     */
    boolean playerIdle = true;
    boolean sourceIdle = true;

    WebView helpWebView;
    RelativeLayout mainFrame;

    private static final boolean assertionsOff = true;
    private static final String segmentIndex = "";
    /**
     * After the loop in onCreate this holds the quality of the last record from getRecords, or 0
     * (the field default) when none came back; startDisplayWatcher checks displays only while it
     * is 0.
     */
    long quality;
    MediaRecord[] streams;

    /**
     * Steps run in a fixed order: the keep-screen-on flag before super.onCreate,
     * resetPlaybackState before any prepare so the first play starts at the default position, and
     * views bound before the emulator check so its dialog can show. Any exception is printed and
     * the rest of setup is skipped.
     */
    public void onCreate(Bundle bundle) {
        try {
            // Keeps the display awake while this window is visible, so a long stream is not cut
            // off by the screen timeout.
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(bundle);
            resetPlaybackState();
            setContentView(R.layout.activity_hls_video_player);
            findViewById(R.id.root).setOnClickListener(this);
            retryButton = findViewById(R.id.retry_button);
            statusText = findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            Button settingsButton = findViewById(R.id.settings_button);
            settingsButton.setVisibility(View.GONE);
            // A fresh session id for this activity instance; the reconnect button replaces it.
            sessionUuid = UUID.randomUUID().toString().toUpperCase();
            prefsEditor = getSharedPreferences("", Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            // When no language is stored, a default is applied and stored through setAppLocale;
            // setAppLocale then runs again for both cases, storing the code once more.
            language = prefs.getString(KeyTexts.decode(""), null);
            if(language == null) {
                language = "";
                setAppLocale(language);
            }
            setAppLocale(language);

            // On Android N and later applyLocale returns a new configuration context; on older
            // versions it updates this context in place and returns it, so resources below always
            // reflect the chosen language.
            localizedContext = applyLocale(this,language);
            resources = localizedContext.getResources();
            // Starts locked to landscape; the full-screen and chat buttons later switch
            // orientation, and onConfigurationChanged rearranges the views.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Date date = new Date();
            // Locale.ENGLISH keeps the crash-report timestamp in ASCII digits and English names no
            // matter which default locale applyLocale has set.
            SimpleDateFormat sdf = new SimpleDateFormat(ApiClientSettings.decode(""), Locale.ENGLISH);
            String data = sdf.format(date);
            String s1 = prefs.getString(KeyTexts.decode(""), null);
            String s2 = prefs.getString(ApiClientSettings.decode(""), null);
            String s3 = String.valueOf(prefs.getLong(KeyTexts.decode(""), 0));
            // Crash reports carry the id read into s3, which becomes "0" when the preference is
            // absent because getLong returns its default 0, plus custom keys for the other stored
            // values and the start timestamp.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(s3);
            if(!assertionsOff && s1 == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(ApiClientSettings.decode(""), s1);
            if(!assertionsOff && s2 == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(KeyTexts.decode(""), s2);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(ApiClientSettings.decode(""), data);
            // Opened with this activity as context; onCreate reads records from it and saveSession
            // inserts session rows.
            streamRepository = new DatabaseHelper(this);
            String userName = prefs.getString(KeyTexts.decode(""), null);
            String androidId = prefs.getString(ApiClientSettings.decode(""), null);
            int allowToAutoPlay = prefs.getInt(KeyTexts.decode(""), 0);
            int videoOrContent = prefs.getInt(ApiClientSettings.decode(""), 0);
            streamId = prefs.getString(KeyTexts.decode(""), null);
            long lastUpdateTime = prefs.getLong(ApiClientSettings.decode(""), 0);
            lastSeen = prefs.getLong(KeyTexts.decode(""), 0);
            // The moving label's text depends on two stored ints. When the first is 1 the second
            // picks one of six combinations, for example 5 gives streamId, a separator and
            // userName; any other value leaves displayText null, which TextView shows as empty.
            // When the first is not 1, a missing or empty streamId ends the activity through
            // showErrorAndExit, and the return stops the rest of setup.
            if (videoOrContent == 1) {
                if (allowToAutoPlay == 1) {
                    displayText = streamId;
                }
                if (allowToAutoPlay == 2) {
                    displayText = userName;
                }
                if (allowToAutoPlay == 3) {
                    displayText = androidId;
                }
                if (allowToAutoPlay == 4) {
                    displayText = streamId + ApiClientSettings.decode("") + androidId;
                }
                if (allowToAutoPlay == 5) {
                    displayText = streamId + KeyTexts.decode("") + userName;
                }
                if (allowToAutoPlay == 6) {
                    displayText = streamId + ApiClientSettings.decode("") + userName + KeyTexts.decode("") + androidId;
                }
            } else {
                if (streamId == null || streamId.isEmpty()) {
                    showErrorAndExit(resources.getString(R.string.HLS_Rocket_Activity_Play_Content));
                    return;
                }
            }
            sessionTime = prefs.getLong(ApiClientSettings.decode(""), 0);
            startControlLayout = findViewById(R.id.video_start_control_layout);
            playerSurface = findViewById(R.id.player_view);
            // A secure SurfaceView keeps its video out of screenshots, screen recordings and
            // non-secure displays; onResume and onPause set it again.
            playerSurface.setSecure(true);
            playerSurface.requestFocus();


            speedSpinner = findViewById(R.id.speedOptions);
            mainFrame = findViewById(R.id.activity_main_frame);

            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            goLiveButton = findViewById(R.id.go_live_btn);
            helpWebView = findViewById(R.id.webViewHelp);

            deviceInfo = buildDeviceInfo();

            Licensing.allow(getApplicationContext());
            seekBar = findViewById(R.id.seekBar22);
            // SRC_ATOP tints only the drawn pixels of the thumb and track, so their shapes stay
            // and only the colour changes to white.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            // Returning false lets the SeekBar still handle the touch itself; seekChange runs on
            // every touch event, so a drag seeks repeatedly as the progress moves.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    seekChange(v);
                    return false;
                }
            });

            reconnectButton = findViewById(R.id.reconnect_button);
            reconnectChatButton = findViewById(R.id.reconnect_button_chat);
            fullScreenButton = findViewById(R.id.full_screen_button);
            chatButton = findViewById(R.id.chat_button1);

            // The emulator check runs after the views are bound so showErrorAndExit can show its
            // dialog, and the return stops before the buttons are wired or the stream started.
            isEmulator = isEmulator();

            if (isEmulator) {
                showErrorAndExit(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }
            try {
                goLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // isNetworkAvailable shows its own toast when offline. Before the
                            // first prepare player is null, and the resulting exception is caught
                            // and printed.
                            if (isNetworkAvailable() && player.getDuration() != 0) {
                                // C.TIME_UNSET as the position asks ExoPlayer for the item's
                                // default position, which for a live HLS stream is the live edge.
                                player.seekTo(C.TIME_UNSET);
                            }
                        }
                        catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
                reconnectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isNetworkAvailable()) {
                                // A new session id makes later session reports count as a new
                                // session; refreshStream then releases the player and asks the
                                // server again.
                                sessionUuid = UUID.randomUUID().toString().toUpperCase();
                                refreshStream();
                            }
                        }
                        catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
                reconnectChatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isNetworkAvailable()) {
                                openChatPage();
                            }
                        }
                        catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
                fullScreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Toggles between the two orientations; any other reported orientation
                            // leaves the request unchanged.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                        catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
                chatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Only leaves landscape; onConfigurationChanged then shows the WebView
                            // and the chat reconnect button and hides this button.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                            }
                        catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });

            // getRecords is filtered by lastSeen, streamId and lastUpdateTime; the loop keeps only
            // the last record's quality. Example: records with qualities 0 and 3 leave quality at
            // 3, so the display watcher skips its checks.
            streams = streamRepository.getRecords(lastSeen,streamId ,lastUpdateTime);
                for (int i = 0; i < streams.length; i++) {
                    quality = streams[i].getQuality();
                }
            // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queuing it
            // on the default serial executor; its onPostExecute starts the label, the watcher and
            // the spinner.
            new HLSVideoPlayer_Rocket_Activity.Serial_Key_Activation().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch(Exception exception){
                exception.printStackTrace();
            }
        } catch(Exception exception){
            exception.printStackTrace();
        }
    }


    /**
     * Builds the chat URL from a stored string and a stored long; if the string is absent, Java
     * string concatenation puts "null" at the front. Permission requests are honoured only from
     * the loaded page's origin.
     */
    public void openChatPage(){
        try {
            long chatToken = prefs.getLong(KeyTexts.decode(""), 0);
            long unixEpoch = prefs.getLong(ApiClientSettings.decode(""), 0);
            String chatLink = prefs.getString(KeyTexts.decode(""), null);
            String myUrl = chatLink + ApiClientSettings.decode("") + unixEpoch + KeyTexts.decode("");
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {
                public void onPermissionRequest(final PermissionRequest request) {
                    // Requests from any origin other than the page loaded here, such as an
                    // embedded frame from another host, are denied at once.
                    if (!isPageOrigin(request.getOrigin(), myUrl)) {
                        request.deny();
                        return;
                    }
                    // Kept so requestPermission, or onRequestPermissionsResult after the system
                    // prompt, can answer this request later.
                    pendingPermission = request;
                    // For each requested resource equal to the decoded name, the matching Android
                    // runtime permission is asked for under MY_PERMISSIONS_REQUEST_RECORD_AUDIO; a
                    // later grant passes request.getResources(), so every resource in the request
                    // is granted together.
                    for (String permission : request.getResources()) {
                        if (permission.equals(PreferenceKeys2.decode(""))) {
                            requestPermission(request.getOrigin().toString(), RatingDao.decode(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });
            helpWebView.loadUrl(myUrl);

        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Compares scheme and host ignoring case and the port exactly; Uri.getPort returns -1 when no
     * port is written, so an origin with an explicit 443 against a page URL without a port
     * compares 443 with -1 and fails. A null origin or page URL also fails.
     */
    private static boolean isPageOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Upper-cases only the first character: "abc" becomes "Abc", "Abc" is returned as is, and null
     * or empty input gives an empty string.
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

    // on below line we are creating a method to
    // get device information in string format.
    public String buildDeviceInfo() {

        // on below line we are creating a string for
        // manufacturer and model of device.
        String manufacturer = Build.MANUFACTURER;
        // Joins model, brand, OS release and SDK level with decoded separators; because the string
        // begins with Build.MODEL, the startsWith test below asks whether the model name already
        // begins with the manufacturer.
        String model = Build.MODEL + KeyTexts.decode("") + Build.BRAND + ApiClientSettings.decode("") + Build.VERSION.RELEASE + KeyTexts.decode("") + Build.VERSION.SDK_INT;

        // on below line we are checking if model
        // starts with manufacturer name.
        if (model.startsWith(manufacturer)) {

            // if yes we are returning the model
            // by capitalizing the first letter.
            return capitalize(model);
        } else {

            // if not we are returning manufacturer first
            // letter capital + model + os version.
            return capitalize(manufacturer) + ApiClientSettings.decode("") + model ;
        }
    }

    /**
     * Installs a plain WebChromeClient, replacing the permission-handling client set by
     * openChatPage or openHelpPage; its base onPermissionRequest denies every request, so a page
     * loaded here gets no microphone or camera access.
     */
    public void loadWebUrl(String url)
    {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {
            });


            helpWebView.loadUrl(url);
            // Set as soon as the load is started; loadUrl is asynchronous, so this does not mean
            // the page finished loading.
            webLoaded = true;

        }catch (Exception exception){
            exception.printStackTrace();
        }
}

    /**
     * Several settings go through the helpWebView field rather than the webView parameter; every
     * caller in this class passes helpWebView, so both refer to the same view.
     */
    private void configureWebView(WebView webView)
    {
        final WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let the chat and help pages run their scripts; LOAD_NO_CACHE
        // sends every load to the network instead of the cache.
        settings.setJavaScriptEnabled(true);
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen; built-in zoom stays usable while the on-screen zoom buttons are
        // hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // Remote debugging is on only for debuggable builds; this static call applies to every
        // WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
           // Every request from this view sends the decoded user-agent string instead of the
           // default mobile one.
           String desktopUserAgent = ApiClientSettings.decode("");
            webView.getSettings().setUserAgentString(desktopUserAgent);
        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * The first call creates the player with its listener and surface; on that call, or when
     * needsPrepare is set, it builds an HLS source for currentUrl, seeks to any saved position,
     * prepares and starts. With an existing player and needsPrepare false only currentUrl changes,
     * which is why refreshStream releases the player before a new URL is played.
     */
    private void prepareStream(String url) {
        try {
            currentUrl = url;
            boolean needNewPlayer = player == null;
            if (needNewPlayer) {
                player = new ExoPlayer.Builder(this).build();
                player.addListener(new PlayerEventListener());
                // DefaultHttpDataSource.Factory with default settings fetches the playlists and
                // segments over HTTP.
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(currentUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerSurface);
                player.setMediaSource(mediaSource);
                playerIdle = false;
                sourceIdle = false;
            }
            if (needNewPlayer || needsPrepare) {
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(currentUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerSurface);
                player.setMediaSource(mediaSource);
                // refreshStream and the other release paths call resetPlaybackState after
                // releasePlayer, leaving the index at C.INDEX_UNSET, so a prepare after them
                // starts at the default position.
                boolean keepCurrentPosition = savedMediaItemIndex != C.INDEX_UNSET;
                if (keepCurrentPosition) {
                    player.seekTo(savedMediaItemIndex, savedSeekPosition);
                }
                // prepare starts loading; with play-when-ready set, playback begins once enough is
                // buffered, and the listener then receives STATE_READY.
                player.prepare();
                needsPrepare = false;
                player.setPlayWhenReady(true);
                playerIdle = false;
                sourceIdle = false;

            }
            delayStart();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Android calls this only for configuration changes the activity is declared to handle itself;
     * otherwise the activity is recreated and onCreate runs again.
     */
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ViewGroup.LayoutParams layoutParams = mainFrame.getLayoutParams();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // -1 is MATCH_PARENT, so in landscape the video frame fills the screen and the chat
            // reconnect button and WebView are hidden.
            layoutParams.width = -1;
            layoutParams.height = -1;
            mainFrame.requestLayout();
            reconnectChatButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);

        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait keeps the full width, sets the height to 0 and shows the chat reconnect
            // button and WebView while hiding the chat button, the reverse of landscape.
            layoutParams.width = -1;
            layoutParams.height = 0;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.GONE);
            reconnectChatButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only MY_PERMISSIONS_REQUEST_RECORD_AUDIO. An empty grantResults, as when the prompt
     * is interrupted, counts as not granted; on a grant the pending web request receives all its
     * resources and the WebView loads a URL built from two stored longs.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            Log.d(KeyTexts.decode(""), ApiClientSettings.decode(""));
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingPermission.grant(pendingPermission.getResources());
                long  datetime = prefs.getLong(KeyTexts.decode(""), 0);
                long  epoch = prefs.getLong(ApiClientSettings.decode(""), 0);
                String myUrl = KeyTexts.decode("") + datetime + ApiClientSettings.decode("") + epoch;
                helpWebView.loadUrl(myUrl);
            }
        }
    }

    /**
     * Same pattern as openChatPage with another URL built from two stored longs: only the loaded
     * page's origin may ask, and the matching resource leads to a runtime permission request.
     */
    public void openHelpPage(){
        try {
            long epoch = prefs.getLong(ApiClientSettings.decode(""), 0);
            long datetime = prefs.getLong(KeyTexts.decode(""), 0);
            String myUrl = ApiClientSettings.decode("") + epoch + KeyTexts.decode("") + datetime;
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {
                public void onPermissionRequest(final PermissionRequest request) {
                    if (!isPageOrigin(request.getOrigin(), myUrl)) {
                        request.deny();
                        return;
                    }
                    pendingPermission = request;
                    for (String permission : request.getResources()) {
                        if (permission.equals(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags.decode(""))) {
                            requestPermission(request.getOrigin().toString(), CategoryKeys.decode(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });
            helpWebView.loadUrl(myUrl);

        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Needs pendingPermission set first. If Android already granted the permission, the web
     * request is granted at once; otherwise it is denied when a rationale should be shown, or the
     * system prompt is raised and onRequestPermissionsResult finishes the answer.
     */
    public void requestPermission(String origin, String permission, int permissionId) {
        Log.d(KeyTexts.decode(""), ApiClientSettings.decode("") + origin + KeyTexts.decode("") + permission);
        Context context = getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // True after the user has denied the permission before without choosing not to be
            // asked again; the web request is then denied instead of prompting again.
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (shouldShowRequestPermissionRationale) {
                pendingPermission.deny();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, permissionId);
            }
        } else {
            pendingPermission.grant(pendingPermission.getResources());
        }
    }

    /**
     * Shared by the root view and the retry button; only the retry button starts anything.
     */
    public void onClick(View view) {
        if (view == retryButton) {
            play(null);
        }
    }


    protected void onStop() {
        super.onStop();
    }

    /**
     * Counts the network as up only when active network info exists and reports both connected and
     * available, and shows a long toast every time the check fails.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(ApiClientSettings.decode(""));
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean isConnected = (info != null) && (info.isConnected()) && (info.isAvailable()); //Check network connectivity information
        if (!isConnected) {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        }
        return isConnected;
    }

    /**
     * Only source errors can be behind-live-window; the loop walks the cause chain, so a
     * BehindLiveWindowException wrapped at any depth is found.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();

        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Re-marked secure each time the activity returns to the foreground, as in onPause.
            playerSurface.setSecure(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            playerSurface.setSecure(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clamps the position to at least 0; for an item that is not seekable, such as some live
     * windows, it stores C.TIME_UNSET so a later prepare seeks to the default position of the
     * saved item.
     */
    private void savePlaybackState() {
        savedMediaItemIndex = player.getCurrentMediaItemIndex();
        savedSeekPosition = player.isCurrentMediaItemSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * Saves the position before releasing and nulls the field so the next prepareStream builds a
     * new player; calling it with no player does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlaybackState();
            player.release();
            player = null;
        }
    }

    private void resetPlaybackState() {
        savedMediaItemIndex = C.INDEX_UNSET;
        savedSeekPosition = C.TIME_UNSET;
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    /**
     * Non-cancelable, so the only way out is its Cancel button, which just dismisses it with no
     * other effect.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder keyAlertDialog = new AlertDialog.Builder(this);
            keyAlertDialog.setTitle(resources.getString(R.string.MainActivity_Message));
            keyAlertDialog.setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = keyAlertDialog.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ORs build-property checks in stages and returns as soon as one stage has found a match; an
     * exception keeps whatever result the checks have reached so far.
     */
    public boolean isEmulator() {
        boolean isEmul = false;

        try {
            isEmul |= Build.FINGERPRINT.contains(ApiClientSettings.decode(""));
            isEmul |= Build.FINGERPRINT.contains(KeyTexts.decode(""));
            isEmul |= Build.FINGERPRINT.contains(ApiClientSettings.decode(""));
            isEmul |= Build.FINGERPRINT.contains(KeyTexts.decode(""));

            // the result of the checks above is replaced here
            isEmul = Build.FINGERPRINT.startsWith(ApiClientSettings.decode(""));
            isEmul |= Build.FINGERPRINT.startsWith(KeyTexts.decode(""));
            // emulator specific as well

            isEmul |= Build.MODEL.contains("");
            isEmul |= Build.MODEL.contains(ApiClientSettings.decode(""));
            isEmul |= Build.MODEL.contains(KeyTexts.decode(""));

            isEmul |= Build.MANUFACTURER.contains(ApiClientSettings.decode(""));

            if (isEmul) {
                return isEmul;
            }

            // Joins several build fields and lowercases them so each substring test below matches
            // regardless of case.
            String abi = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI;
            abi = abi.toLowerCase();

            isEmul |= abi.contains(KeyTexts.decode(""));
            isEmul |= abi.contains(ApiClientSettings.decode(""));
            isEmul |= abi.contains(KeyTexts.decode(""));
            isEmul |= abi.contains(ApiClientSettings.decode(""));
            isEmul |= abi.contains(KeyTexts.decode(""));
            isEmul |= abi.contains(ApiClientSettings.decode(""));
            isEmul |= abi.contains(KeyTexts.decode(""));
            isEmul |= abi.contains(ApiClientSettings.decode(""));

            if (isEmul) {
                return isEmul;
            }

            isEmul |= (Build.BRAND.startsWith(KeyTexts.decode("")) && Build.DEVICE.startsWith(ApiClientSettings.decode("")));

            isEmul |= Build.PRODUCT.equals(KeyTexts.decode(""));
            isEmul |= Build.PRODUCT.contains(ApiClientSettings.decode(""));
            isEmul |= Build.PRODUCT.contains(KeyTexts.decode(""));

            isEmul |= ApiClientSettings.decode("").equals(Build.HARDWARE);

            if (isEmul) {
                return isEmul;
            }

            isEmul |= "".equals(Build.PRODUCT);

            // Looks for one file under external storage; exists() returns false when the file is
            // absent or cannot be read.
            File sfFile = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + KeyTexts.decode("") + File.separatorChar + ApiClientSettings.decode(""));

            isEmul |= sfFile.exists();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isEmul;
    }


    /**
     * Builds a session record from stored values with status 1 and this instance's sessionId,
     * inserts it, and stores the value insertSession returns under a preference key; any exception
     * is printed and nothing is stored.
     */
    public void saveSession() {
        try {
            long lastSession = prefs.getLong(KeyTexts.decode(""), 0);
            long lastUpdateTime = prefs.getLong(ApiClientSettings.decode(""), 0);
            String lastSeen = prefs.getString(KeyTexts.decode(""), null);
            String allowToAutoPlay = prefs.getString(ApiClientSettings.decode(""), null);
            long lastSessionTime = prefs.getLong(KeyTexts.decode(""), 0);

            PreferenceKeys2 session = new PreferenceKeys2();
            session.setLastUpdateTime(lastUpdateTime);
            session.setLastSeen(lastSeen);
            session.setSessionId(sessionId);
            session.setLastSession(lastSession);
            session.setAllowToAutoPlay(allowToAutoPlay);
            session.setLastSessionTime(lastSessionTime);
            session.setStatus(1);
            session.setSessionLabel(sessionId);
            session.setLastSessionId(lastSession);
            lastSession = streamRepository.insertSession(session);
            prefsEditor.putLong(ApiClientSettings.decode(""), lastSession);
            prefsEditor.apply();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by division and remainder: 3725000 ms
     * gives 1 hour, remainder 125000 gives 2 minutes, remainder 5000 gives 5 seconds; leftover
     * milliseconds are dropped.
     */
    public String formatDuration(long timeInMilliseconds) {
        int secondsLeft;
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (timeInMilliseconds / 3600000);
        timeInMilliseconds = timeInMilliseconds % 3600000;
        int minutes = (int) (timeInMilliseconds / 60000);
        timeInMilliseconds = timeInMilliseconds % 60000;
        secondsLeft = (int) (timeInMilliseconds / 1000);
        buffer.append(String.format(KeyTexts.decode(""), hours));
        buffer.append(ApiClientSettings.decode(""));
        buffer.append(String.format(KeyTexts.decode(""), minutes));
        buffer.append(ApiClientSettings.decode(""));
        buffer.append(String.format(KeyTexts.decode(""), secondsLeft));
        return buffer.toString();

    }

    /**
     * The seek bar's maximum is the duration in milliseconds, so its progress is used directly as
     * a position. Both branches seek; while paused, the position reached is also kept in
     * lastPausedPosition.
     */
    public void seekChange(View view) {
        try {
             if(player!=null) {
                 wasPlaying = player.getPlayWhenReady();
                 if(wasPlaying){
                     try {
                         player.seekTo(((SeekBar)view).getProgress());
                     }
                     catch (Exception exception){
                         exception.printStackTrace();
                     }
                 }
                 if(!wasPlaying){
                     try {
                         player.seekTo(((SeekBar) view).getProgress());
                         lastPausedPosition = player.getCurrentPosition();
                     } catch (Exception exception) {
                         exception.printStackTrace();
                     }
                 }
             }
            }
            catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Retry closes the dialog only when the network is up, otherwise it stays open behind a
     * message; both buttons null the field after dismissing.
     */
    public void showRetryDialog() {
        try{
            retryDialog = new Dialog(HLSVideoPlayer_Rocket_Activity.this);
            retryDialog.setCancelable(false);
            retryDialog.setContentView(R.layout.retry_dialog);
            Button retry_ = retryDialog.findViewById(R.id.retry_btn1);
            retry_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        refreshStream();
                        retryDialog.dismiss();
                        retryDialog = null;
                    } else {
                        showMessageDialog(resources.getString(R.string.Turn_On_Internet));
                    }
                }
            });
            Button cancel_ = retryDialog.findViewById(R.id.cancel_btn);
            cancel_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryDialog.dismiss();
                    retryDialog = null;
                }
            });
            retryDialog.show();
        }   catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Non-cancelable; Cancel stops the display watcher, removes one stored entry, brings
     * MainActivity to the top and finishes this activity.
     */
    public void showErrorAndExit(String message) {
        try {
            AlertDialog.Builder keyAlertDialog = new AlertDialog.Builder(this);
            keyAlertDialog.setTitle(resources.getString(R.string.MainActivity_Message));
            keyAlertDialog.setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (checkTimer != null) {
                                checkTimer.cancel();
                                checkTimer.purge();
                                checkTimer = null;
                            }
                            prefsEditor.remove(MessageEnvelope.decode(""));
                            prefsEditor.apply();
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = keyAlertDialog.create();
            alert.show();

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * super.onBackPressed finishes the activity, but the rest still runs: the player is released,
     * both timers are stopped and goToMainActivity brings MainActivity forward.
     */
    public void onBackPressed() {
        try {
            super.onBackPressed();
            getIntent().removeExtra(KeyTexts.decode(""));
            releasePlayer();
            resetPlaybackState();
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            if (scheduleTimer != null) {
                scheduleTimer.cancel();
                scheduleTimer = null;
            }
            goToMainActivity();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }


    /**
     * Unlike showErrorAndExit, Cancel stops only the display watcher and the activity stays open.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder keyAlertDialog = new AlertDialog.Builder(this);
            keyAlertDialog.setTitle(resources.getString(R.string.MainActivity_Message));
            keyAlertDialog.setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (checkTimer != null) {
                                checkTimer.cancel();
                                checkTimer.purge();
                                checkTimer = null;
                            }
                        }
                    });
            AlertDialog alert = keyAlertDialog.create();
            alert.show();

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Same split as formatDuration, used for the current position while formatDuration formats the
     * total: 65000 ms gives 0 hours, 1 minute and 5 seconds.
     */
    public String formatClock(long timeMs) {
        int sec;
        StringBuffer clock = new StringBuffer();
        int hour = (int) (timeMs / 3600000);
        timeMs = timeMs % 3600000;
        int min = (int) (timeMs / 60000);
        timeMs = timeMs % 60000;
        sec = (int) (timeMs / 1000);
        clock.append(String.format(ApiClientSettings.decode(""), hour));
        clock.append(KeyTexts.decode(""));
        clock.append(String.format(ApiClientSettings.decode(""), min));
        clock.append(KeyTexts.decode(""));
        clock.append(String.format(ApiClientSettings.decode(""), sec));
        return clock.toString();
    }

    /**
     * Runs only when online, starting another Serial_Key_Activation, whose dialog stays until
     * playback becomes READY or fails.
     */
    public void play(View view) {
        try {
            if (isNetworkAvailable()) {
                new HLSVideoPlayer_Rocket_Activity.Serial_Key_Activation().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable wait dialog; doInBackground returns at once, so onPostExecute runs on
     * the UI thread right after and starts the label, the display watcher and the spinner.
     */
    private class Serial_Key_Activation extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(HLSVideoPlayer_Rocket_Activity.this);
            loadingDialog.setMessage(resources.getString(R.string.please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            return null;
        }

        protected void onPostExecute(Void result) {
            try {
            super.onPostExecute(result);
                // Restores currentUrl from the URL stored in preferences, or null when none was
                // stored.
                currentUrl = prefs.getString(com.drabevan.sarda.media.PaddedCipher.decode(""), null);
                startControlLayout.setVisibility(View.GONE);
                startTextBounce();
                startDisplayWatcher();
                setupSpeedSpinner();

            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }

    /**
     * Same wait dialog in loadingDialog2; its onPostExecute prepares the player for the current
     * currentUrl on the UI thread.
     */
    private class Serial_Key_Activation11 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog2 = new ProgressDialog(HLSVideoPlayer_Rocket_Activity.this);
            loadingDialog2.setMessage(resources.getString(R.string.please_wait));
            loadingDialog2.setCancelable(false);
            loadingDialog2.show();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            return null;
        }

        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
                prepareStream(currentUrl);

            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }


    /**
     * Stops the display watcher, removes one stored entry, then FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing MainActivity to the top, closing activities above it, before this one finishes.
     */
    public void goToMainActivity() {
        try {
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            prefsEditor.remove(KeyTexts.decode(""));
            prefsEditor.apply();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * The player is released before super.onDestroy; removing positionUpdater stops its 100 ms
     * loop from running after the views are gone.
     */
    protected void onDestroy() {
        try {
            releasePlayer();
            super.onDestroy();
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            if (scheduleTimer != null) {
                scheduleTimer.cancel();
                scheduleTimer = null;
            }
            handler.removeCallbacks(positionUpdater);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts after 1000 ms and repeats every 3000 ms on the timer thread; each run moves to the UI
     * thread to set the label's text and colour and jump it to a random spot.
     */
    public void startTextBounce() {
        try {
            scheduleTimer = new Timer();
            scheduleTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusText.setTextColor(ContextCompat.getColor(HLSVideoPlayer_Rocket_Activity.this, R.color.For_Serial_Key ));
                            statusText.setText(displayText);
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            int right = dm.widthPixels / 2;
                            int bottom = dm.heightPixels / 2;
                            // nextInt gives a value from 0 up to but not including its bound, so
                            // on a 1080-pixel-wide screen x lies in 0..539, keeping the label's
                            // top-left corner inside the upper-left quarter.
                            int x = new Random().nextInt(right);
                            int y = new Random().nextInt(bottom);
                            statusText.setX(x);
                            statusText.setY(y);
                        }
                    });
                }
            }, 1000, 3000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void delayStart(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);
    }

    /**
     * Parses the server JSON for a path and builds the stream URL from a decrypted server address,
     * a stored key, the path, streamId and the selected spinner entry; each finished URL is
     * stored, played through prepareStream and followed by openHelpPage. An empty body ends the
     * activity through showErrorAndExit.
     */
    public void handleStreamResponse(String responseBody)
    {
        try {
            if(responseBody == null || responseBody.isEmpty())
            {
                showErrorAndExit(resources.getString(R.string.Server_Not_Responding));
                return;
            }
            AesCrypto aesCrypto = new AesCrypto();

            JSONObject jsonObject = new JSONObject(responseBody);
            String path = jsonObject.optString(KeyTexts.decode(""));
            String serverKey1 = prefs.getString(ApiClientSettings.decode(""), null);
            String serverKey2 = prefs.getString(KeyTexts.decode(""), null);
            String crypterKey = prefs.getString(ApiClientSettings.decode(""), null);
            // AesCrypto decrypts the stored value into the server address; trim removes padding
            // whitespace around the plain text.
            String serverIp = aesCrypto.decrypt(crypterKey, KeyTexts.decode(""),false).trim();

            // Every branch below is inside this test, so with no spinner selection yet the
            // response is parsed and nothing plays.
            if(selectedQuality != null){
                if(selectedQuality.matches(ApiClientSettings.decode(""))){
                    currentUrl= serverIp + KeyTexts.decode("") + serverKey2 + ApiClientSettings.decode("") + path + KeyTexts.decode("") + streamId;
                    prefsEditor.putString(ApiClientSettings.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                    return;
                }
                if(selectedQuality.matches(KeyTexts.decode(""))){
                    String finalkey = serverKey2 + ApiClientSettings.decode("");
                    currentUrl= serverIp + KeyTexts.decode("") + finalkey + ApiClientSettings.decode("") + path + KeyTexts.decode("") + streamId;
                    prefsEditor.putString(ApiClientSettings.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                    return;
                }

                if(selectedQuality.startsWith(KeyTexts.decode(""))){
                    try {
                        // parseInt throws NumberFormatException for text that is not a plain
                        // integer; it is printed and the checks below still run.
                        int addedQuality = Integer.parseInt(selectedQuality);
                        if(addedQuality > 0 && addedQuality < 239){
                            selectedQuality = "";
                        }

                        else
                        {
                            selectedQuality = "";
                        }
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }

                if(selectedQuality.startsWith(ApiClientSettings.decode(""))){
                    try {
                        int addedQuality = Integer.parseInt(selectedQuality);
                        if(addedQuality > 0 && addedQuality < 241){
                            selectedQuality = "";
                        }
                        else
                        {
                            selectedQuality = "";
                        }
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }

                if(selectedQuality.startsWith(KeyTexts.decode(""))){
                    selectedQuality = "";
                }

                if(selectedQuality.startsWith(ApiClientSettings.decode(""))){
                    selectedQuality = "";
                }

                if(selectedQuality.startsWith(KeyTexts.decode(""))){
                    currentUrl= serverIp + ApiClientSettings.decode("") + serverKey2 + KeyTexts.decode("") + path + ApiClientSettings.decode("") + streamId;
                    prefsEditor.putString(KeyTexts.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                    return;

                }

                if(selectedQuality.startsWith(ApiClientSettings.decode(""))){
                    currentUrl= serverIp + KeyTexts.decode("") + serverKey2 + ApiClientSettings.decode("") + path + KeyTexts.decode("") + streamId;
                    prefsEditor.putString(ApiClientSettings.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                    return;
                }

                if(selectedQuality.startsWith(KeyTexts.decode(""))){
                    selectedQuality = "";
                }

                if(selectedQuality.startsWith(ApiClientSettings.decode(""))){
                    currentUrl= serverIp + KeyTexts.decode("") + serverKey2 + ApiClientSettings.decode("") + path + KeyTexts.decode("") + streamId;
                    prefsEditor.putString(ApiClientSettings.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                    return;
                }

                if(selectedQuality.startsWith(KeyTexts.decode(""))){
                    currentUrl= serverIp + ApiClientSettings.decode("") + serverKey2 + KeyTexts.decode("") + path + ApiClientSettings.decode("") + streamId;
                    prefsEditor.putString(KeyTexts.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                    return;
                }
                else {
                    // Reached when the earlier tests did not return: the selection is wrapped in
                    // two decoded pieces and appended to the stored key before the URL is built.
                    String qulaity1 = ApiClientSettings.decode("") + selectedQuality + KeyTexts.decode("");
                    String finalKey = serverKey2 + qulaity1;
                    currentUrl = serverIp + ApiClientSettings.decode("") + finalKey + KeyTexts.decode("") + path + ApiClientSettings.decode("") + streamId;
                    prefsEditor.putString(KeyTexts.decode(""), currentUrl);
                    prefsEditor.apply();
                    prepareStream(currentUrl);
                    openHelpPage();
                }
            }


        }
        catch (Exception exception){
            exception.printStackTrace();
        }
    }



    /**
     * Reads one field from the JSON; when it matches, a worker thread signs a token and makes a
     * second request, and its body goes to handleStreamResponse on the UI thread. An empty body
     * ends the activity; a non-matching field ends it with the broadcasting message.
     */
    public void requestLiveStream(String responseBody)
    {
        try {
            if(responseBody == null || responseBody.isEmpty())
            {
                showErrorAndExit(resources.getString(R.string.Server_Not_Responding));
                return;
            }
            JSONObject jsonObject = new JSONObject(responseBody);
            String isLive = jsonObject.optString(KeyTexts.decode(""));
            
            // matches needs the whole field to fit the decoded pattern, not just part of it.
            if(isLive.matches(ApiClientSettings.decode(""))){
                new Thread(() -> {
                    try {
                        AesCrypto aesCrypto = new AesCrypto();

                        String userId = prefs.getString(KeyTexts.decode(""), null);
                        Calendar calendar = Calendar.getInstance();
                        // Seconds 24 hours ahead: with the current time at T milliseconds the
                        // request carries (T + 86400000) / 1000.
                        calendar.add(Calendar.HOUR, 24);
                        Date registerTime = calendar.getTime();
                        long dateInUnix = (registerTime.getTime()) / 1000;
                        Calendar cal = Calendar.getInstance();
                        // The JWT expires 12 months after it is made.
                        cal.add(Calendar.MONTH, 12);
                        Date expireDate = cal.getTime();
                        String encryptedKey1 = prefs.getString(ApiClientSettings.decode(""), null);
                        String encryptedKey2 = prefs.getString(KeyTexts.decode(""), null);
                        String clearKey1 = aesCrypto.decrypt(encryptedKey1, ApiClientSettings.decode(""),false);
                        String clearKey2 = aesCrypto.decrypt(encryptedKey2, KeyTexts.decode(""),false);
                        String decKey = clearKey1.trim();
                        String serverUrl = clearKey2.trim();

                        if(!assertionsOff && decKey == null) {
                            throw new AssertionError();
                        }
                        // hmacShaKeyFor needs at least 256 bits, 32 bytes, and throws otherwise;
                        // signWith then chooses the HMAC-SHA strength from the key length.
                        byte[] signingKey = decKey.getBytes();
                        SecretKey key = Keys.hmacShaKeyFor(signingKey);
                        authToken = Jwts.builder().setSubject(ApiClientSettings.decode("")).setExpiration(expireDate).signWith(key).compact();
                        String serverRequest = serverUrl + KeyTexts.decode("") + userId + ApiClientSettings.decode("") + userId + KeyTexts.decode("") + dateInUnix + ApiClientSettings.decode("");
                        // Blocking GET sent with the token; it runs on this worker thread so the
                        // UI thread is never blocked.
                        chatStreamUrl = HttpRequestHelper.getWithPrefixedHeader(serverRequest,authToken);
                    }catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    // Runs even when the block above threw, reading the status code and body that
                    // were last stored.
                    runOnUiThread(()->{
                        try {
                            // getStatusCode is a static field of HttpRequestHelper, the same one
                            // every request method in this class reads.
                            if (HttpRequestHelper.getStatusCode == 200) {
                                handleStreamResponse(chatStreamUrl);
                            }
                            else {
                                String error = resources.getString(R.string.Error_Status) + HttpRequestHelper.getStatusCode;
                                showErrorDialog(error);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    });

                }).start();
            }
            else {
                showErrorAndExit(resources.getString(R.string.Stream_Broadcasting));
            }

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * An empty body is ignored. A matching field starts requestBroadcast; otherwise chatLive is
     * cleared and the chat reconnect button is hidden in landscape, or a toast shown in portrait.
     */
    public void handleChatStatus(String responseBody){
        try {
            if(responseBody == null || responseBody.isEmpty())
            {
                return;
            }
            JSONObject jsonObject = new JSONObject(responseBody);
            String streaming = jsonObject.optString(ApiClientSettings.decode(""));

           if(streaming.matches(KeyTexts.decode(""))){
               requestBroadcast();
           }
           else {
               chatLive = false;
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    reconnectChatButton.setVisibility(View.GONE);
                }
                else {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.Chat_Not_Live), Toast.LENGTH_LONG).show();
                }
           }
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Signs a 12-month JWT with the decrypted key, asks the server for the chat status for the
     * stored user, then on the UI thread passes the body to handleChatStatus and stores the token
     * when the status code is 200.
     */
    public void requestChatToken(){
        try {
            new Thread(() -> {
                try {
                    AesCrypto aesCrypto = new AesCrypto();

                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, 12);
                    Date expireDate = cal.getTime();
                    String userId = prefs.getString(ApiClientSettings.decode(""), null);
                    String userName = userId + KeyTexts.decode("");
                    String encryptedKey1 = prefs.getString(ApiClientSettings.decode(""), null);
                    String encryptedKey2 = prefs.getString(KeyTexts.decode(""), null);
                    String clearKey1 = aesCrypto.decrypt(encryptedKey1, ApiClientSettings.decode(""),false);
                    String clearKey2 = aesCrypto.decrypt(encryptedKey2, KeyTexts.decode(""),false);
                    String decKey = clearKey1.trim();
                    String serverUrl = clearKey2.trim();

                    if(!assertionsOff && decKey == null) {
                        throw new AssertionError();
                    }
                    byte[] signingKey = decKey.getBytes();
                    SecretKey key = Keys.hmacShaKeyFor(signingKey);
                    authToken = Jwts.builder().setSubject(ApiClientSettings.decode("")).setExpiration(expireDate).signWith(key).compact();
                    String serverRequest = serverUrl + KeyTexts.decode("") + userName;
                    chatUrl = HttpRequestHelper.getWithPrefixedHeader(serverRequest,authToken);
                }catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                runOnUiThread(()->{
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleChatStatus(chatUrl);
                            prefsEditor.putString(ApiClientSettings.decode(""), authToken);
                            prefsEditor.apply();
                        }
                        else {
                            String error = resources.getString(R.string.Chat_Status) + HttpRequestHelper.getStatusCode;
                            showErrorDialog(error);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                });

            }).start();

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Like requestLiveStream's request, with a time 24 hours ahead in seconds; on status 200 the
     * body goes to startStreamFromJson, otherwise an error dialog shows the code.
     */
    public void requestBroadcast(){

        try {
            new Thread(() -> {
                try {
                    AesCrypto aesCrypto = new AesCrypto();

                    String userId = prefs.getString(KeyTexts.decode(""), null);
                    String userName = userId + ApiClientSettings.decode("");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.HOUR, 24);
                    Date registerTime = calendar.getTime();
                    long dateInUnix = (registerTime.getTime()) / 1000;
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, 12);
                    Date expireDate = cal.getTime();
                    String encryptedKey1 = prefs.getString(KeyTexts.decode(""), null);
                    String encryptedKey2 = prefs.getString(ApiClientSettings.decode(""), null);
                    String clearKey1 = aesCrypto.decrypt(encryptedKey1, KeyTexts.decode(""),false);
                    String clearKey2 = aesCrypto.decrypt(encryptedKey2, ApiClientSettings.decode(""),false);
                    String decKey = clearKey1.trim();
                    String serverUrl = clearKey2.trim();

                    if(!assertionsOff && decKey == null) {
                        throw new AssertionError();
                    }
                    byte[] signingKey = decKey.getBytes();
                    SecretKey key = Keys.hmacShaKeyFor(signingKey);
                    authToken = Jwts.builder().setSubject(KeyTexts.decode("")).setExpiration(expireDate).signWith(key).compact();
                    String serverRequest = serverUrl + ApiClientSettings.decode("") + userName + KeyTexts.decode("") + userName + ApiClientSettings.decode("") + dateInUnix + KeyTexts.decode("");
                    // Inside a lambda this is the activity, so this.serverUrl is the field, not
                    // the local serverUrl decrypted above.
                    this.serverUrl = HttpRequestHelper.getWithPrefixedHeader(serverRequest,authToken);
                }catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                runOnUiThread(()->{
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            startStreamFromJson(this.serverUrl);
                        }
                        else {
                            String error = resources.getString(R.string.Server_C_T) + HttpRequestHelper.getStatusCode;
                            showErrorDialog(error);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                });

            }).start();

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Removes one intent extra, releases the player and clears the saved position before the
     * worker thread starts, so the stream restarts from its default position with whatever URL
     * handleStreamResponse builds next.
     */
    public void refreshStream(){
        try {
            getIntent().removeExtra(ApiClientSettings.decode(""));
            releasePlayer();
            resetPlaybackState();
            new Thread(() -> {
                try {

                    AesCrypto aesCrypto = new AesCrypto();

                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, 12);
                    Date expireDate = cal.getTime();
                    String userId = prefs.getString(KeyTexts.decode(""), null);
                    String encryptedKey1 = prefs.getString(ApiClientSettings.decode(""), null);
                    String encryptedKey2 = prefs.getString(KeyTexts.decode(""), null);
                    String clearKey1 = aesCrypto.decrypt(encryptedKey1, ApiClientSettings.decode(""),false);
                    String clearKey2 = aesCrypto.decrypt(encryptedKey2, KeyTexts.decode(""),false);
                    String decKey = clearKey1.trim();
                    String serverUrl = clearKey2.trim();

                    if (!assertionsOff && decKey == null) {
                        throw new AssertionError();
                    }
                    byte[] signingKey = decKey.getBytes();
                    SecretKey key = Keys.hmacShaKeyFor(signingKey);
                    authToken = Jwts.builder().setSubject(ApiClientSettings.decode("")).setExpiration(expireDate).signWith(key).compact();
                    // The request path is the decrypted server address, a decoded piece and the
                    // stored user id.
                    String serverRequest = serverUrl + KeyTexts.decode("") + userId;
                    streamUrl = HttpRequestHelper.getWithPrefixedHeader(serverRequest,authToken);
                }catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                runOnUiThread(()->{
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            requestLiveStream(streamUrl);
                            // The token is stored after requestLiveStream has run, and only when
                            // the status code is 200.
                            prefsEditor.putString(ApiClientSettings.decode(""), authToken);
                            prefsEditor.apply();
                        }
                        else {
                            String statusText = resources.getString(R.string.Server_Error_Status) + HttpRequestHelper.getStatusCode;
                            showErrorDialog(statusText);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                });

            }).start();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Called on the checkTimer thread each tick while online; builds a JSON report of session id,
     * stream id, user fields, sessionTime and the stored last session, wraps it under one key and
     * posts it.
     */
    public void sendSessionInfo() {
        try {
            long lastSession = prefs.getLong(KeyTexts.decode(""), 0);
            String userName = prefs.getString(ApiClientSettings.decode(""), null);
            String userId = prefs.getString(KeyTexts.decode(""), null);
            String userEmail = prefs.getString(ApiClientSettings.decode(""), null);
            String fcmToken = prefs.getString(KeyTexts.decode(""), null);

            try {
                JSONObject requestBody = new JSONObject();
                requestBody.put(ApiClientSettings.decode(""), sessionUuid);
                requestBody.put(KeyTexts.decode(""), streamId);
                requestBody.put(ApiClientSettings.decode(""), 2);
                requestBody.put(KeyTexts.decode(""), userName);
                requestBody.put(ApiClientSettings.decode(""), fcmToken);
                requestBody.put(KeyTexts.decode(""), userId);
                requestBody.put(ApiClientSettings.decode(""), userEmail);
                requestBody.put(KeyTexts.decode(""), sessionTime);
                requestBody.put(ApiClientSettings.decode(""), sessionTime);
                requestBody.put(KeyTexts.decode(""), lastSession);
                requestBody.put(ApiClientSettings.decode(""), 1);
                JSONObject jObj = new JSONObject();
                jObj.put(KeyTexts.decode(""), requestBody);
                OkHttpClient.Builder sessionRetrofit = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts let a slow server answer without the call
                // failing early.
                sessionRetrofit.connectTimeout(5, TimeUnit.MINUTES);
                sessionRetrofit.readTimeout(5, TimeUnit.MINUTES);
                sessionRetrofit.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(sessionRetrofit.build())
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                // enqueue runs the call on OkHttp's threads; on Android, Retrofit delivers
                // onResponse and onFailure on the main thread.
                apiService.postSessionInfo(jObj.toString(), lastSession, ApiClientSettings.decode("")).enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                String responseBodyString = response.body();
                                if (!assertionsOff && responseBodyString == null) {
                                    throw new AssertionError();
                                }
                                JSONObject responseObject = new JSONObject(responseBodyString);

                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        } else {
                            ResponseBody errorBody = response.errorBody();
                            try {
                                if (!assertionsOff && errorBody == null) {
                                    throw new AssertionError();
                                }
                                errorBody.string();

                            } catch (IOException exception) {
                                exception.printStackTrace();
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });

            } catch (JSONException exception) {
                exception.printStackTrace();
            }


        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty body is ignored. A stored long of 1 adds a part with the literal text "true" to the
     * chat URL; any other value builds it without that part. chatLive is set before loadWebUrl
     * starts the page.
     */
    public void startStreamFromJson(String responseBody){
        try {
            if(responseBody == null || responseBody.isEmpty())
            {
                return;
            }
            JSONObject jsonObject = new JSONObject(responseBody);
            String path = jsonObject.optString(ApiClientSettings.decode(""));
            String serverKey2 = prefs.getString(KeyTexts.decode(""), null);
            long isPaidUser = prefs.getLong(ApiClientSettings.decode(""), 0);
            String myUrl = isPaidUser == 1
                    ? serverKey2 + KeyTexts.decode("") + path + ApiClientSettings.decode("") + true + KeyTexts.decode("") + streamId
                    : serverKey2 + ApiClientSettings.decode("") + path + KeyTexts.decode("") + streamId;
            chatLive = true;

            loadWebUrl(myUrl);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stops playback and both timers before showing a non-cancelable dialog whose only button
     * removes stored state and returns to MainActivity, so no player or timer keeps running behind
     * it.
     */
    public void showScreenCastDialog() {
        try {
            getIntent().removeExtra(ApiClientSettings.decode(""));
            releasePlayer();
            resetPlaybackState();
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            if (scheduleTimer != null) {
                scheduleTimer.cancel();
                scheduleTimer = null;
            }

            screenCastDialog = new Dialog(HLSVideoPlayer_Rocket_Activity.this);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button Cancel_ = screenCastDialog.findViewById(R.id.cancel_);
            Cancel_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        getIntent().removeExtra(ContentEntry.decode(""));
                        releasePlayer();
                        resetPlaybackState();
                        prefsEditor.remove(ModuleRepository.decode(""));
                        prefsEditor.apply();

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });

            screenCastDialog.show();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Stores the code and updates the base context's resources in place with the new locale,
     * through the older updateConfiguration call.
     */
    public void setAppLocale(String localeCode){
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            locale = new Locale(localeCode);
            prefsEditor.putString(KeyTexts.decode(""), localeCode);
            prefsEditor.apply();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Locale.setDefault changes the default locale for the whole process, affecting formatting
     * everywhere; the context's resources are updated in place and the same context is returned.
     */
    public Context applyLocaleLegacy(Context context, String localeCode) {
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {

            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * Stores the code, then picks the method by platform: on Android N and later
     * applyLocaleContext, otherwise applyLocaleLegacy.
     */
    public Context applyLocale(Context context, String localeCode){
        prefsEditor.putString(ApiClientSettings.decode(""),localeCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleContext(context, localeCode);

        } else {
            return applyLocaleLegacy(context, localeCode);
        }
    }

    /**
     * With stored options the list holds two fixed entries plus the value of every object whose
     * field matches; without them defaultSpeedOptions supplies two entries. Either way each
     * selection sets selectedQuality and calls refreshStream, and Spinner also reports its first
     * selection after layout, which starts the first stream.
     */
    private void setupSpeedSpinner() {
        try {
            String speedOptionsJson = prefs.getString(ApiClientSettings.decode(""), null);

            if (speedOptionsJson != null) {
                languageList = new ArrayList<>();
                languageList.add(KeyTexts.decode(""));
                languageList.add(ApiClientSettings.decode(""));

                JSONArray jsonArray = new JSONArray(speedOptionsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject speedObject = jsonArray.getJSONObject(i);
                    String isLive = speedObject.optString(KeyTexts.decode(""));
                    // matches needs the whole field to fit the decoded pattern; objects that fail
                    // it add no entry.
                    if (isLive.matches(ApiClientSettings.decode(""))) {
                        String speedValue = speedObject.optString(KeyTexts.decode(""));
                        languageList.add(speedValue);
                    }
                }


                ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, languageList);
                speedSpinner.setAdapter(speedAdapter);

                speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            selectedQuality = speedSpinner.getItemAtPosition(position).toString();
                            refreshStream();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
                else {
                String[] speedOptions = defaultSpeedOptions();
                ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, speedOptions);
                speedSpinner.setAdapter(speedAdapter);

                speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            selectedQuality = speedSpinner.getItemAtPosition(position).toString();
                            refreshStream();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String[] defaultSpeedOptions() {
        return new String[]{
                ApiClientSettings.decode(""), KeyTexts.decode(""),
        };
    }

    /**
     * createConfigurationContext returns a new context with its own resources; callers must use
     * the returned context for localized strings.
     */
    public Context applyLocaleContext(Context context,String localeCode){
        Context newContext = context;
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Configuration config = newContext.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        newContext = newContext.createConfigurationContext(config);
        return newContext;
    }

    /**
     * Any earlier watcher is cancelled first so only one runs. Each tick sends a session report
     * when online and, while quality is 0, opens showScreenCastDialog when more than one display
     * is present, when the only display is not the default one, or when its description lacks a
     * decoded marker.
     */
    public void startDisplayWatcher(){
        try {
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            checkTimer = new Timer();
            TimerTask checker = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (isNetworkAvailable()) {
                            sendSessionInfo();
                        }
                        if(quality == 0) {
                            DisplayManager manager = (DisplayManager) getApplicationContext().getSystemService(PrefKeys.decode(""));
                            Display[] displays = manager.getDisplays();
                            int count = displays.length;
                            // With no displays reported, nothing is shown.
                            if (count != 0) {
                                if (count > 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastDialog();
                                        }
                                    });
                                }
                                if (count == 1) {
                                    Display display = displays[0];
                                    // Display id 0 is Display.DEFAULT_DISPLAY, the built-in
                                    // screen.
                                    if (display.getDisplayId() != 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showScreenCastDialog();
                                            }
                                        });
                                    }
                                    String desc = display.toString();
                                    boolean b = desc.contains(ItemGroup.decode(""));
                                    if (!b) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showScreenCastDialog();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            };
            // First run at once, then every 30000 ms counted from the end of the previous run,
            // since schedule uses fixed delay.
            checkTimer.schedule(checker, 0, 30000);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Reacts to player events: ended playback leaves for MainActivity, READY sets up the seek bar
     * and closes the wait dialogs, errors show a message and save or clear the position.
     */
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int state) {
            // Ended playback releases everything and leaves for MainActivity; the READY test below
            // then returns, as the state is not READY.
            if (state == Player.STATE_ENDED) {
                try {
                    getIntent().removeExtra(com.drabevan.sarda.media.PlaybackState.decode(""));
                    releasePlayer();
                    resetPlaybackState();
                    if (checkTimer != null) {
                        checkTimer.cancel();
                        checkTimer.purge();
                        checkTimer = null;
                    }
                    if (scheduleTimer != null) {
                        scheduleTimer.cancel();
                        scheduleTimer = null;
                    }
                    goToMainActivity();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
                if(state !=  Player.STATE_READY) {
                    return;
                }

                try {
                    try {
                        totalDuration = player.getDuration();
                        if (durationSet == 0) {
                            // The maximum is the duration in milliseconds, the same unit
                            // positionUpdater passes to setProgress, so progress maps straight to
                            // position.
                            seekBar.setMax((int) totalDuration);
                            durationSet = 1;
                        }
                        finalTimeText.setText(formatDuration(totalDuration));
                        // Starts the 100 ms position loop once READY.
                        handler.postDelayed(positionUpdater, 100);
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if(loadingDialog2.isShowing()){
                            loadingDialog2.dismiss();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }

        @Override
        public void onPlayerError(PlaybackException e) {
            try {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if(loadingDialog2 != null && loadingDialog2.isShowing()){
                    loadingDialog2.dismiss();
                }
                // player.getPlayerError returns the error as an ExoPlaybackException, which
                // isBehindLiveWindow needs to read its type.
                ExoPlaybackException error = player.getPlayerError();
                if (error != null) {
                    showMessageDialog(error.getMessage());
                    // Behind the live window means the saved position has fallen off the playlist,
                    // so it is cleared and the next prepare starts at the live edge; other errors
                    // keep the position for a retry.
                    if (isBehindLiveWindow(error)) {
                        resetPlaybackState();
                    } else {
                        savePlaybackState();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                            int reason) {
            // While a new prepare is pending, each position jump updates the saved position so the
            // prepare resumes where playback moved to.
            if (needsPrepare) {
                savePlaybackState();
            }
        }
    }

    /**
     * Every 100 ms it copies the player position to the clock text and the seek bar and schedules
     * itself again; once player is null the first call throws before the re-post, so the loop
     * stops.
     */
    public Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                currentPosition = player.getCurrentPosition();
                startTimeText.setText(formatClock(currentPosition));
                Log.e(RioLiveSettings.decode(""), currentPosition + "");
                seekBar.setProgress((int) currentPosition);
                handler.postDelayed(this, 100);
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    };
}
