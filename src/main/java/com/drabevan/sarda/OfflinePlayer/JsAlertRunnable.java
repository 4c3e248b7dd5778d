/*
 * Runnable that handles a JavaScript alert for WebChromeHandler by writing the page's message to
 * the debug log and then confirming the JsResult.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.ZoomRio.ui.StringKeys;

/**
 * Logs the JS message and confirms the result.
 */
class JsAlertRunnable implements Runnable {
    final WebChromeHandler owner;
    final String message;
    final JsResult result;

    @Override
    public void run() {
        Log.d(StringKeys.decode(""), message);
        // Confirming tells the WebView the alert has been handled; until then the page's script
        // stays blocked waiting on the dialog.
        result.confirm();
    }

    JsAlertRunnable(WebChromeHandler owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }
}
