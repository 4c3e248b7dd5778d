/*
 * Shows a web page inside this screen and builds the page address from values kept in shared
 * preferences. onCreate reads those values, joins them with text fragments from RangeSettings.key
 * and RawDataKeys.key, and loads the result into the WebView. configureWebView runs before the
 * load, so JavaScript, DOM storage and the no-cache mode already apply to the first request. Page
 * events, the refresh button and alert dismissal go to separate listener classes, each given this
 * activity. Pressing back returns to MainActivity.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.database.DatabaseHelper;

public class CommunityPageActivity extends AppCompatActivity {
    public static final String EMPTY_KEY = "";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ProgressBar progressBar;
    DatabaseHelper helper;
    WebView webView;
    String url;

    /**
     * Builds and shows a dialog with the given message; any failure while building or showing it
     * is printed and not passed on.
     */
    public void showAlert(String temp) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Because the dialog cannot be cancelled, back presses and outside touches leave it
            // open, so the negative button is the only way to close it.
            builder.setTitle(RangeSettings.key("")).setMessage(temp).setCancelable(false).setNegativeButton(RawDataKeys.key(""), new CommunityPageDismissListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed, and the screen keeps whatever parts were set up
        // before the failure.
        try {
            super.onCreate(savedInstanceState);
            // editor and prefs are opened on the same private preference file, so values written
            // through editor are what prefs reads.
            editor = getSharedPreferences("", MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", MODE_PRIVATE);
            setContentView(R.layout.community_page);
            helper = new DatabaseHelper(this);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
            prefs.getString(RawDataKeys.key(""),
                    null);
            this.webView = (WebView) findViewById(R.id.webViewHelp);
            // The progress bar is made visible before the page starts loading.
            this.progressBar.setVisibility(View.VISIBLE);
            configureWebView(this.webView);
            // Missing strings default to null and missing longs to 0, so string concatenation puts
            // the text null or the digit 0 into the address.
            String org = prefs.getString(RangeSettings.key(""),
                    null);
            String org2 = prefs.getString(RawDataKeys.key(""),
                    null);
            String org3 = prefs.getString(RangeSettings.key(""), null);
            String org4 = prefs.getString(RawDataKeys.key(""),
                    null);
            long machingpc = prefs.getLong(RangeSettings.key(""), 0);
            long station_id = prefs.getLong(RawDataKeys.key(""),
                    0);
            long uuid = prefs.getLong(RangeSettings.key(""), 0);
            String token = prefs.getString(RawDataKeys.key(""),
                    null);
            // Page address is assembled from the stored session values
            url = org + RangeSettings.key("") + token + RawDataKeys.key("") + machingpc +
                    RangeSettings.key("") + org3 + RawDataKeys.key("") + org4 +
                    RangeSettings.key("") + uuid + RawDataKeys.key("") + station_id +
                    RangeSettings.key("") + org2;
            webView.loadUrl(url);
            // These settings come after loadUrl; JavaScript, wide viewport and overview mode were
            // already turned on in configureWebView.
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // setSafeBrowsingEnabled exists only from API level 26, so older devices skip this
            // call.
            if (Build.VERSION.SDK_INT >= 26) {
                settings.setSafeBrowsingEnabled(false);
            }
            this.webView.setWebViewClient(new CommunityWebViewClient(this));
            this.webView.setWebChromeClient(new CommunityWebChromeClient(this));
            ((Button) findViewById(R.id.refreshView)).setOnClickListener(new WebHelpClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies rendering, cache, zoom, storage and user-agent settings to the given view.
     */
    void configureWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This software layer type is replaced by the hardware layer type set at the end of this
        // method.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // Remote content debugging is turned on only when the installed app carries the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String userAgent = RawDataKeys.key("");
        mWebView.getSettings().setUserAgentString(userAgent);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    /**
     * Returns false and shows a long toast when there is no active network or it is not both
     * connected and available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = ((ConnectivityManager) getApplicationContext().getSystemService(RangeSettings.key(""))).getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
            Toast.makeText(getApplicationContext(), RawDataKeys.key(""), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before MainActivity is started.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
