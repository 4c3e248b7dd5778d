/*
 * Logs a JavaScript alert message under a tag from ResponseKeys and then confirms the JsResult,
 * releasing the page that waits on the alert.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.ZoomRio.common.ResponseKeys;

class JsConfirmRunnable5 implements Runnable {
    final JsAlertChromeClient2 owner;
    final String message;
    final JsResult result;

    @Override
    public void run() {
        Log.d(ResponseKeys.decode(""), message);
        // Confirming right after logging means the page resumes without any dialog being shown to
        // the user.
        this.result.confirm();
    }

    JsConfirmRunnable5(JsAlertChromeClient2 owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }
}
