/*
 * Runs on the UI thread for one JavaScript alert: it logs the alert message and confirms the alert
 * so the page can continue.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.Models.ActionRecord;

class JsConfirmRunnable implements Runnable {

    final JsAlertChromeClient client;
    final String message;
    final JsResult result;

    JsConfirmRunnable(JsAlertChromeClient client2, String message2, JsResult result2) {
        this.client = client2;
        this.message = message2;
        this.result = result2;
    }

    @Override
    public void run() {
        Log.d(ActionRecord.getKey(""), this.message);
        // Confirming releases the script that is blocked on the alert; without this call the page
        // stays waiting.
        this.result.confirm();
    }
}
