/*
 * Runs a chat screen built from two WebViews whose addresses come from a chain of background HTTP
 * requests, each signed with a newly built JWT. onCreate reads profile values from shared
 * preferences, picks the watermark text and starts requestResponseUrl; its 200 reply goes to
 * handleAuthResponse, whose follow-up request feeds handleLoginResponse, which loads the main page
 * and the help page. requestLoginUrl, handleVerifyResponse, requestChatUrl and showChatPage form a
 * second chain that ends in loadHelpUrl. Loading the main page starts two timers: one moves the
 * watermark every 3 seconds, and one sends a heartbeat and checks for extra displays every 30
 * seconds. Worker threads hand results back through fields and the static
 * HttpRequestHelper.getStatusCode, then continue on the UI thread.
 */
package com.drabevan.sarda.RocketChat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText.KeyTexts;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Keeps every view, timer and response string in a field so that worker threads, timer tasks and
 * UI callbacks in this class can share them. Most methods catch every exception and only print it,
 * so failures show up in the log rather than as crashes.
 */
public class Web_Rocket_ChatActivity extends AppCompatActivity {

    /**
     * Shows the main page; loadMainPage gives it a progress-bar client and loads the link built in
     * handleLoginResponse.
     */
    WebView mainWebView;

    /**
     * Visible while mainWebView reports progress below 100, and hidden at 100.
     */
    ProgressBar progressBar;

    /**
     * Opened in onCreate on the same file as prefsEditor, so writes made through the editor are
     * seen by later reads here.
     */
    SharedPreferences prefs;
    /**
     * Name of the preferences file that every read and write in this class goes through.
     */
    public static final String MY_PREFS_NAME = "";



    /**
     * The first four hold reply bodies from the request chain; each is written on a worker thread
     * and read on the UI thread by the next handler. deviceUuid is new for each onCreate and goes
     * into every heartbeat, and displayText is the watermark chosen in onCreate.
     */
    String  responseUrl, loginUrl, secondUrl, chatUrl, deviceUuid ,
            displayText;
    /**
     * Saves authToken after each 200 reply; apply writes in the background without blocking the UI
     * thread.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Read in onCreate and passed, with storedUserId, to loadMediaRecords; later methods read
     * fresh local copies under other keys.
     */
    long  storedTime, storedId;
    String storedUserId;
    /**
     * Display-monitor timer from startDisplayMonitor. showScreenCastDialog, showErrorDialog,
     * onBackPressed and onDestroy cancel it and set it to null, so a later cancel is skipped.
     */
    Timer timer;
    /**
     * Watermark timer from newMessageToFloatingText, cancelled in onDestroy.
     */
    Timer refreshTimer;
    /**
     * Watermark view that refreshTimer recolours and moves to random points.
     */
    TextView floatingText;
    /**
     * Most recent WebView permission request, kept so that onRequestPermissionsResult can grant it
     * after the user answers the system dialog.
     */
    public PermissionRequest pendingPermissionRequest;
    /**
     * Set once loadHelpUrl has started a load in helpWebView.
     */
    public boolean helpLoaded = false;

    /**
     * Request code shared by requestPermissionIfNeeded and the matching case in
     * onRequestPermissionsResult; both must use the same value.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    DatabaseHelper helper;
    /**
     * Total from the last media record. While it is 0 the display monitor checks for extra
     * displays; any other value skips those checks.
     */
    int pageStatus;

    /**
     * Media records loaded in onCreate; only the last element's total is used.
     */
    MediaRecord[] items;

