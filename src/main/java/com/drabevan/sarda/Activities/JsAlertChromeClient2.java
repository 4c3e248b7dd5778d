/*
 * Chrome client that intercepts JavaScript alerts from the account page's web view and passes the
 * message and pending result to JsConfirmRunnable5 on the UI thread.
 */
package com.drabevan.sarda.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient2 extends WebChromeClient {
    final MyAccountPageOld activity;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.runOnUiThread(new JsConfirmRunnable5(this, message, result));
        // Returning true tells the WebView that this client handles the alert itself.
        return true;
    }

    JsAlertChromeClient2(MyAccountPageOld activity) {
        this.activity = activity;
    }
}
