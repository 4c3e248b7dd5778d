/*
 * Logs the stored message at debug level, then confirms the stored JavaScript result.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.keys.KeyLookup;

class JsConfirmRunnable2 implements Runnable {
    final ChangePasswordChromeClient chromeClient;
    final String message;
    final JsResult result;

    JsConfirmRunnable2(ChangePasswordChromeClient changePasswordChromeClient, String str, JsResult jsResult) {
        this.chromeClient = changePasswordChromeClient;
        this.message = str;
        this.result = jsResult;
    }

    @Override
    public void run() {
        Log.d(KeyLookup.decode(""), this.message);
        // Confirming answers the page's pending JavaScript dialog as accepted. A JsResult that is
        // neither confirmed nor cancelled leaves the page's script waiting.
        this.result.confirm();
    }
}
