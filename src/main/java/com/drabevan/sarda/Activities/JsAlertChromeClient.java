/*
 * Sends JavaScript alerts from the account page's WebView to the UI thread as JsConfirmRunnable
 * tasks instead of showing the default alert dialog.
 */
package com.drabevan.sarda.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient {

    final MyAccountPage page;

    JsAlertChromeClient(MyAccountPage page2) {
        this.page = page2;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        this.page.runOnUiThread(new JsConfirmRunnable(this, message, result));
        // Returning true tells WebView the alert is handled, so the page waits until the runnable
        // confirms the result.
        return true;
    }
}
