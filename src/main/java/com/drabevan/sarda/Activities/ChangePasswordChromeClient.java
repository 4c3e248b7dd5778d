/*
 * WebChromeClient for the change-password screen that catches JavaScript alerts and hands the
 * message and its JsResult to a runnable on the activity's UI thread.
 */
package com.drabevan.sarda.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChangePasswordChromeClient extends WebChromeClient {

    final ChangePasswordActivity owner;

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        owner.runOnUiThread(new JsConfirmRunnable2(this, message, result));
        // Returning true tells the WebView the alert is handled here, so no default dialog
        // appears.
        return true;
    }

    ChangePasswordChromeClient(ChangePasswordActivity changepasswordactivity) {
        super();
        owner = changepasswordactivity;
    }
}
