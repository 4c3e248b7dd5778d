/*
 * Runnable that configures the activity's WebView and loads activity.playerToken as its URL. It
 * enables JavaScript and DOM storage, wide viewport with overview mode, and built-in zoom without
 * on-screen controls. It also disables the cache and sets a looked-up user agent. After loading,
 * it attaches a default WebViewClient and a JsAlertChromeClient, then hides the progress bar. Any
 * exception is printed, and the steps after it are skipped, including hiding the progress bar.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.Models.TransferStats;

class WebViewSetupRunnable implements Runnable {
    final DisplayHTMLContent_Local activity;

    WebViewSetupRunnable(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            WebSettings settings = activity.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE and 2 is LAYER_TYPE_HARDWARE. The later
            // call wins, so the view ends up hardware-layered.
            activity.webView.setLayerType(1, null);
            activity.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            activity.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setUseWideViewPort(true);
            activity.webView.getSettings().setLoadWithOverviewMode(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setDomStorageEnabled(true);
            settings.setDisplayZoomControls(false);
            // Remote debugging of web contents is turned on only when the app is built with the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String userAgent = TransferStats.userAgent("");
            activity.webView.getSettings().setUserAgentString(userAgent);
            activity.webView.setLayerType(2, null);
            activity.webView.loadUrl(activity.playerToken);
            WebSettings settings1 = activity.webView.getSettings();
            settings1.setJavaScriptEnabled(true);
            settings1.setUseWideViewPort(true);
            settings1.setLoadWithOverviewMode(true);
            settings1.setSupportZoom(true);
            settings1.setBuiltInZoomControls(true);
            settings1.setDisplayZoomControls(false);
            // A default WebViewClient keeps link navigation inside this WebView instead of handing
            // the URL to another app.
            activity.webView.setWebViewClient(new WebViewClient());
            activity.webView.setWebChromeClient(new JsAlertChromeClient(activity));
            activity.progressBar.setVisibility(View.INVISIBLE);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