    /**
     * Non-cancelable dialog built by showScreenCastDialog.
     */
    Dialog castDialog;
    /**
     * Hidden in landscape and after some chat outcomes. Clicking it builds a help URL from
     * preferences and loads it with permission handling.
     */
    Button reconnectButton;
    /**
     * Second WebView, used for help or chat pages; onConfigurationChanged hides it in landscape.
     */
    WebView helpWebView;
    /**
     * orientationButton is shown only in landscape and only switches back to portrait;
     * fullScreenButton toggles between the two.
     */
    Button orientationButton, fullScreenButton;
    /**
     * Frame whose layout params onConfigurationChanged rewrites on each orientation change.
     */
    RelativeLayout mainFrame;
    /**
     * JWT built by the latest request thread. Each thread overwrites it, and the UI step saves it
     * to preferences after a 200 reply.
     */
    String authToken = null;
    /**
     * True after showChatPage loads a chat URL, and false after a verify reply that does not
     * match.
     */
    public boolean chatActive = false;
    /**
     * Sets the window flags before super.onCreate, reads the profile from preferences, binds views
     * and listeners, loads media records and starts the first request. An exception at any step is
     * printed and leaves the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays, and
        // blanks its preview in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.web_activity);


            floatingText = findViewById(R.id.my_text);
            helper = new DatabaseHelper(this);
            prefsEditor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

            // A new UUID each time the activity is created, so a recreated activity reports a
            // different device id in its heartbeats.
            deviceUuid = UUID.randomUUID().toString().toUpperCase();
            storedUserId = prefs.getString(AddressRecord.lookupLabel(""), null);
            // Missing long values default to 0 and missing strings to null.
            storedTime = prefs.getLong(RangeSettings.lookupString(""), 0);


            storedId = prefs.getLong(AddressRecord.lookupLabel(""), 0);
            // Overwrites the value read a few lines above. This read decides the storedUserId used
            // by the watermark, the media lookup and the URLs built later.
            storedUserId = prefs.getString(RangeSettings.lookupString(""), null);
            String storedMobile = prefs.getString(AddressRecord.lookupLabel(""), null);
            String storedExt = prefs.getString(RangeSettings.lookupString(""), null);
            // displayType chooses which profile values make up the watermark, and showContact
            // turns the watermark on; both default to 0 when missing.
            int displayType = prefs.getInt(AddressRecord.lookupLabel(""), 0);
            int showContact = prefs.getInt(RangeSettings.lookupString(""), 0);


            // With showContact 1, displayType 1 to 6 picks one value or a joined pair or triple;
            // for example, 5 gives storedUserId, a separator and storedMobile. Any other type
            // leaves displayText null, and a TextView shows null text as empty.
            if (showContact == 1) {
                if (displayType == 1) {
                    displayText = storedUserId;
                }

                if (displayType == 2) {
                    displayText = storedMobile;
                }

                if (displayType == 3) {
                    displayText = storedExt;
                }

                if (displayType == 4) {
                    // String concatenation turns a null part into the four letters null in the
                    // result.
                    displayText = storedUserId + AddressRecord.lookupLabel("") + storedExt;
                }

                if (displayType == 5) {
                    displayText = storedUserId + RangeSettings.lookupString("") + storedMobile;
                }

                if (displayType == 6) {
                    displayText = storedUserId + AddressRecord.lookupLabel("") + storedMobile + RangeSettings.lookupString("") + storedExt;
                }
            } else {
                // Without the watermark the user id is required, and a missing or empty id stops
                // setup here.
                if (storedUserId == null || storedUserId.isEmpty()) {
                    showErrorDialog(AddressRecord.lookupLabel(""));
                    // Returning here leaves the web views, buttons and timers unbound. The
                    // non-cancelable error dialog, which sends the user to MainActivity, is then
                    // the only way forward.
                    return;
                }
            }
            progressBar = findViewById(R.id.progressbar);

            helpWebView = findViewById(R.id.webViewHelp);
            // Configures the help view before anything loads in it.
            configureHelpView(helpWebView);

            mainWebView = findViewById(R.id.webhelp);
            configureMainView(mainWebView);


            mainFrame = findViewById(R.id.activity_main_frame);


            reconnectButton = findViewById(R.id.reconnect_button_chat);

            // Reloads the help page only when isNetworkAvailable passes; when it fails, that
            // method has already shown a toast.
            reconnectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isNetworkAvailable()) {
                            // These locals shadow the fields of the same names and are read fresh
                            // from preferences under other keys.
                            long storedId = prefs.getLong(ConfigModel.lookupLabel(""), 0);
                            String storedUserId = prefs.getString(KeyTexts.lookupKey(""), null);
                            String finalUrl = storedUserId + ConfigModel.lookupLabel("") + storedId + KeyTexts.lookupKey("");
                            loadHelpUrlWithPermissions(finalUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            orientationButton = findViewById(R.id.chat_button1);
            orientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // From portrait this button does nothing; it only switches landscape back
                        // to portrait.
                        int orientation = getResources().getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            fullScreenButton = findViewById(R.id.full_screen_button);
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Flips between portrait and landscape. Any other orientation value, such
                        // as undefined, leaves the requested orientation unchanged.
                        int orientation = getResources().getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // loadMediaRecords receives the id, user id and time read above.
            items = helper.loadMediaRecords(storedId, storedUserId, storedTime);

            // Each pass overwrites pageStatus, so only the last record counts: totals 3 then 0
            // leave 0. An empty array leaves the field at its default 0, which keeps the display
            // checks on.
            for (int i = 0; i < items.length; i++) {
                pageStatus = items[i].getTotal();
            }

            // Starts the first request thread; everything after the first reply happens in its
            // callbacks.
            requestResponseUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the JavaScript, viewport, zoom, DOM storage, user-agent and client settings to the
     * view passed in. The layer type, render priority and cache mode lines act on the helpWebView
     * field, whichever view is passed.
     */
    private void configureHelpView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Software layer first; on KITKAT and later it is replaced by a hardware layer a few lines
        // below.
        helpWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches each resource from the network instead of the cache.
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        // Hides the on-screen zoom buttons while pinch zoom stays enabled.
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is on only when the app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String newUA = AddressRecord.lookupLabel("");
            webView.getSettings().setUserAgentString(newUA);
            helpWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        // A plain WebViewClient keeps link clicks loading inside this view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Installs a progress client, loads mainLink, then starts the watermark timer and the display
     * monitor. handleLoginResponse calls it on the UI thread.
     */
    public void loadMainPage(String mainLink) {
        try {
            mainWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    Web_Rocket_ChatActivity.this.progressBar.setProgress(110);
                    Web_Rocket_ChatActivity.this.setTitle(PrefKeys.lookupLabel(""));
                    // The bar shows for any progress below 100 and hides when loading reaches 100.
                    if (progress == 100) {
                        Web_Rocket_ChatActivity.this.progressBar.setVisibility(View.GONE);
                    } else {
                        Web_Rocket_ChatActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Hidden until the first progress callback shows it.
            progressBar.setVisibility(View.GONE);
            mainWebView.loadUrl(mainLink);
            // Each call schedules a new refreshTimer.
            newMessageToFloatingText();
            // Replaces any running display-monitor timer with a new one.
            startDisplayMonitor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same settings as configureHelpView but with a different user agent. The layer, render
     * priority and cache lines act on the mainWebView field, so when loadHelpUrl passes
     * helpWebView, only the settings applied through the parameter reach the help view.
     */
    private void configureMainView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mainWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        mainWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String newUA = RangeSettings.lookupString("");
            webView.getSettings().setUserAgentString(newUA);
            mainWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shows a non-cancelable dialog whose single button stops the display monitor and returns to
     * MainActivity; onCreate uses it when setup cannot continue.
     */
    public void showErrorDialog(String reason) {
        try {
            AlertDialog.Builder _alertBuilder = new AlertDialog.Builder(Web_Rocket_ChatActivity.this);
            _alertBuilder.setTitle(RangeSettings.lookupString("")).setMessage(reason).setCancelable(false).setNegativeButton(AddressRecord.lookupLabel(""),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                // The null check lets this run even when the display monitor never
                                // started.
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // CLEAR_TOP reuses a MainActivity already in the task and closes
                                // the activities above it, and finish then removes this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            AlertDialog _dialog = _alertBuilder.create();
            _dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First request in the chain. A worker thread signs a JWT, sends a GET and stores the reply in
     * responseUrl, then the UI thread checks the status code.
     */
    public void requestResponseUrl() {
        try {

            Thread loginThread = new Thread(() -> {
                try {
                    AesCrypto cryptoHelper = new AesCrypto();
                    Calendar calendar = Calendar.getInstance();
                    // The token expires 12 months from now.
                    calendar.add(Calendar.MONTH, 12);
                    Date date = calendar.getTime();
                    String finalUrl = prefs.getString(RangeSettings.lookupString(""), null);
                    String combinedString = prefs.getString(AddressRecord.lookupLabel(""), null);
                    String keyString = prefs.getString(RangeSettings.lookupString(""), null);
                    // Both stored strings pass through cryptoHelper.encrypt; the trimmed results
                    // become the HMAC secret and the start of the request URL.
                    String secretKeyStr = cryptoHelper.encrypt(combinedString, AddressRecord.lookupLabel(""), false);
                    String baseUrl = cryptoHelper.encrypt(keyString, RangeSettings.lookupString(""), false);
                    secretKeyStr = secretKeyStr.trim();
                    baseUrl = baseUrl.trim();
                    assert secretKeyStr != null;
                    // hmacShaKeyFor needs at least 32 bytes (256 bits) and throws WeakKeyException
                    // for shorter input, which the catch below only prints.
                    SecretKey secretKey = Keys.hmacShaKeyFor(secretKeyStr.getBytes());
                    // signWith picks the HMAC-SHA algorithm from the key length, and compact
                    // returns the three-part, dot-separated token string.
                    authToken = Jwts.builder()
                            .setSubject(AddressRecord.lookupLabel(""))
                            .setExpiration(date)
                            .signWith(secretKey)
                            .compact();
                    // A blocking call, which is why it runs on this worker thread; the token is
                    // sent along with the request.
                    String response = HttpRequestHelper.getWithPrefixedHeader(baseUrl + RangeSettings.lookupString("") + finalUrl, authToken);
                    responseUrl = response;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the block above threw, so the status it checks is whatever
                // HttpRequestHelper last recorded.
                runOnUiThread(() -> {
                    try {
                        // Only a 200 status moves on. The token is saved after handleAuthResponse
                        // has started its own request.
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleAuthResponse(responseUrl);
                            prefsEditor.putString(AddressRecord.lookupLabel(""), authToken);
                            prefsEditor.apply();
                        } else {
                            showMessageDialog(RangeSettings.lookupString(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            loginThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists, is connected and is available; otherwise it
     * shows a toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(RangeSettings.lookupString(""));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), AddressRecord.lookupLabel(""), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // super.onBackPressed finishes the activity by default, and the lines below still run
            // afterwards to stop the monitor and open MainActivity.
            super.onBackPressed();
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply in the second chain. A message field that fully matches the looked-up
     * pattern leads to requestChatUrl, and any other message marks chat inactive. A null or empty
     * reply does nothing.
     */
    public void handleVerifyResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject root = new JSONObject(response);
                // optString returns an empty string for a missing field instead of throwing.
                String message = root.optString(RangeSettings.lookupString(""));

                // String.matches tests the whole message against a regular expression, not a
                // substring.
                if (message.matches(AddressRecord.lookupLabel(""))) {
                    requestChatUrl();

                } else {
                    chatActive = false;
                    // In landscape the reconnect button is hidden; in portrait a toast is shown
                    // instead.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        reconnectButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), RangeSettings.lookupString(""), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the main link from a processed stored base, a stored name, the reply's message and
     * storedUserId twice, and loads it. It then loads a help URL made from storedId and
     * storedTime, with permission handling.
     */
    public void handleLoginResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                AesCrypto cryptoHelper = new AesCrypto();

                JSONObject root = new JSONObject(response);
                String message = root.optString(RangeSettings.lookupString(""));
                prefs.getString(AddressRecord.lookupLabel(""), null);
                String storeduname = prefs.getString(RangeSettings.lookupString(""), null);
                String baseUrl = prefs.getString(AddressRecord.lookupLabel(""), null);
                // Trimmed, like the other processed strings, before use.
                String keyString = cryptoHelper.encrypt(baseUrl, RangeSettings.lookupString(""), false);
                keyString = keyString.trim();
                String mainLink = keyString + AddressRecord.lookupLabel("") + storeduname + RangeSettings.lookupString("") + message
                        + AddressRecord.lookupLabel("") + storedUserId + RangeSettings.lookupString("") + storedUserId;
                loadMainPage(mainLink);

                // Fresh reads shadow the fields of the same names; a missing long appears as 0 in
                // the URL.
                long storedId = prefs.getLong(AddressRecord.lookupLabel(""), 0);
                long storedTime = prefs.getLong(RangeSettings.lookupString(""), 0);
                String finalUrl = AddressRecord.lookupLabel("") + storedId + RangeSettings.lookupString("") + storedTime;
                loadHelpUrlWithPermissions(finalUrl);
            } else {
                // A null or empty reply shows a message dialog and loads nothing.
                showMessageDialog(AddressRecord.lookupLabel(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the second chain with the same worker-thread pattern as requestResponseUrl, passing
     * the reply to handleVerifyResponse.
     */
    public void requestLoginUrl() {
        try {
            Thread loginThread = new Thread(() -> {
                try {
                    AesCrypto cryptoHelper = new AesCrypto();
                    String stored = prefs.getString(AddressRecord.lookupLabel(""), null);
                    // The stored value with a suffix appended; it becomes the tail of the request
                    // URL.
                    String keyString = stored + RangeSettings.lookupString("");
                    String name = prefs.getString(AddressRecord.lookupLabel(""), null);
                    String pwd = prefs.getString(RangeSettings.lookupString(""), null);
                    String secretPart = cryptoHelper.encrypt(name, AddressRecord.lookupLabel(""), false);
                    String encryptedKey = cryptoHelper.encrypt(pwd, RangeSettings.lookupString(""), false);
                    secretPart = secretPart.trim();
                    encryptedKey = encryptedKey.trim();
                    assert secretPart != null;
                    // The same 32-byte minimum applies here as in requestResponseUrl.
                    SecretKey secretKey = Keys.hmacShaKeyFor(secretPart.getBytes());


                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date date = calendar.getTime();
                    authToken = Jwts.builder()
                            .setSubject(AddressRecord.lookupLabel(""))
                            .setExpiration(date)
                            .signWith(secretKey)
                            .compact();

                    // encryptedKey starts the URL and keyString ends it.
                    String response = HttpRequestHelper.getWithPrefixedHeader(encryptedKey + RangeSettings.lookupString("") + keyString, authToken);
                    loginUrl = response;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether the request succeeded or threw.
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleVerifyResponse(loginUrl);
                            prefsEditor.putString(AddressRecord.lookupLabel(""), authToken);
                            prefsEditor.apply();
                        } else {
                            showMessageDialog(RangeSettings.lookupString(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            loginThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows a dialog whose single button only dismisses it; unlike showErrorDialog, it leaves the
     * activity and timers as they are.
     */
    public void showMessageDialog(String reason) {
        try {
            AlertDialog.Builder _alertBuilder = new AlertDialog.Builder(Web_Rocket_ChatActivity.this);
            _alertBuilder.setTitle(RangeSettings.lookupString("")).setMessage(reason).setCancelable(false).setNegativeButton(AddressRecord.lookupLabel(""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog _dialog = _alertBuilder.create();
            _dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the first reply and, if its message matches, starts the second request, whose reply
     * goes to handleLoginResponse. A null, empty or non-matching reply shows a message dialog.
     */
    public void handleAuthResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {

                JSONObject root = new JSONObject(response);
                String message = root.optString(RangeSettings.lookupString(""));
                if (message.matches(AddressRecord.lookupLabel(""))) {
                    Thread loginThread = new Thread(() -> {
                        try {
                            AesCrypto cryptoHelper = new AesCrypto();
                            String stored = prefs.getString(AddressRecord.lookupLabel(""), null);
                            Calendar c = Calendar.getInstance();
                            // tms is Unix time in seconds 24 hours from now. For example,
                            // 90,000,000 ms after the epoch plus 86,400,000 ms gives 176,400,000
                            // ms, and dividing by 1000 gives 176,400.
                            c.add(Calendar.HOUR, 24);
                            Date date = c.getTime();
                            long tms = date.getTime() / 1000L;
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MONTH, 12);
                            Date date1 = calendar.getTime();
                            String finalUrl = prefs.getString(RangeSettings.lookupString(""), null);
                            String combinedString = prefs.getString(AddressRecord.lookupLabel(""), null);
                            // The trimmed first result signs the token, and the second starts the
                            // request URL.
                            String secretKeyStr = cryptoHelper.encrypt(finalUrl, RangeSettings.lookupString(""), false);
                            String keyString = cryptoHelper.encrypt(combinedString, AddressRecord.lookupLabel(""), false);
                            secretKeyStr = secretKeyStr.trim();
                            keyString = keyString.trim();
                            assert secretKeyStr != null;
                            SecretKey secretKey = Keys.hmacShaKeyFor(secretKeyStr.getBytes());
                            authToken = Jwts.builder()
                                    .setSubject(RangeSettings.lookupString(""))
                                    .setExpiration(date1)
                                    .signWith(secretKey)
                                    .compact();

                            // The URL repeats the stored value twice and ends with tms, so its
                            // value changes every second.
                            String linkResponse = HttpRequestHelper.getWithPrefixedHeader(keyString + AddressRecord.lookupLabel("") + stored + RangeSettings.lookupString("")
                                    + stored + AddressRecord.lookupLabel("") + tms + RangeSettings.lookupString(""), authToken);
                            secondUrl = linkResponse;


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Called after the request whether it worked or not.
                        runOnUiThread(() -> {
                            try {
                                if (HttpRequestHelper.getStatusCode == 200) {
                                    handleLoginResponse(secondUrl);
                                } else {
                                    showMessageDialog(AddressRecord.lookupLabel(""));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    });
                    loginThread.start();
                } else {
                    showMessageDialog(RangeSettings.lookupString(""));
                }
            } else {
                showMessageDialog(AddressRecord.lookupLabel(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the chat URL from the reply and loads it in the help view. A stored flag of 1 adds an
     * extra part holding the text true; any other flag, including the default 0, gives the shorter
     * form. A null or empty reply loads nothing.
     */
    public void showChatPage(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject root = new JSONObject(response);
                String message = root.optString(AddressRecord.lookupLabel(""));
                String baseUrl = prefs.getString(RangeSettings.lookupString(""), null);
                long flag = prefs.getLong(AddressRecord.lookupLabel(""), 0);
                String finalUrl = "";
                if (flag == 1) {
                    // Concatenating the boolean literal adds the four letters true, and a null
                    // baseUrl would add the text null.
                    finalUrl = baseUrl + RangeSettings.lookupString("") + message + AddressRecord.lookupLabel("") + true + RangeSettings.lookupString("") + storedUserId;
                } else {
                    finalUrl = baseUrl + AddressRecord.lookupLabel("") + message + RangeSettings.lookupString("") + storedUserId;
                }
                // Keeps the reconnect button hidden while the screen is in landscape.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    reconnectButton.setVisibility(View.GONE);
                }
                // Set when the load starts, not when the page finishes.
                chatActive = true;
                loadHelpUrl(finalUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the help view and loads url with a plain WebChromeClient, whose default answer to a
     * page's permission request is to deny it, unlike loadHelpUrlWithPermissions.
     */
    public void loadHelpUrl(String url) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            // configureMainView receives helpWebView here, so the help view gets the main view's
            // user agent.
            configureMainView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {
            });
            helpWebView.loadUrl(url);
            helpLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called in place of a restart only when the activity handles orientation changes itself.
     * Landscape gives the frame the full size and hides the help view and reconnect button;
     * portrait sets the frame height to 0 and shows them again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            orientationButton.setVisibility(View.VISIBLE);
            reconnectButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
            mainFrame.requestLayout();
            orientationButton.setVisibility(View.GONE);
            reconnectButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Works like loadHelpUrl, but with a client that forwards permission requests: each requested
     * resource equal to one looked-up value triggers requestPermissionIfNeeded with the audio
     * request code.
     */
    public void loadHelpUrlWithPermissions(String url) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureMainView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // Stored before any check, so that the answer from the system dialog can later
                    // be applied to this request.
                    Web_Rocket_ChatActivity.this.pendingPermissionRequest = request;
                    String[] requestedResources = request.getResources();
                    // If the matching resource appears more than once, the permission check runs
                    // once per match.
                    for (String r : requestedResources) {
                        if (r.equals(ModuleRepository.lookupString(""))) {
                            String origin = request.getOrigin().toString();
                            Web_Rocket_ChatActivity.this.requestPermissionIfNeeded(origin, DisplayServiceStrings.lookupLabel(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });
            helpWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third request of the second chain. It signs a token, requests a URL ending in tms, and
     * passes the reply to showChatPage on a 200 status.
     */
    public void requestChatUrl() {
        try {
            Thread loginThread = new Thread(() -> {
                try {
                    AesCrypto cryptoHelper = new AesCrypto();
                    String stored = prefs.getString(AddressRecord.lookupLabel(""), null);
                    // The stored value plus a suffix; it appears twice in the request path.
                    String token = stored + RangeSettings.lookupString("");
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.HOUR, 24);
                    Date date = c.getTime();
                    long tms = date.getTime() / 1000L;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date date1 = calendar.getTime();
                    String finalUrl = prefs.getString(AddressRecord.lookupLabel(""), null);
                    String combinedString = prefs.getString(RangeSettings.lookupString(""), null);
                    String secretKeyStr = cryptoHelper.encrypt(finalUrl, AddressRecord.lookupLabel(""), false);
                    String keyString = cryptoHelper.encrypt(combinedString, RangeSettings.lookupString(""), false);
                    secretKeyStr = secretKeyStr.trim();
                    keyString = keyString.trim();
                    assert secretKeyStr != null;
                    SecretKey secretKey = Keys.hmacShaKeyFor(secretKeyStr.getBytes());
                    authToken = Jwts.builder()
                            .setSubject(AddressRecord.lookupLabel(""))
                            .setExpiration(date1)
                            .signWith(secretKey)
                            .compact();

                    String response = HttpRequestHelper.getWithPrefixedHeader(keyString + RangeSettings.lookupString("") + token + AddressRecord.lookupLabel("")
                            + token + RangeSettings.lookupString("") + tms + AddressRecord.lookupLabel(""), authToken);
                    // Read by the UI step below after the thread finishes its request.
                    chatUrl = response;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            showChatPage(chatUrl);
                        } else {
                            showMessageDialog(RangeSettings.lookupString(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            loginThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a timer that waits 1 second and then, every 3 seconds, recolours the watermark, sets
     * it to displayText and moves it to a random point in the top-left quarter of the screen.
     */
    public void newMessageToFloatingText() {
        try {
            // Schedule a task to update and move the text every 3 seconds (3000 milliseconds)
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // View changes must run on the UI thread, while a TimerTask runs on the
                    // timer's own thread.
                    Web_Rocket_ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Color.parseColor throws IllegalArgumentException for text it cannot
                            // parse.
                            floatingText.setTextColor(Color.parseColor(StatsModel.lookupColor("")));
                            floatingText.setText(displayText);

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // Halving keeps the text in the top-left quarter. On a 1080 by 2340
                            // screen, width is 540 and height 1170, so x falls in 0 to 539 and y
                            // in 0 to 1169. nextInt needs a positive bound, so a dimension under 2
                            // pixels would throw.
                            int width = displayMetrics.widthPixels / 2;
                            int height = displayMetrics.heightPixels / 2;
                            int randomX = new Random().nextInt(width);
                            int randomY = new Random().nextInt(height);

                            // Move the TextView to a random position
                            floatingText.setX(randomX);
                            floatingText.setY(randomY);
                        }
                    });
                }
            }, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Stops both timers so that no scheduled task touches the views after the activity is
        // destroyed.
        try {
            super.onDestroy();
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the answer for the audio request code. On a grant, it grants every resource of the
     * stored web request and reloads the help view with a URL built from an id and a time read
     * under other keys.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                Log.d(RangeSettings.lookupString(""), AddressRecord.lookupLabel(""));
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Web_Rocket_ChatActivity.this.pendingPermissionRequest.grant(Web_Rocket_ChatActivity.this.pendingPermissionRequest.getResources());
                    long storedId = prefs.getLong(RangeSettings.lookupString(""), 0);
                    long storedTime = prefs.getLong(AddressRecord.lookupLabel(""), 0);
                    String finalUrl = RangeSettings.lookupString("") + storedId + AddressRecord.lookupLabel("") + storedTime;
                    helpWebView.loadUrl(finalUrl);
                }

            }
        }
    }

    /**
     * Builds a JSON report from the device UUID, stored ids, profile strings and fixed numbers,
     * wraps it under one key and posts it with Retrofit. enqueue returns at once, and the reply
     * arrives on a callback.
     */
    public void sendHeartbeat() {

        try {
            try {
                long storedId = prefs.getLong(AddressRecord.lookupLabel(""), 0);
                long storedTime = prefs.getLong(RangeSettings.lookupString(""), 0);

                String userCode = prefs.getString(AddressRecord.lookupLabel(""), null);
                String userExt = prefs.getString(RangeSettings.lookupString(""), null);
                String userPhone = prefs.getString(AddressRecord.lookupLabel(""), null);
                String userName = prefs.getString(RangeSettings.lookupString(""), null);
                JSONObject weikitData = new JSONObject();
                // JSONObject.put replaces any earlier value under the same key, so entries placed
                // under equal keys keep only the last value.
                weikitData.put(AddressRecord.lookupLabel(""), deviceUuid);
                weikitData.put(RangeSettings.lookupString(""), storedUserId);
                weikitData.put(AddressRecord.lookupLabel(""), 4);
                weikitData.put(RangeSettings.lookupString(""), userCode);
                weikitData.put(AddressRecord.lookupLabel(""), userName);
                weikitData.put(RangeSettings.lookupString(""), userExt);
                weikitData.put(AddressRecord.lookupLabel(""), userPhone);
                weikitData.put(RangeSettings.lookupString(""), storedId);
                weikitData.put(AddressRecord.lookupLabel(""), storedId);
                weikitData.put(RangeSettings.lookupString(""), storedTime);
                weikitData.put(AddressRecord.lookupLabel(""), 1);
                JSONObject activityLog = new JSONObject();
                activityLog.put(RangeSettings.lookupString(""), weikitData);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                int TIMEOUT_SECONDS = 5;
                httpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.MINUTES);
                httpClient.readTimeout(TIMEOUT_SECONDS, TimeUnit.MINUTES);
                httpClient.build();
                OkHttpClient client = httpClient.build();
                // Retrofit tries converters in the order they were added, so with Scalars first,
                // String bodies go through as plain text before Gson is tried.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                // The report travels as a string, together with storedTime and one looked-up
                // value.
                Call<String> call = apiService.postSessionInfo(activityLog.toString(), storedTime, AddressRecord.lookupLabel(""));
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A successful reply is parsed as JSON, which throws for a body that is
                        // not a JSON object; the catch prints it.
                        if (response.isSuccessful()) {
                            try {
                                String jsonData = response.body();
                                assert jsonData != null;
                                JSONObject jsonObject = new JSONObject(jsonData);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            assert response.errorBody() != null;
                            try {
                                String errorMessage = response.errorBody().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception exce) {
                    exce.printStackTrace();
                }

            }
        }
    }

    /**
     * Replaces any earlier monitor timer. Then, every 30 seconds starting at once, it sends a
     * heartbeat when online and, while pageStatus is 0, opens the screen-cast dialog if it finds
     * more than one display, a single display that is not the default, or a single display whose
     * description lacks a looked-up text.
     */
    public void startDisplayMonitor() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (Web_Rocket_ChatActivity.this.isNetworkAvailable()) {
                            Web_Rocket_ChatActivity.this.sendHeartbeat();
                        }
                        // Show the screen-cast dialog when an extra or non-default display is present
                        if (Web_Rocket_ChatActivity.this.pageStatus == 0) {
                            // getDisplays with no category returns every display the app can see,
                            // including virtual ones.
                            DisplayManager displayManager = (DisplayManager) Web_Rocket_ChatActivity.this.getApplicationContext().getSystemService(RawDataKeys.lookupString(""));
                            Display[] displays = displayManager.getDisplays();
                            int numDisplays = displays.length;
                            // Any second display, such as a cast or virtual one, opens the dialog.
                            if (numDisplays > 1) {
                                Web_Rocket_ChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showScreenCastDialog();
                                    }
                                });
                            }
                            // With a single display, both checks below can each post the dialog.
                            if (numDisplays == 1) {
                                Display display = displays[0];
                                if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                                    Web_Rocket_ChatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastDialog();
                                        }
                                    });
                                }
                                if (!display.toString().contains(RatingDao.lookupLabel(""))) {
                                    Web_Rocket_ChatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastDialog();
                                        }
                                    });

                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            // A delay of 0 and a period of 30000 ms: the first check runs at once, then every 30
            // seconds.
            timer.schedule(task, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the system only when the permission is missing and no rationale is due. When a
     * rationale is due, it denies the web request; when the permission is already granted, it
     * grants every resource the web request asked for.
     */
    public void requestPermissionIfNeeded(String origin, String permission, int requestCode) {
        Log.d(RangeSettings.lookupString(""), AddressRecord.lookupLabel("") + origin + RangeSettings.lookupString("") + permission);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale becomes true after an earlier refusal, so a
            // page that asks again is denied without a new system dialog.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                Web_Rocket_ChatActivity.this.pendingPermissionRequest.deny();
            }
        } else {
            Web_Rocket_ChatActivity.this.pendingPermissionRequest.grant(Web_Rocket_ChatActivity.this.pendingPermissionRequest.getResources());
        }
    }

    /**
     * Stops the display monitor first, so the 30-second checks do not keep opening dialogs, then
     * shows a non-cancelable dialog whose button returns to MainActivity.
     */
    public void showScreenCastDialog() {
        try {
            if (Web_Rocket_ChatActivity.this.timer != null) {
                Web_Rocket_ChatActivity.this.timer.cancel();
                Web_Rocket_ChatActivity.this.timer.purge();
                Web_Rocket_ChatActivity.this.timer = null;
            }
            Web_Rocket_ChatActivity.this.castDialog = new Dialog(Web_Rocket_ChatActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            Web_Rocket_ChatActivity.this.castDialog.setCancelable(false);
            Web_Rocket_ChatActivity.this.castDialog.setContentView(R.layout.screen_cast_dialog);
            // The button id comes from the screen_cast_dialog layout; findViewById returns null if
            // that layout lacks it.
            Button tryAgainButton = Web_Rocket_ChatActivity.this.castDialog.findViewById(R.id.cancel_);
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Web_Rocket_ChatActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Web_Rocket_ChatActivity.this.castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
