/*
 * Extends WebChromeClient without overriding any callback, so all behaviour is the default; it
 * only keeps a reference to the WebActivity.
 */
package com.drabevan.sarda.Activities;

import android.webkit.WebChromeClient;

class WebActivityChromeClient extends WebChromeClient {

    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }


}
