/*
 * Shows a session page in a WebView inside a window that stays awake and is marked secure.
 * onCreate sets up the view and buttons, and only with a live network does it call
 * fetchTokenAndLoad. That method loads a URL built from stored preferences and starts two timers.
 * loginSent, deviceUuid and castDialog are state kept across calls, and needsLogin,
 * sendLoginRequest and showScreenCastDialog are public for other classes to call. stopTimers must
 * run before fresh timers are made and again in onDestroy.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.HomeController;

import java.util.Timer;
import java.util.UUID;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Web page of a live session, opened from the registrations menu: the page in a WebView with the
// user's id drifting over it, the user's entry logged once, and the page closed while the screen is cast.
// Same design as RocketChat.Web_Rocket_ChatActivity, whose layout it shares.
public class WebActivity extends AppCompatActivity {
    public static final String MY_PREFS_NAME = "";
    android.content.SharedPreferences prefs;
    WebView webView;
    ProgressBar progressBar;
    TextView textView;
    String text;
    Timer pollTimer;
    Timer textTimer;
    int selectedId;
    /**
     * Set true before the log request goes out and then overwritten by its outcome. So needsLogin
     * reads false while a request is pending and true again after a failure.
     */
    boolean loginSent;
    /**
     * Made fresh in each onCreate, so every opening of the screen sends a different upper-case
     * random id in its log body.
     */
    String deviceUuid;
    /**
     * Kept so that a repeat showScreenCastDialog call sees the dialog already showing and adds no
     * second one.
     */
    Dialog castDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags go on before super.onCreate so the window is secure from its first frame.
        // FLAG_SECURE blocks screenshots and non-secure displays, and FLAG_KEEP_SCREEN_ON stops
        // the screen sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // An exception in any step is printed and swallowed; the steps after it are skipped, but
        // the activity stays open.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.web_activity);
            prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
            deviceUuid = UUID.randomUUID().toString().toUpperCase();
            textView = findViewById(R.id.my_text);
            text = prefs.getString(AddressRecord.lookupLabel(""), null);
            progressBar = findViewById(R.id.progressbar);
            webView = findViewById(R.id.webhelp);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Wide viewport with overview mode fits the page to the screen width. Zoom stays
            // available by pinch, with the on-screen controls hidden.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebActivityChromeClient2(this));
            findViewById(R.id.reconnect_button_chat).setOnClickListener(new WebActionClickListener(this));
            findViewById(R.id.chat_button1).setOnClickListener(new OrientationToggleListener2(this));
            findViewById(R.id.full_screen_button).setOnClickListener(new OrientationToggleListener(this));
            if (canContinue()) {
                fetchTokenAndLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canContinue() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(RangeSettings.lookupString(""));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports both connected and available;
        // otherwise it shows a long toast and returns false.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    // Loads the page for the stored user and session, then starts the id overlay and the display poll.
    public void fetchTokenAndLoad() {
        long storedId = prefs.getLong(AddressRecord.lookupLabel(""), 0);
        String storedUserId = prefs.getString(RangeSettings.lookupString(""), null);
        webView.loadUrl(storedUserId + AddressRecord.lookupLabel("") + storedId + RangeSettings.lookupString(""));
        // Stopping first means a second call does not leave two sets of tasks running. A cancelled
        // Timer cannot take new tasks, which is why new ones are made.
        stopTimers();
        textTimer = new Timer();
        // Fixed rate: the first run comes after one second, then one every three seconds, and
        // delayed runs follow each other quickly to catch up.
        textTimer.scheduleAtFixedRate(new WebTimerTask(this), 1000, 3000);
        pollTimer = new Timer();
        // Fixed delay: the first check runs at once, then each one comes thirty seconds after the
        // previous run began. Both timers run their tasks off the UI thread.
        pollTimer.schedule(new WebActivityDisplayCheckTask(this), 0, 30000);
    }

    public boolean needsLogin() {
        return !loginSent;
    }

    // Logs the user's entry into the session, once per opening of the page.
    public void sendLoginRequest() {
        try {
            // Set before sending, so a repeat trigger while the request is pending sends nothing.
            loginSent = true;
            JSONObject log = new JSONObject();
            log.put(AddressRecord.lookupLabel(""), deviceUuid);
            log.put(RangeSettings.lookupString(""), prefs.getString(AddressRecord.lookupLabel(""), null));
            log.put(AddressRecord.lookupLabel(""), prefs.getLong(RangeSettings.lookupString(""), 0));
            log.put(RangeSettings.lookupString(""), prefs.getLong(AddressRecord.lookupLabel(""), 0));
            ApiService service = HomeController.createService();
            String token = prefs.getString(RangeSettings.lookupString(""), null);
            service.confUserLogCreate(log.toString(), AddressRecord.lookupLabel("") + token).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only a 2xx response keeps the flag true. Any other status, or the network
                    // failure below, lets the next check send again.
                    loginSent = response.isSuccessful();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loginSent = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The screen is being cast or mirrored: stop the page's timers and offer only the way home.
    public void showScreenCastDialog() {
        try {
            // Timers stop even when the dialog is already up, so nothing restarts them during
            // casting.
            stopTimers();
            if (castDialog != null && castDialog.isShowing()) {
                return;
            }
            castDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Not cancelable: back or a touch outside cannot close it, only the home button.
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button homeButton = castDialog.findViewById(R.id.cancel_);
            homeButton.setOnClickListener(new WebActivityHomeListener(this));
            castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopTimers() {
        if (textTimer != null) {
            textTimer.cancel();
            // purge clears the cancelled tasks. Nulling the fields makes a repeat call do nothing
            // and lets fetchTokenAndLoad create fresh timers.
            textTimer.purge();
            textTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only opens this confirmation and never closes
        // the screen itself.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.MainActivity_Message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.MainActivity_Yes), new WebActivityExitDialogClickListener(this))
                .setNegativeButton(getString(R.string.MainActivity_Cancel), new WebDialogClickListener(this))
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        stopTimers();
        super.onDestroy();
    }
}
