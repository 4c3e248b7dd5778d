/*
 * Chrome client for a CommunityPageActivity WebView that copies page console output to Logcat and
 * moves JavaScript alerts onto the activity's UI thread, where ConfirmWebRunnable receives the
 * alert text and its JsResult.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.OvanMediaEngineOnline.MediaStrings;

class CommunityWebChromeClient extends WebChromeClient {

    final CommunityPageActivity activity;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Each log entry joins the message, its line number and its source id, with helper strings
        // placed between them.
        Log.d(ResumeContent.decryptString(""), consoleMessage.message() + MediaStrings.decryptString("") + consoleMessage.lineNumber() + ResumeContent.decryptString("") + consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }

    CommunityWebChromeClient(CommunityPageActivity communityPageActivity) {
        this.activity = communityPageActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        this.activity.runOnUiThread(new ConfirmWebRunnable(this, str2, jsResult));
        // Returning true tells the WebView the alert is handled here, so it shows no default
        // dialog and the page's alert call stays pending until confirm or cancel is called on
        // jsResult.
        return true;
    }
}
