/*
 * Logs the page's JavaScript dialog message under a tag from TrackInfo.tagFor and then accepts the
 * pending dialog through JsResult.confirm(), so the page served through CommunityWebChromeClient
 * can continue.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.drabevan.sarda.Models.TrackInfo;

class ConfirmWebRunnable implements Runnable {
    final CommunityWebChromeClient owner;
    final String message;
    final JsResult result;

    ConfirmWebRunnable(CommunityWebChromeClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(TrackInfo.tagFor(""), message);
        result.confirm();
    }
}
