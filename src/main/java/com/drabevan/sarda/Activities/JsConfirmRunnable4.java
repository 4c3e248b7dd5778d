/*
 * A Runnable that logs a JavaScript dialog's message and then confirms the pending JsResult, which
 * resolves that dialog as if the user accepted it.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

class JsConfirmRunnable4 implements Runnable {
    private final JsAlertChromeClient3 host;
    private final String message;
    private final JsResult result;

    @Override
    public void run() {
        Log.d(MeetingUiStrings.decode(""), message);
        // Until confirm or cancel is called on the result, the page's script stays waiting on its
        // dialog.
        result.confirm();
    }

    JsConfirmRunnable4(JsAlertChromeClient3 jsAlertChromeClient, String str, JsResult jsResult) {
        this.host = jsAlertChromeClient;
        this.message = str;
        this.result = jsResult;
    }
}
