/*
 * Chrome client for the DisplayHTMLContent WebView that handles JavaScript alerts by running
 * ConfirmRunnable on the activity's UI thread with the alert text and its JsResult.
 */
package com.drabevan.sarda.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HtmlWebChromeClient extends WebChromeClient {

    final DisplayHTMLContent activity;

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        this.activity.runOnUiThread(new ConfirmRunnable(this, str2, jsResult));
        // Returning true suppresses the WebView's default alert dialog.
        return true;
    }

    HtmlWebChromeClient(DisplayHTMLContent displayHTMLContent) {
        this.activity = displayHTMLContent;
    }
}
