/*
 * Extends WebChromeClient without overriding any callback, so every callback keeps the base
 * class's default behaviour.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.webkit.WebChromeClient;

class WebChromeClientImpl extends  WebChromeClient {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    WebChromeClientImpl(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
