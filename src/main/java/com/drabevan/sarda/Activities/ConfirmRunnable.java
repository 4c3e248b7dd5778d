/*
 * Logs the page's JavaScript dialog message under a tag from LocaleHelper.logTag and then accepts
 * the pending dialog through JsResult.confirm(), letting the page continue.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

class ConfirmRunnable implements Runnable {
    final HtmlWebChromeClient owner;
    final String message;
    final JsResult result;

    ConfirmRunnable(HtmlWebChromeClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(LocaleHelper.logTag(""), message);
        result.confirm();
    }
}
