/*
 * Intercepts JavaScript alerts from a WebView and passes the message and result to a
 * JsConfirmRunnable4 run on the activity's UI thread.
 */
package com.drabevan.sarda.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient3 extends WebChromeClient {
    final NotificationActivity activity;

    JsAlertChromeClient3(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        activity.runOnUiThread(new JsConfirmRunnable4(this, message, result));
        // Returning true suppresses the default alert dialog, so the JsResult must be confirmed or
        // cancelled elsewhere.
        return true;
    }
}
