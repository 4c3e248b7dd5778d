/*
 * WebChromeClient for the HTML activity that takes over JavaScript alerts, posting a
 * JsConfirmRunnable with the alert message and its JsResult on the UI thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient
{
    final DisplayHTMLContent_Local activity;
    
    JsAlertChromeClient(DisplayHTMLContent_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result)
    {
        activity.runOnUiThread(new JsConfirmRunnable(this, message, result));
        // Returning true tells the WebView the alert is handled here. The page stays blocked until
        // the JsResult handed to the runnable is confirmed or cancelled.
        return true;
    }
}
