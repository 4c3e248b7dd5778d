/*
 * Runnable that logs a JavaScript dialog message and then confirms the pending JsResult, which
 * lets the page script that raised the dialog continue.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

class JsConfirmRunnable3 implements Runnable {

    final JsBridgeHost host;
    final String message;
    final JsResult result;

    @Override
    public void run() {
        Log.d(RawDataStrings.decode4(""), message);
        // If the result is never confirmed or cancelled, the page stays blocked on the dialog.
        result.confirm();
    }
    JsConfirmRunnable3(JsBridgeHost host, String message, JsResult result) {
        this.host = host;
        this.message = message;
        this.result = result;
    }
}
