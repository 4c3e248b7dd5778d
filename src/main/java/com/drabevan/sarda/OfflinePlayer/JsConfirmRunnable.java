/*
 * Logs a page's JavaScript alert text at debug level, then confirms the JsResult so the page's
 * script can continue past the alert.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.webkit.JsResult;

// Confirms a page's JavaScript alert after logging its message.
class JsConfirmRunnable implements Runnable {
    final JsAlertChromeClient client;
    final String message;
    final JsResult result;

    JsConfirmRunnable(JsAlertChromeClient client, String message, JsResult result) {
        this.client = client;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d("", message);
        // The WebView holds the page's script until the result is confirmed or cancelled.
        result.confirm();
    }
}
